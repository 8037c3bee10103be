/*
 * Supplies GetBrokerLinkActivationMessageInteractorImpl with the broker-link activation message
 * repository from the Koin scope and exposes it as its interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.branding.GetBrokerLinkActivationMessageInteractor
import com.quanelor.interactor.branding.impl.GetBrokerLinkActivationMessageInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetBrokerLinkActivationMessageInteractorFactory : (Scope, ParametersHolder) -> GetBrokerLinkActivationMessageInteractor {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBrokerLinkActivationMessageInteractor {
    // It depends on the same repository type as the initializer interactor, so both work through
    // one repository contract.
    return GetBrokerLinkActivationMessageInteractorImpl(
      brokerLinkActivationMessageRepository = scope.get()
    )
  }

}
