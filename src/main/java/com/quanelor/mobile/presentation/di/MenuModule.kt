/*
 * Registers the menu feature's object graph with Koin: mappers, local and remote data sources, the
 * repository, interactors, navigation factories, a web message controller and view models. Most
 * bindings in menuModule delegate to named definition values, and Koin builds each dependency
 * chain only when a consumer asks for a type. A second module wires the branded client menu
 * preview from service to data source to interactor to view model. Both modules are bundled with
 * mainMenuModule into one array so they can be loaded together.
 */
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
import com.alsavia.di.mainMenuModule
import com.alsavia.ui.message.WebMessageController
import org.koin.dsl.module
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewRemoteDataSource
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewRemoteDataSourceImpl
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewService
import com.quanelor.datasource.remote.menu.FakeBrandedClientMenuPreviewService
import com.quanelor.interactor.menus.GetBrandedClientMenuPreviewInteractor
import com.quanelor.interactor.menus.impl.GetBrandedClientMenuPreviewInteractorImpl
import com.quanelor.presentation.ui.menu.BrandedClientMenuPreviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Every binding here uses factory, so each resolution creates a new instance and nothing is shared
 * between consumers, including the view models at the end of the block.
 */
val menuModule = module {
    factory<MenuTypeMapper> { MenuTypeMapper() }
    factory<MenuIdMapper> { MenuIdMapper() }
    // From here most entries pass a definition value instead of an inline lambda. The explicit
    // type argument is the key other definitions resolve with get(), and the compiler checks that
    // the value produces that type.
    factory<MenusEntityMapper>(definition = MenusEntityMapperDefinition)
    factory<GetMenuApiClient>(definition = GetMenuApiClientDefinition)
    factory<CanOpenUrlInteractor>(definition = CanOpenUrlInteractorDefinition)
    factory<ShowPrivacySettingsInteractor>(definition = ShowPrivacySettingsInteractorDefinition)
    factory<MenuLocalDataSource>(definition = MenuLocalDataSourceDefinition)
    factory<MenuRemoteDataSource>(definition = MenuRemoteDataSourceDefinition)
    factory<MenusRepository>(definition = MenusRepositoryDefinition)
    factory<GetMenusInitializeInteractor>(definition = getMenusInitializeInteractorDefinition)
    factory<GetMenusInteractor>(definition = getMenusInteractorDefinition)
    factory<GetMenuStackInteractor>(definition = getMenuStackInteractorDefinition)
    factory<MenuNavigationFactory>(definition = menuNavigationFactoryDefinition)
    factory<DeepLinkNavigationFactory>(definition = deepLinkNavigationFactoryDefinition)
    factory<MenuEventConfirmationInteractor>(definition = menuEventConfirmationInteractorDefinition)
    factory<MenuEventInteractor>(definition = menuEventInteractorDefinition)
    factory<DeepLinkLocalDataSource>(definition = deepLinkLocalDataSourceDefinition)
    factory<GetDeepLinkNavigationInteractor>(definition = getDeepLinkNavigationInteractorDefinition)
    factory<UpdateDeepLinkNavigationInteractor>(definition = updateDeepLinkNavigationInteractorDefinition)
    factory<ClearDeepLinkNavigationInteractor>(definition = clearDeepLinkNavigationInteractorDefinition)
    factory<WebMessageController>(definition = webMessageControllerDefinition)
    factory<DeepLinkViewModel>(definition = DeepLinkViewModelDefinition)
    factory<InstaviewViewModel>(definition = InstaviewViewModelDefinition)
    factory<MenuViewModel>(definition = MenuViewModelDefinition)
    factory<AppInfoViewModel>(definition = AppInfoViewModelDefinition)
    factory<HeaderImageViewModel>(definition = HeaderImageViewModelDefinition)
    factory<WebMessageViewModel>(definition = WebMessageViewModelDefinition)
}

/**
 * Wires the preview path bottom up. Its view model is registered with viewModel, so it is tied to
 * the owning ViewModelStore, unlike the factory view models above. Its first constructor argument
 * and getMenuInteractor are both resolved by type.
 */
val menuPreviewModule = module {
    // Services
    factory<BrandedClientMenuPreviewService> { FakeBrandedClientMenuPreviewService() }
    // Data Sources
    factory<BrandedClientMenuPreviewRemoteDataSource> {
        // Both arguments are resolved by their parameter types when the data source is created. If
        // no definition for the mapper's type is loaded, Koin throws at that moment rather than at
        // startup.
        BrandedClientMenuPreviewRemoteDataSourceImpl(
            menuService = get(),
            mapper = get()
        )
    }
    // Interactors
    factory<GetBrandedClientMenuPreviewInteractor> {
        // The interactor depends only on the data source bound just above, so each request builds
        // a new service, data source and interactor.
        GetBrandedClientMenuPreviewInteractorImpl(
            dataSource = get(),
        )
    }
    // ViewModels
    viewModel { BrandedClientMenuPreviewViewModel(get(), getMenuInteractor = get()) }
}

/**
 * Koin only knows these definitions once this array is handed to its module loading. Resolving a
 * type from a module left out of the array fails at runtime.
 */
val menuModules: Array<Module> = arrayOf(
    menuModule,
    menuPreviewModule,
    mainMenuModule
)
