package com.alsavia.data;

import com.alsavia.ui.search.BaseLookupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a lookup list: a label and the value it selects, optionally inside a group. A group's
 * "all" row keeps the real values it stands for in {@link #getGroupRealValues()}.
 */
public class LookupItem implements BaseLookupAdapter.Row {
    private final String label;
    private final String value;
    private final String group;
    private final String groupLabel;
    private final List<String> groupRealValues = new ArrayList<>();

    public LookupItem(String label, String value) {
        this(label, value, null, null, null);
    }

    /**
     * @param groupRealValue a first real value of the group, or null for none
     */
    public LookupItem(String label, String value, String group, String groupLabel, String groupRealValue) {
        this.label = label;
        this.value = value;
        this.group = group;
        this.groupLabel = groupLabel;
        if (groupRealValue != null) {
            groupRealValues.add(groupRealValue);
        }
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public List<String> getGroupRealValues() {
        return groupRealValues;
    }

    public void addGroupRealValues(String groupRealValue) {
        groupRealValues.add(groupRealValue);
    }

    @Override
    public String toString() {
        return label;
    }
}
