/*
 * Feeds a Flow of menu navigation events into Compose state and handles each collected event once.
 * An event whose menu item key resolves to a valid root item is passed to the view model's
 * selection; any other event goes to the navigation controller.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.presentation.ui.menu.MenuViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DynamicMenuNavigationHandler(
    menuNavigationState: Flow<MenuNavigation>,
    rootMenuViewModel: MenuViewModel,
    dynamicMenuNavigationController: DynamicMenuNavigationController,
) {
    val isConsumed: MutableState<Boolean> = remember { mutableStateOf(false) }
    val navigation: MutableState<MenuNavigation> = remember { mutableStateOf(MenuNavigation.EmptyNavigation()) }

    // The key is a constant, so collection starts once and runs as long as this composable stays
    // in the composition. collectLatest cancels work for an older event when a newer one arrives.
    LaunchedEffect(key1 = "MenuNavigationHandler") {
        menuNavigationState.collectLatest {
            navigation.value = it
            // Resetting the flag lets a repeated event be handled again after the previous one was
            // consumed.
            isConsumed.value = false
        }
    }

    if (navigation.value != MenuNavigation.EmptyNavigation() && !isConsumed.value) {
        val rootMenuItem = rootMenuViewModel.getRootMenuItem(navigation.value.menuItem.key)
        if (rootMenuItem.isValid) {
            rootMenuViewModel.onSelection(rootMenuItem)
        } else {
            dynamicMenuNavigationController.navigate(navigation.value)
        }
        // Mark as handled so the same navigation is not triggered again on recomposition
        isConsumed.value = true
    }
}
