package com.alsavia.ui.mainmenu.tabcontent.homemenu

/**
 * Established the properties that all elements within the Main Menu should share.
 * @param key: Used to tell which option the user tapped on.
 * @param label: Text that shows up under the icon.
 * @param iconResId: Id to which resource is linked to the element's often colored icon.
 */
data class HomeMenuItem(
        val key: HomeMenuItemKey,
        val label: String,
        val iconResId: Int,
        var badgeCount: Int = 0
)
