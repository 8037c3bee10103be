/*
 * Builds an ActivateBrokerLinkApiClient for Koin by resolving its result mapper and its poster
 * from the scope it is invoked with.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.brokerlink.activation.ActivateBrokerLinkApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivateBrokerLinkApiClientFactory : (Scope, ParametersHolder) -> ActivateBrokerLinkApiClient {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActivateBrokerLinkApiClient {
    // Each scope.get() takes its type from the constructor parameter, so a type with no
    // registration makes Koin fail here when it resolves.
    return ActivateBrokerLinkApiClient(
      brokerLinkActivationResultRemoteEntityMapper = scope.get(),
      apiClientPoster = scope.get(),
    )
  }

}
