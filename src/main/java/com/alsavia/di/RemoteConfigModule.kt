/*
 * Registers the remote-config data source and the feature-permission and initializer interactors
 * with Koin, each bound to its interface. Every binding is a factory, so each injection builds a
 * new object. Each `remoteDataSource = get()` below therefore creates its own
 * RemoteConfigDataSourceImpl rather than sharing one.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSourceImpl
import com.quanelor.interactor.remoteconfig.IsMapOptionsDrawingAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsMapOptionsPlaceAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsMembersImportAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsSearchCriteriaAddressAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionEmplacementAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.remoteconfig.impl.IsMapOptionsDrawingAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.IsMapOptionsPlaceAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.IsMembersImportAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.IsSearchCriteriaAddressAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.IsSearchSuggestionEmplacementAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.IsSearchSuggestionPlaceAllowedInteractorImpl
import com.quanelor.interactor.remoteconfig.impl.RemoteConfigInitializerInteractorImpl
import org.koin.dsl.module

val remoteConfigModule = module {
    //region DATA SOURCES
    factory<RemoteConfigDataSource> {
        // Resolved by every `remoteDataSource = get()` in this module; under factory scope, no two
        // interactors receive the same instance.
        RemoteConfigDataSourceImpl()
    }
    //endregion

    //region FEATURE PERMISSION INTERACTORS
    factory<IsMapOptionsDrawingAllowedInteractor> {
        IsMapOptionsDrawingAllowedInteractorImpl(remoteDataSource = get())
    }

    factory<IsMapOptionsPlaceAllowedInteractor> {
        IsMapOptionsPlaceAllowedInteractorImpl(remoteDataSource = get())
    }

    factory<IsMembersImportAllowedInteractor> {
        IsMembersImportAllowedInteractorImpl(remoteDataSource = get())
    }

    factory<IsSearchCriteriaAddressAllowedInteractor> {
        IsSearchCriteriaAddressAllowedInteractorImpl(remoteDataSource = get())
    }

    factory<IsSearchSuggestionEmplacementAllowedInteractor> {
        // Unlike the other permission interactors, this one also needs an
        // `isUserFeatureAllowedInteractor`, which no definition here supplies. Another loaded
        // module must bind it, or `get()` throws when this factory runs.
        IsSearchSuggestionEmplacementAllowedInteractorImpl(
            remoteDataSource = get(),
            isUserFeatureAllowedInteractor = get(),
        )
    }

    factory<IsSearchSuggestionPlaceAllowedInteractor> {
        IsSearchSuggestionPlaceAllowedInteractorImpl(remoteDataSource = get())
    }
    //endregion

    //region COMMON
    factory<RemoteConfigInitializerInteractor> {
        // None of these three dependencies is declared in this module. Koin resolves them only
        // when this factory runs, so an absent binding fails at injection time, not at startup.
        RemoteConfigInitializerInteractorImpl(
            remoteConfig = get(),
            realistRemoteConfigInitializerRemoteDataSource = get(),
            hasRealistPermissionInteractor = get(),
        )
    }
    //endregion
}
