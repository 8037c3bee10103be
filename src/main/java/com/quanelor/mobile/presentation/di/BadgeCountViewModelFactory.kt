/*
 * Assembles a BadgeCountViewModel for Koin from the exception-handling and get-badge interactors,
 * each resolved from the scope by parameter type; a missing definition makes Koin throw.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.user.BadgeCountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeCountViewModelFactory : Function2<Scope, ParametersHolder, BadgeCountViewModel> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BadgeCountViewModel {
        return BadgeCountViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            getBadgeInteractor = scope.get()
        )
    }
}
