package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.quanelor.datasource.remote.menu.GetMenuApiClient
import com.quanelor.datasource.remote.menu.MenuRemoteDataSource
import com.quanelor.datasource.remote.menu.mapper.MenuIdMapper
import com.quanelor.datasource.remote.menu.mapper.MenuTypeMapper
import com.quanelor.datasource.remote.menu.mapper.MenusEntityMapper
import com.quanelor.interactor.menus.GetMenuStackInteractor
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.menus.GetMenusInteractor
import com.quanelor.interactor.menus.MenuEventConfirmationInteractor
import com.quanelor.interactor.menus.MenuEventInteractor
import com.quanelor.interactor.menus.navigation.CanOpenUrlInteractor
import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.DeepLinkNavigationFactory
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.MenuNavigationFactory
import com.quanelor.interactor.menus.navigation.ShowPrivacySettingsInteractor
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.WebMessageViewModel
import com.quanelor.presentation.ui.menu.AppInfoViewModel
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.quanelor.presentation.ui.menu.HeaderImageViewModel
import com.quanelor.presentation.ui.menu.InstaviewViewModel
import com.quanelor.presentation.ui.menu.MenuViewModel
import com.quanelor.repository.menus.MenusRepository
import com.alsavia.ui.message.WebMessageController
import org.koin.dsl.module

/**
 * Every entry is a Koin factory, so each injection builds a new instance. Nothing in this module
 * is shared between the classes that ask for it, and any state an object holds lasts only as long
 * as that object.
 */
val menuModule = module {
    // Order carries no meaning. Koin resolves definitions by type only when one is requested, and
    // these constructors take no arguments, so entries can be reordered or moved freely.
    factory<MenuTypeMapper> { MenuTypeMapper() }
    factory<MenuIdMapper> { MenuIdMapper() }
    factory<MenusEntityMapper> { MenusEntityMapper() }
    factory<GetMenuApiClient> { GetMenuApiClient() }
    factory<CanOpenUrlInteractor> { CanOpenUrlInteractor() }
    factory<ShowPrivacySettingsInteractor> { ShowPrivacySettingsInteractor() }
    factory<MenuLocalDataSource> { MenuLocalDataSource() }
    factory<MenuRemoteDataSource> { MenuRemoteDataSource() }
    factory<MenusRepository> { MenusRepository() }
    factory<GetMenusInitializeInteractor> { GetMenusInitializeInteractor() }
    factory<GetMenusInteractor> { GetMenusInteractor() }
    factory<GetMenuStackInteractor> { GetMenuStackInteractor() }
    factory<MenuNavigationFactory> { MenuNavigationFactory() }
    factory<DeepLinkNavigationFactory> { DeepLinkNavigationFactory() }
    factory<MenuEventConfirmationInteractor> { MenuEventConfirmationInteractor() }
    factory<MenuEventInteractor> { MenuEventInteractor() }
    factory<DeepLinkLocalDataSource> { DeepLinkLocalDataSource() }
    factory<GetDeepLinkNavigationInteractor> { GetDeepLinkNavigationInteractor() }
    factory<UpdateDeepLinkNavigationInteractor> { UpdateDeepLinkNavigationInteractor() }
    factory<ClearDeepLinkNavigationInteractor> { ClearDeepLinkNavigationInteractor() }
    factory<WebMessageController> { WebMessageController() }
    // The view models are factories too. Koin keeps no copy of them, so two callers asking for the
    // same type receive separate objects.
    factory<DeepLinkViewModel> { DeepLinkViewModel() }
    factory<InstaviewViewModel> { InstaviewViewModel() }
    factory<MenuViewModel> { MenuViewModel() }
    factory<AppInfoViewModel> { AppInfoViewModel() }
    factory<HeaderImageViewModel> { HeaderImageViewModel() }
    factory<WebMessageViewModel> { WebMessageViewModel() }
}
