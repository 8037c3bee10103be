/*
 * Provides the interactor that sets branding-code activation by wiring
 * SetBrandingCodeActivationInteractorImpl to the local data source resolved from Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.branding.code.SetBrandingCodeActivationInteractor
import com.quanelor.interactor.branding.code.impl.SetBrandingCodeActivationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetBrandingCodeActivationInteractorFactory : (Scope, ParametersHolder) -> SetBrandingCodeActivationInteractor {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetBrandingCodeActivationInteractor {
    // The same data source type backs GetBrandingCodeActivationInteractorFactory, which pairs this
    // Set interactor with the Get one.
    return SetBrandingCodeActivationInteractorImpl(
      brandingCodeActivationLocalDataSource = scope.get()
    )
  }

}
