/*
 * Creates the broker-link remote data source from four API clients that cover the activation and
 * deactivation messages and the activate and deactivate calls, each resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.datasource.remote.branding.brokerlink.BrokerLinkRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerLinkRemoteDataSourceFactory : (Scope, ParametersHolder) -> BrokerLinkRemoteDataSource {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkRemoteDataSource {
    // Each client is matched by its parameter type, so all four need definitions or this
    // construction fails.
    return BrokerLinkRemoteDataSourceImpl(
      brokerLinkActivationMessageApiClient = scope.get(),
      activateBrokerLinkApiClient = scope.get(),
      brokerLinkDeactivationMessageApiClient = scope.get(),
      deactivateBrokerLinkApiClient = scope.get()
    )
  }

}
