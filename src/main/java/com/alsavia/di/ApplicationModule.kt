/*
 * Declares Koin dependency-injection modules that bind interfaces from the quanelor packages to
 * their implementations, then gathers them with other module values into the public
 * applicationModule array. Most of the bindings are factories, so each injection builds a fresh
 * object. Constructor arguments are resolved by type through get() at the moment of that
 * injection. A missing definition therefore shows up only when a consumer first asks for the
 * dependent type, not when the modules are declared.
 */
package com.alsavia.di

import com.quanelor.datasource.local.applicationconfig.ApplicationConfigLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.applicationconfig.impl.GetCurrentApplicationConfigInteractorImpl
import com.quanelor.interactor.device.UpdateDeviceDataUserPropertiesInteractor
import com.quanelor.interactor.device.impl.UpdateDeviceDataUserPropertiesInteractorImpl
import com.quanelor.interactor.user.CreateUserIdInteractor
import com.quanelor.interactor.user.UpdateUserDataUserPropertiesInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor
import com.quanelor.interactor.user.impl.CreateUserIdInteractorImpl
import com.quanelor.interactor.user.impl.UpdateUserDataUserPropertiesInteractorImpl
import com.quanelor.interactor.user.impl.UpdateUserPropertiesInteractorImpl
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor_old.applicationconfig.impl.IsPortalContentClientInteractorImpl
import com.quanelor.interactor_old.datasource.local.urls.UrlSelectionConfigLocalDataSource
import com.quanelor.interactor_old.urlinteractor.GetForceUseAppConfigUrlInteractor
import com.quanelor.interactor_old.urlinteractor.ResetForceUseAppConfigUrlInteractor
import com.quanelor.interactor_old.urlinteractor.impl.GetForceUseAppConfigUrlInteractorImpl
import com.quanelor.interactor_old.urlinteractor.impl.ResetForceUseAppConfigUrlInteractorImpl
import com.quanelor.interactor_old.utility.CacheHelperWrapper
import com.quanelor.utility.DatabaseHelperWrapper
import com.quanelor.utility.SettingsHelperWrapper
import com.quanelor.localdatasource.applicationconfig.ApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource_old.urls.UrlSelectionConfigLocalDataSourceImpl
import com.alsavia.BaseDefaultApp
import com.alsavia.network.wrapper.CacheHelperWrapperImpl
import com.alsavia.network.wrapper.DatabaseHelperWrapperImpl
import com.alsavia.network.wrapper.SettingsHelperWrapperImpl
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.pushconfig.PushConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() resolves from the constructor parameter's type, so swapping an implementation only
 * needs its dependencies to have Koin definitions of matching types. If a type has no definition,
 * resolving the interactor fails.
 */
private val analyticsModules = module {
    factory<CreateUserIdInteractor> { CreateUserIdInteractorImpl(get(), get(), get()) }
    factory<UpdateUserPropertiesInteractor> { UpdateUserPropertiesInteractorImpl(get(), get(), get()) }
    factory<UpdateUserDataUserPropertiesInteractor> { UpdateUserDataUserPropertiesInteractorImpl(get(), get()) }
    factory<UpdateDeviceDataUserPropertiesInteractor> { UpdateDeviceDataUserPropertiesInteractorImpl(get(), get(), get()) }
}

/**
 * Holds the context, storage wrappers, URL selection and application-config bindings, which other
 * modules' get() calls can resolve once all are loaded together.
 */
private val applicationModules = module {
    // The type is inferred from the type of currentContext, and the getter runs at each
    // injection rather than at module load, so callers get whatever it returns at that moment.
    factory { BaseDefaultApp.currentContext }
    // The three wrappers take no constructor arguments. Because they are factories, each consumer
    // gets its own instance rather than a shared one.
    factory<SettingsHelperWrapper> { SettingsHelperWrapperImpl() }
    factory<DatabaseHelperWrapper> { DatabaseHelperWrapperImpl() }
    factory<CacheHelperWrapper> { CacheHelperWrapperImpl() }
    // The single get() argument of each of these bindings is matched by parameter type against the
    // definitions loaded into Koin.
    factory<UrlSelectionConfigLocalDataSource> { UrlSelectionConfigLocalDataSourceImpl(get()) }
    factory<GetForceUseAppConfigUrlInteractor> { GetForceUseAppConfigUrlInteractorImpl(get()) }
    factory<ResetForceUseAppConfigUrlInteractor> { ResetForceUseAppConfigUrlInteractorImpl(get()) }
    factory<IsPortalContentClientInteractor> { IsPortalContentClientInteractorImpl(get()) }
    factory<ApplicationConfigLocalDataSource> { ApplicationConfigLocalDataSourceImpl(get()) }
    factory<GetCurrentApplicationConfigInteractor> { GetCurrentApplicationConfigInteractorImpl(get()) }
}

private val messagingModule = module {
    // Unlike the factories above, viewModel scopes the instance to its owner's ViewModel
    // lifecycle, so it survives configuration changes instead of being rebuilt per injection.
    viewModel { PushConfigViewModel(get(), get()) }
}

/**
 * The lambda only hands its Module receiver to the block function, so whatever that function
 * declares on the receiver becomes part of this module.
 */
private val userFeaturePermissionModule = module { UserFeaturePermissionModuleBlock(this) }

private val viewTourModule = module { ViewTourModuleBlock(this) }

/**
 * Declared as an Array, so a caller can pass it to a vararg parameter with the spread operator.
 */
val applicationModule = arrayOf(
    analyticsModules,
    applicationModules,
    messagingModule,
    methodChannelModule,
    pushConfigModule,
    socialLoginModule,
    oauthModule,
    userFeaturePermissionModule,
    viewTourModule,
    languageModule
)
