/*
 * Holds one value slot of a search criterion: code, label, optional min and max strings, a step, a
 * default value and a list of selectable items. The shorter constructors delegate to the full one,
 * filling missing bounds with null and a missing step with -1. Its DataType tells whether it is a
 * field's base data or the min or max end of a range.
 */
package com.quanelor.data.search.criterion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SearchCriterionData {// Base of Min or Max on range
  private String mCode;
  private String mLabel;
  /**
   * Starts empty and has no setter; callers fill it through the list returned by getItems, which
   * is this same instance.
   */
  private ArrayList<SearchCriterion.Item> mItems = new ArrayList<>();
  private String mMax;
  private String mMin;
  /**
   * Set to -1 when a constructor without a step argument is used.
   */
  private int mStep;
  private String mDefaultValue;
  private DataType mDataType;

  public SearchCriterionData(String code,
                             String label,
                             String min,
                             String max,
                             int step,
                             String defaultValue,
                             DataType dataType) {
    mCode = code;
    mLabel = label;
    mMin = min;
    mMax = max;
    mStep = step;
    mDefaultValue = defaultValue;
    mDataType = dataType;
  }

  public SearchCriterionData(String code,
                             String label,
                             String min,
                             String max,
                             String defaultValue,
                             DataType dataType) {
    this(code, label, min, max, -1, defaultValue, dataType);
  }

  public SearchCriterionData(String code,
                             String label,
                             String defaultValue,
                             DataType dataType) {
    // Leaves both bounds null, for fields without a range.
    this(code, label, null, null, -1, defaultValue, dataType);
  }

  public SearchCriterionData(String code,
                             String label,
                             int step,
                             String defaultValue,
                             DataType dataType) {
    // Bounds stay null here, while the given step is kept, for example a step of 5 with no min or
    // max.
    this(code, label, null, null, step, defaultValue, dataType);
  }

  public String getCode() {
    return mCode;
  }

  public String getLabel() {
    return mLabel;
  }

  public List<SearchCriterion.Item> getItems() {
    return mItems;
  }

  /**
   * Linear scan that returns the first item whose value equals the argument. A null argument or an
   * empty list returns null.
   */
  public SearchCriterion.Item getItemByValue(String value) {
    for (SearchCriterion.Item item : mItems) {
      if (item.getValue().equals(value)) {
        return item;
      }
    }
    return null;
  }

  public String getMax() {
    return mMax;
  }

  public String getMin() {
    return mMin;
  }

  public int getStep() {
    return mStep;
  }

  /**
   * Callers never receive null; an unset default becomes SearchCriterion.ALL_VALUE.
   */
  public String getDefaultValue() {
    return mDefaultValue == null
            ? SearchCriterion.ALL_VALUE
            : mDefaultValue;
  }

  public void setCode(String code) {
    mCode = code;
  }

  public void setLabel(String label) {
    mLabel = label;
  }

  public void setMax(String max) {
    mMax = max;
  }

  public void setMin(String min) {
    mMin = min;
  }

  public void setStep(int step) {
    mStep = step;
  }

  /**
   * Fixed at construction; no setter exists, unlike code, label, min, max and step.
   */
  public DataType getDataType() {
    return mDataType;
  }

  public enum DataType {
    BASE, MIN, MAX
  }
}
