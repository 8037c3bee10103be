/*
 * Describes one search field as an integer type code, a display group, and up to three
 * SearchCriterionData slots. The base slot is fixed at construction, while min and max are filled
 * later through setSearchCriterionData, and getSearchCriterionData picks a slot by DataType.
 * Lookup fields can also carry LookupParams after construction. The nested Group enum maps screen
 * sections to short string keys, LookupSearchType records whether a lookup needs an extra
 * parameter, and Item pairs a label with a value.
 */
package com.quanelor.data.search.criterion;

@SuppressWarnings("all")
public class SearchCriterion {
  private final SearchCriterionData mBaseSearchCriterionData;
  private final Group mGroup;
  private final int mType;
  /**
   * Null until setSearchCriterionData is called with DataType.MAX; ranges use this slot together
   * with the min slot.
   */
  private SearchCriterionData mMaxSearchCriterionData;
  private SearchCriterionData mMinSearchCriterionData;
  private LookupParams mLookupParams;

  public SearchCriterion(int type,
                         SearchCriterionData baseSearchCriterionData,
                         Group group) {
    mType = type;
    mBaseSearchCriterionData = baseSearchCriterionData;
    mGroup = group;
  }

  public int getType() {
    return mType;
  }

  public LookupParams getLookupParams() {
    return mLookupParams;
  }

  public void setLookupParams(LookupParams lookupParams) {
    mLookupParams = lookupParams;
  }

  public Group getGroup() {
    return mGroup;
  }

  public SearchCriterionData getBaseSearchCriterionData() {
    return getSearchCriterionData(SearchCriterionData.DataType.BASE);
  }

  /**
   * Only MIN and MAX are stored, and BASE or null is silently ignored because the base slot is
   * final. The constant-first equals keeps a null dataType from throwing.
   */
  public void setSearchCriterionData(SearchCriterionData searchCriterionData,
                                     SearchCriterionData.DataType dataType) {
    if (SearchCriterionData.DataType.MIN.equals(dataType)) {
      mMinSearchCriterionData = searchCriterionData;
    } else if (SearchCriterionData.DataType.MAX.equals(dataType)) {
      mMaxSearchCriterionData = searchCriterionData;
    }
  }

  /**
   * A null dataType falls through every branch and returns null, as does asking for min or max
   * before they are set.
   */
  public SearchCriterionData getSearchCriterionData(SearchCriterionData.DataType dataType) {
    if (SearchCriterionData.DataType.BASE.equals(dataType)) {
      return mBaseSearchCriterionData;
    } else if (SearchCriterionData.DataType.MIN.equals(dataType)) {
      return mMinSearchCriterionData;
    } else if (SearchCriterionData.DataType.MAX.equals(dataType)) {
      return mMaxSearchCriterionData;
    }
    return null;
  }

  public enum Group {
    SEARCH_MAIN_TOP_FIELD("top"), SEARCH_MAIN_BOTTOM_FIELD("main"), SEARCH_ADVANCED_FIELD("adv");
    private final String mKey;

    Group(String key) {
      mKey = key;
    }

    public String getKey() {
      return mKey;
    }

    /**
     * Accepts any Object, so a non-String key never equals a stored key and yields null. For
     * example, fromKey("adv") returns SEARCH_ADVANCED_FIELD, and fromKey("x") returns null.
     */
    public static Group fromKey(Object key) {
      for (Group group : values()) {
        if (group.mKey != null && group.mKey.equals(key)) {
          return group;
        }
      }
      return null;
    }

  }

  /**
   * SearchCriterionData.getDefaultValue returns this value when no default was given.
   */
  public static final String ALL_VALUE = "";
  public static final String SERVICE_ALL_VALUE = "_";

  /**
   * Codes held in mType; the constructor accepts any int without checking it against this list.
   */
  public static final int TYPE_FREETEXT = 0;
  public static final int TYPE_DATE = 1;
  public static final int TYPE_NUMBER = 2;
  public static final int TYPE_CHECKBOX = 3;
  public static final int TYPE_LOOKUP = 4;
  public static final int TYPE_DATE_RANGE = 5;
  public static final int TYPE_NUMBER_RANGE = 6;
  public static final int TYPE_LOOKUP_WITH_DEPENDENCIES = 7;

  public enum LookupSearchType {
    CITY(true, false),
    AREA(true, false),
    CATEGORY_PROPERTY_TYPE(true, false),
    STATUS(false, false),
    SEARCH_MAIN_TOP_FIELD(false, true),
    SEARCH_MAIN_BOTTOM_FIELD(false, true),
    SEARCH_ADVANCED_FIELD(false, true);

    /**
     * True only for the three constants that share names with the Group values.
     */
    private final boolean mExtraParam;

    LookupSearchType(boolean multiselect, boolean extraParam) {
      mExtraParam = extraParam;
    }

    public boolean isExtraParam() {
      return mExtraParam;
    }
  }

  /**
   * Immutable settings for a lookup field; attached to a criterion through setLookupParams and
   * replaceable at any time.
   */
  public static class LookupParams {
    private final LookupSearchType mType;
    private final boolean mMultiselect;
    private final boolean mSearchable;

    public LookupParams(LookupSearchType type, boolean multiselect, boolean searchable) {
      mType = type;
      mMultiselect = multiselect;
      mSearchable = searchable;
    }

    public LookupSearchType getType() {
      return mType;
    }

    public boolean isMultiselect() {
      return mMultiselect;
    }

    public boolean isSearchable() {
      return mSearchable;
    }
  }

  public static class Item {
    private final String mLabel;
    private final String mValue;

    public Item(String label, String value) {
      // A null label falls back to the value, so Item(null, "3") displays "3".
      this.mLabel = label == null ? value : label;
      this.mValue = value;
    }

    public String getLabel() {
      return mLabel;
    }

    public String getValue() {
      return mValue;
    }

  }
}
