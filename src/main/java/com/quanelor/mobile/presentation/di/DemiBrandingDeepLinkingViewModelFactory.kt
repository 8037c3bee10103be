/*
 * Builds DemiBrandingDeepLinkingViewModel with the interactors for the current application config,
 * the current user and setting branding-code activation, all pulled from Koin.
 */
package com.quanelor.mobile.presentation.di

import com.alsavia.ui.lead.DemiBrandingDeepLinkingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DemiBrandingDeepLinkingViewModelFactory : (Scope, ParametersHolder) -> DemiBrandingDeepLinkingViewModel {

  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DemiBrandingDeepLinkingViewModel {
    // The activation setter comes from SetBrandingCodeActivationInteractorFactory in this package.
    return DemiBrandingDeepLinkingViewModel(
      getCurrentApplicationConfigInteractor = scope.get(),
      getCurrentUserInteractor = scope.get(),
      setBrandingCodeActivationInteractor = scope.get(),
    )
  }

}
