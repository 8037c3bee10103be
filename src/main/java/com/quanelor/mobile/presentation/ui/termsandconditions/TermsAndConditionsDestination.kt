/*
 * Shows the terms-and-conditions screen for one board. The screen's text, version and pending flag
 * come from a view model. Accept and reject go to the model, and back pops the nav stack. The
 * model's navigationEvent goes to LauncherNavigationController with the same navController.
 */
package com.quanelor.mobile.presentation.ui.termsandconditions

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.launcher.TermsAndConditionsViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TermsAndConditionsDestination(
    boardId: String,
    navController: NavController,
    model: TermsAndConditionsViewModel = getViewModel { parametersOf(boardId) }
) {
    TermsAndConditionsContent(
        text = model.info,
        version = model.version,
        onAcceptClick = { model.acceptConditions(it) },
        onRejectClick = { model.rejectConditions() },
        onBackClick = { navController.popBackStack() },
        isTermsAndConditionsPending = model.needToAcceptTermsAndConditions()
    )
    LauncherNavigationController(navController, model.navigationEvent)
}
