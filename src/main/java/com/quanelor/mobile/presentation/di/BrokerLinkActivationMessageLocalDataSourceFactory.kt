/*
 * Creates the settings-backed local data source for broker-link activation messages and exposes
 * BrokerLinkActivationMessageLocalDataSourceImpl under its interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.branding.BrokerLinkActivationMessageLocalDataSource
import com.quanelor.datasource.local.branding.BrokerLinkActivationMessageLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerLinkActivationMessageLocalDataSourceFactory : (Scope, ParametersHolder) -> BrokerLinkActivationMessageLocalDataSource {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkActivationMessageLocalDataSource {
    // Like the branding-code local source, it takes its settingsFactory from the scope and does
    // not build one itself.
    return BrokerLinkActivationMessageLocalDataSourceImpl(
      settingsFactory = scope.get()
    )
  }

}
