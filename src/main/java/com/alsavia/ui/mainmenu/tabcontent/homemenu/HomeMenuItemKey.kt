package com.alsavia.ui.mainmenu.tabcontent.homemenu

/**
 * The items of the home menu grid; tells which item the user tapped.
 */
enum class HomeMenuItemKey {
    MAP_SEARCH,
    ADVANCED_SEARCH,
    SAVED_SEARCHES,
    MY_LISTINGS,
    MY_FAVORITES,
    MY_LINKED_LISTINGS,
    MLS_SEARCH,
    MY_AGENT,
    FIND_YOUR_AGENT,
    TIPS_AND_FACTS,
    CALCULATOR,
    MESSAGE_LIST,
    MORE
}
