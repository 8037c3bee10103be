/*
 * Shows an application exception as an alert with its own title and message and three buttons that
 * call the view model. The model's outputs are wired up next to the dialog. Its navigation events
 * go to the launcher navigation controller, and its mobile-portal event goes to the external URL
 * launcher.
 */
package com.quanelor.mobile.presentation.ui.exception.dialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.mobile.presentation.common.ExternalUrlLauncher
import com.quanelor.mobile.presentation.ui.component.dialog.MultipleActionsAlertDialog
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.exception.dialog.MobilePortalExceptionDialogViewModel
import org.koin.androidx.compose.getViewModel

/**
 * If no model is passed, one is resolved through Koin's getViewModel, and a caller may supply its
 * own instead.
 */
@Composable
fun MobilePortalExceptionDialog(
    cause: ApplicationException,
    navController: NavController,
    onConsumed: () -> Unit,
    model: MobilePortalExceptionDialogViewModel = getViewModel()
) {

    // The negative button cancels, the neutral one opens the mobile portal, the positive one
    // retries. Each button calls the model first, then onConsumed so the caller can drop the
    // exception.
    MultipleActionsAlertDialog(
        title = cause.title,
        message = cause.message,
        negativeButtonText = StringId.COMMON_CANCEL.stringResource(),
        onNegativeButtonClicked = {
            model.cancel()
            onConsumed()
        },
        neutralButtonText = StringId.COMMON_ERROR_MOBILE_PORTAL_BUTTON.stringResource(),
        onNeutralButtonClicked = {
            model.openMobilePortal()
            onConsumed()
        },
        positiveButtonText = StringId.COMMON_RETRY.stringResource(),
        onPositiveButtonClicked = {
            model.retry()
            onConsumed()
        }
    )

    // Passes model.navigationEvent and navController to the launcher navigation controller, so
    // navigation the model requests is handled outside the click lambdas.
    LauncherNavigationController(navController, model.navigationEvent)

    // Passes model.onOpenMobilePortal to ExternalUrlLauncher, which acts on the request to open
    // the portal that follows a neutral-button click.
    ExternalUrlLauncher(model.onOpenMobilePortal)
}
