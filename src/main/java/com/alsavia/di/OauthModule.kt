/*
 * Registers the OAuth interactors and their data sources with Koin, so callers ask for interfaces
 * and receive implementations. Every binding is a factory, so each get() builds a new instance and
 * nothing is shared. The authorize interactor pulls in the remote and local data sources declared
 * below. Koin resolves lazily, so the order of declarations in this block does not matter.
 */
package com.alsavia.di

import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.interactor.oauth.AuthorizeInteractor
import com.quanelor.interactor.oauth.ClearCurrentAuthorizationInfoInteractor
import com.quanelor.interactor.oauth.GetCurrentAuthorizationInfoInteractor
import com.quanelor.interactor.oauth.impl.AuthorizeInteractorImpl
import com.quanelor.interactor.oauth.impl.ClearCurrentAuthorizationInfoInteractorImpl
import com.quanelor.interactor.oauth.impl.GetCurrentAuthorizationInfoInteractorImpl
import com.quanelor.localdatasource.oauth.CurrentAuthorizationInfoLocalDataSourceImpl
import com.quanelor.remotedatasource.oauth.AuthorizeRemoteDataSourceImpl
import com.quanelor.remotedatasource.oauth.mapper.AuthorizationInfoRemoteEntityMapper

import org.koin.dsl.module

val oauthModule = module {

    factory<AuthorizeInteractor> {
        AuthorizeInteractorImpl(
            authorizeRemoteDataSource = get(),
            currentAuthorizationInfoLocalDataSource = get()
        )
    }

    factory<GetCurrentAuthorizationInfoInteractor> {
        GetCurrentAuthorizationInfoInteractorImpl(
            currentAuthorizationInfoDataSource = get()
        )
    }

    factory<ClearCurrentAuthorizationInfoInteractor> {
        ClearCurrentAuthorizationInfoInteractorImpl(
            currentAuthorizationInfoDataSource = get()
        )
    }

    // The Context is resolved from the Koin graph, so one must be registered before this factory
    // is first used.
    factory<CurrentAuthorizationInfoLocalDataSource> {
        CurrentAuthorizationInfoLocalDataSourceImpl(
            context = get()
        )
    }

    // The mapper is constructed directly rather than resolved, so each data source gets its own.
    // The serviceFactory is not declared in this block and must come from another loaded module.
    factory<AuthorizeRemoteDataSource> {
        AuthorizeRemoteDataSourceImpl(
            serviceFactory = get(),
            authorizationInfoRemoteEntityMapper = AuthorizationInfoRemoteEntityMapper()
        )
    }
}
