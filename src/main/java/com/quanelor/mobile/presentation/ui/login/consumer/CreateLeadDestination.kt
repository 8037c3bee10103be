/*
 * Shows the lead-creation form. Each field and the submit-enabled flag are collected from
 * CreateLeadViewModel flows and passed to CreateLeadContent, whose edits, submit and skip call
 * back into the view model. A restored-contact dialog and LauncherNavigationController, fed by the
 * same view model, sit alongside the form.
 */
package com.quanelor.mobile.presentation.ui.login.consumer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.consumer.CreateLeadViewModel
import org.koin.androidx.compose.getViewModel

@Composable
internal fun CreateLeadDestination(
    navController: NavController,
    createLeadViewModel: CreateLeadViewModel = getViewModel(),
) {
    // Each flow is collected separately, so a change to one field recomposes with its new value
    // while the others keep theirs.
    val firstNameText by createLeadViewModel.getFirstName().collectAsState()
    val lastNameText by createLeadViewModel.getLastName().collectAsState()
    val phoneText by createLeadViewModel.getPhone().collectAsState()
    val emailText by createLeadViewModel.getEmail().collectAsState()
    val submitButtonEnabled by createLeadViewModel.isSubmitButtonEnabled().collectAsState()

    // Banner URL and instructions come from plain getter calls made on each composition, not from
    // collected flows.
    CreateLeadContent(
        bannerUrl = createLeadViewModel.getBannerUrl(),
        instructions = createLeadViewModel.getInstructions(),
        firstName = firstNameText,
        onFirstNameChange = { createLeadViewModel.onFirstNameChanged(it) },
        lastName = lastNameText,
        onLastNameChange = { createLeadViewModel.onLastNameChanged(it) },
        phone = phoneText,
        onPhoneChange = { createLeadViewModel.onPhoneChanged(it) },
        email = emailText,
        onEmailChange = { createLeadViewModel.onEmailChanged(it) },
        onCreateLead = { createLeadViewModel.createLead() },
        onSkip = { createLeadViewModel.skip() },
        isSubmitButtonEnabled = submitButtonEnabled,
    )

    // Composed on every pass with the view model's current restored-contact exception; dismissing
    // it confirms the restored contact.
    RestoredContactDialog(
        exception = createLeadViewModel.getRestoredContactException(),
        onDismiss = { createLeadViewModel.confirmRestoredContact() },
    )

    LauncherNavigationController(navController, createLeadViewModel.navigationEvent)
}
