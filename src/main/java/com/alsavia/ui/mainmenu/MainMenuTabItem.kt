package com.alsavia.ui.mainmenu

/**
 * One tab of the main menu bar: the menu item id, the tab it opens, its label and its icon.
 */
data class MainMenuTabItem(
    val id: Int,
    val key: MainMenuTabKey,
    val label: String,
    val iconResId: Int
)
