/*
 * Assembles the broker-link activation message repository from a local data source and the
 * broker-link remote data source, both resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.repository.branding.BrokerLinkActivationMessageRepository
import com.quanelor.repository.branding.BrokerLinkActivationMessageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@OptIn(ExperimentalStdlibApi::class)
object BrokerLinkActivationMessageRepositoryFactory : (Scope, ParametersHolder) -> BrokerLinkActivationMessageRepository {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkActivationMessageRepository {
    // Both sources are resolved by their interface types, and this package holds factories that
    // build each of them.
    return BrokerLinkActivationMessageRepositoryImpl(
      brokerLinkActivationMessageLocalDataSource = scope.get(),
      brokerLinkRemoteDataSource = scope.get()
    )
  }

}
