/*
 * Lays out the current menu's submenus top to bottom in a full-size column, drawing each as a tile
 * grid or a line list and passing item events up through onMenuEvent.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState

@Composable
fun DynamicMenuContent(
    menuState: MenuState,
    onMenuEvent: (MenuItem) -> Unit,
    showSections: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        menuState.menuItem.subItems.forEachIndexed { index: Int, menuItem: Menu ->
            val isLastItem = index == (menuState.menuItem.subItems.size - 1)
            // isTile is tested first, so a submenu with both flags draws only as a grid; one with
            // neither flag draws nothing.
            when {
                menuItem.isTile -> GridContent(menuItem, onMenuEvent)
                menuItem.isList -> LineContent(menuItem, onMenuEvent, isLastItem, showSections)
                else -> {}
            }
        }
    }
}
