/*
 * Builds the exception dialog view model with no injection parameters; its three dependencies,
 * including log-out and portal URL lookup, are resolved by type from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.exception.dialog.MobilePortalExceptionDialogViewModel
import org.koin.core.definition.Definition

internal val MobilePortalExceptionDialogViewModelFactory: Definition<MobilePortalExceptionDialogViewModel> = {
    MobilePortalExceptionDialogViewModel(
        applicationExceptionHandlingInteractor = get(),
        logOutInteractor = get(),
        getMobilePortalUrlInteractor = get()
    )
}
