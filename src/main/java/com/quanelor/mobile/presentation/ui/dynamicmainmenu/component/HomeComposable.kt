/*
 * Connects the dynamic menu home screen to its MenuViewModel. HomeContent renders the menu state,
 * and item taps go back to onSelection. The view model's event and navigation streams go to their
 * own handlers. HomeContent picks the header from the application config and places the menu items
 * below it.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuEventHandler
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationController
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationHandler
import com.quanelor.presentation.ui.menu.MenuViewModel

@Composable
fun HomeComposable(
    menuViewModel: MenuViewModel,
    rootMenuViewModel: MenuViewModel,
    dynamicMenuNavigationController: DynamicMenuNavigationController
) {
    HomeContent(menuViewModel.menuState.collectAsState().value, onMenuItem = {
        menuViewModel.onSelection(it)
    })
    // The handler calls back with an event, and that event is confirmed through onConfirmEvent on
    // the same view model.
    DynamicMenuEventHandler(event = menuViewModel.menuEvent) {
        menuViewModel.onConfirmEvent(it)
    }
    // The root view model and the controller are passed along as well, so navigation can use the
    // root menu.
    DynamicMenuNavigationHandler(menuViewModel.menuNavigation, rootMenuViewModel,
        dynamicMenuNavigationController)
}

@Composable
fun HomeContent(menuState: MenuState, onMenuItem: (MenuItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // In non-consumer configs the agent header gets the same onMenuItem callback, so its
        // welcome-row events also go through onSelection; consumer configs show only an image.
        if (!menuState.applicationConfig.isConsumer()) {
            AgentMenuHeader(onMenuItem)
        } else {
            ConsumerAppHeaderImage()
        }
        DynamicMenuContent(menuState, onMenuItem, true)
    }
}
