/*
 * Names the three search field groups, each with a short string key.
 */
package com.quanelor.data_old.search.criterion

enum class SearchCriterionGroup (val key: String) {
    SEARCH_MAIN_TOP_FIELD("top"),
    SEARCH_MAIN_BOTTOM_FIELD("main"),
    SEARCH_ADVANCED_FIELD("adv");

    companion object {
        /**
         * Matches by key, so fromKey("adv") gives SEARCH_ADVANCED_FIELD, and an unknown key throws
         * IllegalStateException.
         */
        @JvmStatic
        fun fromKey(key: String): SearchCriterionGroup {
            for (entry in values()) {
                if (entry.key == key) {
                    return entry
                }
            }
            throw IllegalStateException()
        }
    }
}
