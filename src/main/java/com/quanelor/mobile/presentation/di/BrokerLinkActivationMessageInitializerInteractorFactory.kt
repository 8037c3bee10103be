/*
 * Produces the initializer interactor for broker-link activation messages by backing
 * BrokerLinkActivationMessageInitializerInteractorImpl with the message repository resolved from
 * Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.interactor.branding.impl.BrokerLinkActivationMessageInitializerInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrokerLinkActivationMessageInitializerInteractorFactory : (Scope, ParametersHolder) -> BrokerLinkActivationMessageInitializerInteractor {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrokerLinkActivationMessageInitializerInteractor {
    // The repository is looked up on each invocation, so this interactor gets whichever repository
    // instance the scope's definition hands out.
    return BrokerLinkActivationMessageInitializerInteractorImpl(
      brokerLinkActivationMessageRepository = scope.get()
    )
  }

}
