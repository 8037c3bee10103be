/*
 * Drives a menu screen by collecting menus from an interactor, storing the current menu, root item
 * and application config in a state flow, and pushing one-shot navigations and events through
 * buffered channels. Each menu emission rebuilds the state and then checks for a stored deep link,
 * navigating to the first stack entry that resolves. A selection updates the tab-bar selection
 * first, then sends any menu event, then any navigation, in that order. Deep-link lookup reads the
 * root item from the current state, so updateMenuState must run before handleDeepLink.
 */
package com.quanelor.presentation.ui.menu

import com.quanelor.data.common.Response
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuEvent
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.data.menu.MenuState
import com.quanelor.data.menu.Menus
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.menus.GetMenusInteractor
import com.quanelor.interactor.menus.MenuEventConfirmationInteractor
import com.quanelor.interactor.menus.MenuEventInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.MenuNavigationFactory
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MenuViewModel constructor(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getMenusInteractor: GetMenusInteractor,
    private val menuEventInteractor: MenuEventInteractor,
    private val menuEventConfirmationInteractor: MenuEventConfirmationInteractor,
    private val menuNavigationFactory: MenuNavigationFactory,
    private val getDeepLinkNavigationInteractor: GetDeepLinkNavigationInteractor,
    private val updateDeepLinkNavigationInteractor: UpdateDeepLinkNavigationInteractor,
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {

    /**
     * Holds the menu, the root menuItem, selectedItem and the config, and restoreState replaces it
     * wholesale.
     */
    private val _menuState = MutableStateFlow(MenuState())

    val menuState: StateFlow<MenuState>
        get() = _menuState

    /**
     * Navigations sent before the UI collects are held in the buffer rather than dropped, and send
     * suspends once the buffer fills.
     */
    private val _menuNavigation = Channel<MenuNavigation>(Channel.BUFFERED)
    val menuNavigation: Flow<MenuNavigation> = _menuNavigation.receiveAsFlow()

    private val _menuEvent = Channel<MenuEvent>(Channel.BUFFERED)
    val menuEvent: Flow<MenuEvent> = _menuEvent.receiveAsFlow()

    /**
     * The whole pass repeats for every emission of executeAsFlow. The root item wraps mainMenu as
     * its subItems so that getMenuItem can search their items.
     */
    fun loadMenu() = viewModelScope.launch {

        getMenusInteractor.executeAsFlow()
            .collect { menus ->

                val rootMenuItem = MenuItem(
                    subItems = menus.mainMenu
                )

                updateMenuState(menus, rootMenuItem)

                // A selection only happens while selectedItem is invalid, so an earlier or
                // restored choice survives later emissions.
                selectFirstTabMenuItemIfNoSelection()

                handleDeepLink()
            }
    }

    /**
     * Unlike loadMenu, the root is looked up by key in the fresh menus instead of being built, and
     * no tab is auto-selected.
     */
    fun loadSubMenu(menuItem: MenuItem) = viewModelScope.launch {

        getMenusInteractor.executeAsFlow()
            .collect { menus ->

                val rootMenuItem = menus.getMenuItem(menuItem.key)

                updateMenuState(menus, rootMenuItem)

                handleDeepLink()
            }
    }

    fun loadDeepLink(deepLinkNavigation: DeepLinkNavigation) {
        viewModelScope.launch {

            updateDeepLinkNavigationInteractor.execute(deepLinkNavigation)

            navigateToDeepLink(deepLinkNavigation)
        }
    }

    fun restoreState(menuState: MenuState) = viewModelScope.launch {
        _menuState.emit(menuState)
    }

    fun onSelection(menuItem: MenuItem) = viewModelScope.launch {
        handleSelection(menuItem)
    }

    fun onConfirmEvent(event: MenuEvent) = viewModelScope.launch {
        menuEventConfirmationInteractor.execute(event)
    }

    /**
     * Searches only the top-level menu's items. A miss yields an empty MenuItem instead of null.
     */
    fun getRootMenuItem(menuId: MenuId): MenuItem {
        return _menuState.value.menu.menuItems
            .firstOrNull { menuItem ->
                menuItem.key == menuId
            } ?: MenuItem()
    }

    private fun updateMenuState(menus: Menus, menuItem: MenuItem) {
        val menu = menus.firstMainMenu ?: Menu()
        val config = getCurrentApplicationConfigInteractor.execute()

        // copy keeps selectedItem, so a tab selection survives menu reloads.
        _menuState.value = _menuState.value.copy(menu = menu, menuItem = menuItem, applicationConfig = config)
    }

    private suspend fun handleDeepLink() {

        val deepLinkNavigation = getDeepLinkNavigationInteractor.execute()
        if (deepLinkNavigation.isValid()) {
            navigateToDeepLink(deepLinkNavigation)
        }
    }

    private suspend fun navigateToDeepLink(deepLinkNavigation: DeepLinkNavigation) {

        // Navigate to the first entry of the stack that can be resolved
        deepLinkNavigation.stack.forEach { menuNavigation ->

            val subMenuItem = getMenuItem(menuNavigation.menuItem.key)

            // A message navigation passes even when subMenuItem is the empty fallback. On a tab
            // bar, that empty item then becomes the selection.
            if (subMenuItem.isValid || menuNavigation.isMessageNavigation()) {

                handleSelectedTabBarItem(subMenuItem)

                _menuNavigation.send(menuNavigation)

                return
            }
        }
    }

    private fun getMenuItem(menuId: MenuId): MenuItem {

        // Looks two levels down, through the items of each subItem of the state's root item, and
        // the first matching key wins.
        return _menuState.value.menuItem.subItems
            .flatMap { it.menuItems }
            .firstOrNull { it.key == menuId } ?: MenuItem()
    }

    private suspend fun selectFirstTabMenuItemIfNoSelection() {

        if (_menuState.value.menu.isTabBar) {
            if (_menuState.value.selectedItem.isValid.not()) {
                // With no tab items, an empty MenuItem is still sent through handleSelection.
                val firstTabMenuItem = _menuState.value.menu.menuItems.firstOrNull() ?: MenuItem()
                handleSelection(firstTabMenuItem)
            }
        }
    }

    private suspend fun handleSelection(menuItem: MenuItem) {

        handleSelectedTabBarItem(menuItem)

        handleMenuEvent(menuItem)

        handleMenuNavigation(menuItem)
    }

    private suspend fun handleSelectedTabBarItem(menuItem: MenuItem) {

        if (_menuState.value.menu.isTabBar) {

            // Emitting to a MutableStateFlow just sets its value, and an equal value causes no new
            // emission.
            _menuState.emit(_menuState.value.copy(selectedItem = menuItem))
        }
    }

    private suspend fun handleMenuEvent(menuItem: MenuItem) {
        val menuEvent = menuEventInteractor.execute(menuItem)

        when (menuEvent) {
            is MenuEvent.CentrisProfileExternal -> {
                // This event is turned into a navigation built from the item and its URL, not sent
                // as an event.
                val centrisProfile = menuNavigationFactory.createCentrisProfileUrl(
                    menuItem,
                    menuEvent.centrisProfileUrl,
                )
                _menuNavigation.send(centrisProfile)
            }
            else -> {
                // Empty events are dropped, so collectors only see meaningful ones.
                if (menuEvent.isEmpty()) return else _menuEvent.send(menuEvent)
            }
        }
    }

    private suspend fun handleMenuNavigation(menuItem: MenuItem) {

        // An empty navigation is skipped, and a failure is handed to sendException from the base
        // view model instead of being thrown.
        when (val response = menuNavigationFactory.create(menuItem)) {
            is Response.Success -> {
                if (response.value.isEmpty())
                    return
                else
                    _menuNavigation.send(response.value)

            }
            is Response.Failure -> {
                sendException(response.throwable)
            }
        }
    }
}
