/*
 * Assembles a SchoolApiClient for Koin from five dependencies fetched from the resolving scope: an
 * HTTP client factory, the remote entity mapper, and the interactors for the current application
 * config, the current language and encryption.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.school.SchoolApiClient
import com.quanelor.datasource.remote.school.SchoolRemoteEntityMapper
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.encryption.EncryptionInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Api Client
 */
internal object SchoolApiClientFactory : (Scope, ParametersHolder) -> SchoolApiClient {

    override fun invoke(scope: Scope, it: ParametersHolder): SchoolApiClient {
        // The arguments are positional and must follow the constructor's order, and the explicit
        // type arguments fix which definition each slot receives.
        return SchoolApiClient(
            scope.get<HttpClientFactory>(),
            scope.get<SchoolRemoteEntityMapper>(),
            scope.get<GetCurrentApplicationConfigInteractor>(),
            scope.get<GetCurrentLanguageInteractor>(),
            scope.get<EncryptionInteractor>(),
        )
    }
}
