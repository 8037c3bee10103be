package com.alsavia.ui.mainmenu

/**
 * The tabs of the main menu bar. A tab's menu item id is its ordinal (see BaseMainMenuFragment),
 * and MAIN_MENU, the home tab, is the first.
 */
enum class MainMenuTabKey {
    MAIN_MENU,
    MAP_SEARCH,
    AGENT_LIST,
    MY_AGENT,
    MESSAGE_LIST,
    CALCULATOR,
    MY_FAVORITES,
    MORE
}
