/*
 * Lists the lookup kinds; isExtraParam is true only for the three SEARCH_ field entries.
 */
package com.quanelor.data_old.search.criterion

enum class LookupSearchType (val isExtraParam : Boolean) {
    CITY(false),
    AREA(false),
    CATEGORY_PROPERTY_TYPE(false),
    CATEGORY_PROPERTY(false),
    STATUS(false),
    SEARCH_MAIN_TOP_FIELD(true),
    SEARCH_MAIN_BOTTOM_FIELD(true),
    SEARCH_ADVANCED_FIELD(true)
}
