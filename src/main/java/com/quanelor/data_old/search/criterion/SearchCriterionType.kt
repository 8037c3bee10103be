/*
 * Lists the kinds of search criterion input, from free text to lookups with dependencies.
 */
package com.quanelor.data_old.search.criterion

enum class SearchCriterionType {
    FREE_TEXT,
    DATE,
    NUMBER,
    CHECKBOX,
    LOOKUP,
    DATE_RANGE,
    NUMBER_RANGE,
    LOOKUP_WITH_DEPENDENCIES;

    companion object {
        /**
         * Maps an ordinal back to its entry, so 0 gives FREE_TEXT and 7 gives
         * LOOKUP_WITH_DEPENDENCIES, while other ints throw. Reordering the entries changes this
         * mapping.
         */
        @JvmStatic
        fun fromInt(intValue: Int): SearchCriterionType {
            for (entry in values()) {
                if (entry.ordinal == intValue) {
                    return entry
                }
            }
            throw IllegalStateException()
        }
    }
}
