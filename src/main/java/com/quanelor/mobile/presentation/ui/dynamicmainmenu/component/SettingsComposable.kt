/*
 * Shows a settings menu screen driven by a MenuViewModel. SettingsComposable collects its menu
 * state for the stateless SettingsContent, sending item taps to the view model and back presses to
 * the navigation controller, while separate handlers watch the view model's event and navigation
 * streams.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuEventHandler
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationController
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationHandler
import com.quanelor.presentation.ui.menu.MenuViewModel

@Composable
fun SettingsComposable(
    menuViewModel: MenuViewModel,
    rootMenuViewModel: MenuViewModel,
    dynamicMenuNavigationController: DynamicMenuNavigationController
) {
    // The delegated read recomposes this screen each time the view model emits a new menu state.
    val menuState by menuViewModel.menuState.collectAsState()

    SettingsContent(
        menuState = menuState,
        onMenuItem = { menuViewModel.onSelection(it) },
        onBack = { dynamicMenuNavigationController.handleBack() }
    )

    // Confirmations return to the same view model that raised the event.
    DynamicMenuEventHandler(
        event = menuViewModel.menuEvent,
        onConfirm = { menuViewModel.onConfirmEvent(it) }
    )

    // Navigation also receives the root view model, not only this screen's one.
    DynamicMenuNavigationHandler(
        menuNavigationState = menuViewModel.menuNavigation,
        rootMenuViewModel = rootMenuViewModel,
        dynamicMenuNavigationController = dynamicMenuNavigationController
    )
}

@Composable
fun SettingsContent(
    menuState: MenuState,
    onMenuItem: (MenuItem) -> Unit,
    onBack: () -> Unit
) {
    // The scroll modifier wraps the whole column, so the app bar scrolls away with the items
    // instead of staying pinned.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        TopAppBarWithBack(
            title = menuState.menuItem.title,
            onBack = onBack
        )
        // Sections are turned off on this screen.
        DynamicMenuContent(
            menuState = menuState,
            onMenuEvent = onMenuItem,
            showSections = false
        )
    }
}
