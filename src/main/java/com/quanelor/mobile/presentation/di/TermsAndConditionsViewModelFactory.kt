/*
 * Creates the terms and conditions view model, resolving six dependencies by type: exception
 * handling, log-out, terms info, acceptance, the terms check and update availability.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.TermsAndConditionsViewModel
import org.koin.core.definition.Definition

/**
 * Asks for the same terms-check and update-availability interactor types as the splash screen view
 * model's definition.
 */
internal val TermsAndConditionsViewModelFactory: Definition<TermsAndConditionsViewModel> = {
    TermsAndConditionsViewModel(
        applicationExceptionHandlingInteractor = get(),
        logOutInteractor = get(),
        getTermsAndConditionInfoInteractor = get(),
        acceptTermsAndConditionsInteractor = get(),
        needToCheckTermsAndConditionsInteractor = get(),
        isUpdateAvailableInteractor = get()
    )
}
