/*
 * Draws a bottom tab bar from a menu state: a thin divider, then a fixed-height navigation bar
 * with one tab per menu item. Tapping a tab hands that item to the caller's callback, and the tab
 * equal to the state's selected item gets the primary color.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState
import com.quanelor.mobile.presentation.ui.component.text.AutoSizeText

/**
 * Keeps no state of its own, so the highlight moves only after the caller updates menuState in
 * response to onMenuEvent.
 */
@Composable
fun TabMenu(menuState: MenuState, onMenuEvent: (MenuItem) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Separates the bar from the content above it.
        Divider(color = Color.LightGray, thickness = 1.dp)
        BottomNavigation(
            modifier = Modifier
                .height(70.dp)
        ) {
            // Tabs follow list order and are matched to selectedItem by equality, so no tab is
            // highlighted when nothing matches, and equal items would all be highlighted.
            menuState.menu.menuItems.forEach { menuItem ->
                BottomNavigationItem(
                    selected = menuItem == menuState.selectedItem,
                    onClick = { onMenuEvent(menuItem) },
                    icon = {
                            if (menuItem.iconUrl.isNotBlank) {
                                BadgedMenuIcon(menuItem)
                            }
                    },
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .align(Alignment.CenterVertically),
                    label = { AutoSizeText(menuItem.title) },
                    selectedContentColor = MaterialTheme.colors.primary,
                    unselectedContentColor = Color.Gray
                )
            }

        }
    }
}
