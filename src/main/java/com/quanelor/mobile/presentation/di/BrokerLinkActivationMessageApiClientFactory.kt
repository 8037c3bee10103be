/*
 * Supplies Koin with a BrokerLinkActivationMessageApiClient whose only dependency, the poster,
 * comes from the scope that resolves it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.brokerlink.activation.BrokerLinkActivationMessageApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerLinkActivationMessageApiClientFactory : (Scope, ParametersHolder) -> BrokerLinkActivationMessageApiClient {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkActivationMessageApiClient {
    // The poster's type comes from the constructor parameter, and that type must be registered
    // before this runs.
    return BrokerLinkActivationMessageApiClient(
      apiClientPoster = scope.get()
    )
  }

}
