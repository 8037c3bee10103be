/*
 * Provides the interactor that gets branding-code activation, backed by the same local data source
 * type that the Set interactor uses.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.branding.code.GetBrandingCodeActivationInteractor
import com.quanelor.interactor.branding.code.impl.GetBrandingCodeActivationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetBrandingCodeActivationInteractorFactory : (Scope, ParametersHolder) -> GetBrandingCodeActivationInteractor {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBrandingCodeActivationInteractor {
    // Whether the Get and Set interactors share one data source instance depends on how that type
    // is registered.
    return GetBrandingCodeActivationInteractorImpl(
      brandingCodeActivationLocalDataSource = scope.get()
    )
  }

}
