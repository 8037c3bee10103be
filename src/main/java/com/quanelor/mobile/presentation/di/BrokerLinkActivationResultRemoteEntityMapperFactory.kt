/*
 * Builds BrokerLinkActivationResultRemoteEntityMapper for Koin and hands it picture and user-info
 * mappers resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper.BrokerLinkActivationResultRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerLinkActivationResultRemoteEntityMapperFactory : (Scope, ParametersHolder) -> BrokerLinkActivationResultRemoteEntityMapper {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkActivationResultRemoteEntityMapper {
    // ActivateBrokerLinkApiClientFactory pulls this mapper from the scope, so the mapper must
    // resolve before that client can be built.
    return BrokerLinkActivationResultRemoteEntityMapper(
      pictureRemoteEntityMapper = scope.get(),
      userInfoRemoteEntityMapper = scope.get()
    )
  }

}
