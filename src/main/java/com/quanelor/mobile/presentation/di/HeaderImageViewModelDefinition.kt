/*
 * Produces a HeaderImageViewModel for Koin, wiring in the exception handler, the branding banner
 * interactor and an AbsoluteUrlMapper from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.branding.GetBrandingBannerInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.presentation.ui.menu.HeaderImageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HeaderImageViewModelDefinition : (Scope, ParametersHolder) -> HeaderImageViewModel {
    /**
     * These get calls must stay in the constructor's parameter order, because each argument is
     * matched by position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HeaderImageViewModel(
        scope.get<ApplicationExceptionHandlingInteractor>(),
        scope.get<GetBrandingBannerInteractor>(),
        scope.get<AbsoluteUrlMapper>(),
    )
}
