/*
 * Renders the scrollable "More" menu screen from a MenuViewModel and routes its output back.
 * MoreComposable reads the view model's current menu state into MoreContent and sends item taps to
 * onSelection. It also passes menu events to DynamicMenuEventHandler, which confirms them through
 * onConfirmEvent, and hands navigation state to DynamicMenuNavigationHandler.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuState
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuEventHandler
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationController
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.DynamicMenuNavigationHandler
import com.quanelor.presentation.ui.menu.MenuViewModel

@Composable
fun MoreComposable(
    menuViewModel: MenuViewModel,
    rootMenuViewModel: MenuViewModel,
    dynamicMenuNavigationController: DynamicMenuNavigationController,
) {
    // collectAsState makes this screen recompose whenever menuState emits, so MoreContent always
    // draws the latest state.
    MoreContent(menuState = menuViewModel.menuState.collectAsState().value,
        onMenuItem = { menuViewModel.onSelection(it) })

    DynamicMenuEventHandler(event = menuViewModel.menuEvent) {
        menuViewModel.onConfirmEvent(it)
    }

    DynamicMenuNavigationHandler(
        menuNavigationState = menuViewModel.menuNavigation,
        rootMenuViewModel = rootMenuViewModel,
        dynamicMenuNavigationController = dynamicMenuNavigationController
    )
}

@Composable
fun MoreContent(menuState: MenuState, onMenuItem: (MenuItem) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The header is shown only when the application config is not a consumer one.
        if (!menuState.applicationConfig.isConsumer()) {
            MoreMenuHeader()
        }

        // showSections is true, so items are drawn grouped into their sections.
        DynamicMenuContent(
            menuState = menuState,
            onMenuEvent = onMenuItem,
            showSections = true
        )

        AppInfo()
        Spacer(Modifier.height(60.dp))
    }
}
