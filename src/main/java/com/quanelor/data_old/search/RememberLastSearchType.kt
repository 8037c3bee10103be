/*
 * Options for starting fresh or reopening the previous search, with or without asking.
 */
package com.quanelor.data_old.search

enum class RememberLastSearchType {
    START_WITH_NEW_SEARCH,
    START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW,
    START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW
}
