/*
 * Builds a sectioned list of lookup items: getRowsFromLookUpItems walks the items in their given
 * order and inserts a Section row each time the group changes, returning the rows and the sections
 * together as a pair. The constructor and the Filter both load that pair into the adapter rows and
 * into sectionValues, so the sections list matches the rows currently shown. Filtering starts
 * again from the full items list each time and never changes that list. Views use one of two
 * layouts, chosen by whether the row is a Section.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.alsavia.R;
import com.alsavia.data.LookupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the LookupItem list that inserts a section row before each group of items.
 */
@Deprecated
public class LookupItemAlphabetAdapter extends BaseLookupAdapter {

    private static final int ROW_TYPE_ITEM = 0;
    private static final int ROW_TYPE_SECTION = 1;

    /**
     * Section rows in their current display order. The list is cleared and refilled on
     * construction and on each filter result, and is read by getSectionPosition and
     * getActiveSectionValues.
     */
    final List<Section> sectionValues = new ArrayList<>();
    List<LookupItem> items;

    private final int itemResourceId, sectionResourceId;
    private final String allValue;

    public LookupItemAlphabetAdapter(Context context, int resourceId, int sectionResourceId, List<LookupItem> items, String allValue) {
        super(context);
        this.itemResourceId = resourceId;
        this.sectionResourceId = sectionResourceId;
        this.allValue = allValue;

        this.items = items;
        Object[] objects = getRowsFromLookUpItems(items);
        addAll((List<Row>) objects[0]);
        sectionValues.clear();
        sectionValues.addAll((List<Section>) objects[1]);
    }

    @Override
    public int getLayoutResourceId(int position) {
        // Section rows get sectionResourceId and every other row gets itemResourceId, following
        // getItemViewType.
        return (getItemViewType(position) == ROW_TYPE_ITEM) ? itemResourceId : sectionResourceId;
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, View view) {
        LookupViewHolderItem item = new LookupViewHolderItem();
        item.position = position;
        item.mlabelTextView = view.findViewById(R.id.labelTextView);
        return item;
    }

    @Override
    protected void populateRow(int position, View view, ViewHolderItem viewHolder, Row row) {

        LookupViewHolderItem lookupViewHolderItem = (LookupViewHolderItem) viewHolder;

        // One holder type serves both layouts, so the label comes from Section.text for headers
        // and from getLabel() for items.
        if (row instanceof Section) {
            lookupViewHolderItem.mlabelTextView.setText(((Section) row).text);
        } else if (row instanceof LookupItem) {
            lookupViewHolderItem.mlabelTextView.setText(((LookupItem) row).getLabel());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position) instanceof Section) ? ROW_TYPE_SECTION : ROW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering. Clearing first makes the filtered
                // rows replace the old ones instead of being added to them.
                clear();
                Object[]
                        objects =
                        (Object[]) filterResults.values; //obtain the filtered rows and sections objects from the result
                addAll((List<Row>) objects[0]);
                sectionValues.clear();
                sectionValues.addAll((List<Section>) objects[1]);
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();
                // Runs on a worker thread, and the values carry the same {rows, sections} pair
                // that the constructor uses.
                filterResults.values = getFilteredResults(charSequence);
                return filterResults;
            }
        };
    }

    private Object[] getFilteredResults(CharSequence query) {

        List<LookupItem> filteredNames = new ArrayList<>();

        // An empty query keeps every item, including the one whose value equals allValue. Any
        // other query drops that item and keeps those whose label contains the query, ignoring
        // case: for example, "par" keeps "Paris".
        for (LookupItem item : items) {
            if (query.length() == 0 || (query.length() > 0 && !allValue.equals(item.getValue()) && item
                    .getLabel()
                    .toLowerCase()
                    .contains(query.toString().toLowerCase()))) {
                filteredNames.add(item);
            }
        }

        return getRowsFromLookUpItems(filteredNames);
    }

    private Object[] getRowsFromLookUpItems(List<LookupItem> items) {
        List<Row> rows = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
        String currentSection = null;
        for (LookupItem item : items) {
            // allValue must be non-null. The item matching allValue never opens a section, but it
            // is still added as a row. For groups A, A, B the rows are [Section(A), a1, a2,
            // Section(B), b1]. A null group sets currentSection back to null, so the next item
            // opens a new section.
            if (!allValue.equals(item.getValue()) && (currentSection == null || !currentSection.equals(item.getGroup()))) {
                currentSection = item.getGroup();
                Section section = new Section(item.getGroupLabel());
                sections.add(section);
                rows.add(section);
            }
            rows.add(item);
        }

        return new Object[]{rows, sections}; //rows are the items shown in the list, sections are the section rows among them
    }

    public int getSectionPosition(final String group) {
        Section section = null;
        for (final Section sec : sectionValues) {
            // Matches on the section text, which holds the group label rather than the group key.
            // The method returns -1 when no section has that text, for example when filtering
            // removed it.
            if (sec.text.equals(group)) {
                section = sec;
                break;
            }
        }

        return (section != null) ? getPosition(section) : -1;
    }

    public List<Section> getActiveSectionValues() {
        // Returns the live list, which the next filter result clears and refills.
        return sectionValues;
    }

    protected static class LookupViewHolderItem extends ViewHolderItem {

        public TextView mlabelTextView;

    }

    public static final class Section implements Row {

        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }


}
