/*
 * Holds one search criterion: a type, a group and a base data value fixed at construction, plus
 * lookup params and min and max data that can be set later. The three data slots are read by
 * SearchCriterionDataType. The setter writes only MIN and MAX, so the base data cannot change
 * after construction. Slots that were never set return null.
 */
package com.quanelor.data_old.search.criterion;

public class SearchCriterion {

    public static final String SERVICE_ALL_VALUE = "_";
    public static final String ALL_VALUE = "";
    /**
     * The type and group are final, so they cannot change after construction.
     */
    private final SearchCriterionType mType;
    private final SearchCriterionGroup mGroup;
    private LookupParams mLookupParams;

    private final SearchCriterionData mBaseSearchCriterionData;
    /**
     * The min and max data stay null until setSearchCriterionData is called with MIN or MAX.
     */
    private SearchCriterionData mMinSearchCriterionData;
    private SearchCriterionData mMaxSearchCriterionData;

    public SearchCriterion(SearchCriterionType type, SearchCriterionData _baseData, SearchCriterionGroup mBuildingGroup) {
        mType = type;
        mBaseSearchCriterionData = _baseData;
        mGroup = mBuildingGroup;
    }

    public SearchCriterionType getType() {
        return mType;
    }

    public LookupParams getLookupParams() {
        return mLookupParams;
    }

    public void setLookupParams(LookupParams mLookupParams) {
        this.mLookupParams = mLookupParams;
    }

    public SearchCriterionGroup getGroup() {
        return mGroup;
    }

    public SearchCriterionData getBaseSearchCriterionData() {
        // Reads through the typed getter, so it returns the same base value as
        // getSearchCriterionData(BASE).
        return getSearchCriterionData(SearchCriterionDataType.BASE);
    }

    public void setSearchCriterionData(SearchCriterionData criterionData, SearchCriterionDataType type) {
        // equals is called on the constant, so a null type is ignored instead of throwing; a BASE
        // type is also ignored, because the base is final.
        if (SearchCriterionDataType.MIN.equals(type)) {
            mMinSearchCriterionData = criterionData;
        } else if (SearchCriterionDataType.MAX.equals(type)) {
            mMaxSearchCriterionData = criterionData;
        }
    }

    public SearchCriterionData getSearchCriterionData(SearchCriterionDataType type) {
        // A null type, or one that is not BASE, MIN or MAX, falls through and returns null.
        if (SearchCriterionDataType.BASE.equals(type)) {
            return mBaseSearchCriterionData;
        } else if (SearchCriterionDataType.MIN.equals(type)) {
            return mMinSearchCriterionData;
        } else if (SearchCriterionDataType.MAX.equals(type)) {
            return mMaxSearchCriterionData;
        }

        return null;
    }
}
