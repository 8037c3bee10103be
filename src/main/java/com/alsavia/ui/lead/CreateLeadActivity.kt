/*
 * Hosts a Compose lead-capture form whose fields mirror state flows in a Koin-injected view model
 * and send each edit back through change callbacks. Submitting and skipping are handed to the view
 * model. The screen closes on any navigation event the view model emits, or with RESULT_OK when
 * the restored-contact dialog is dismissed.
 */
package com.alsavia.ui.lead

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.quanelor.mobile.presentation.ui.login.consumer.CreateLeadContent
import com.quanelor.mobile.presentation.ui.login.consumer.RestoredContactDialog
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.login.consumer.CreateLeadViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateLeadActivity : AppCompatActivity() {

    /**
     * Extras that callers put when they start this screen; the key is the constant's name.
     */
    enum class IntentKey {
        SHOW_MAIN_MENU_ON_NEXT;

        val key = name
    }

    /**
     * Resolved lazily through Koin on first access, which happens when setContent composes, and
     * kept in the activity's view-model scope, so it survives configuration changes.
     */
    private val createLeadViewModel by viewModel<CreateLeadViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ApplicationTheme {
                // Each collectAsState call subscribes during composition, so a new flow value
                // recomposes the form with that field updated; the banner URL and instructions are
                // plain reads, not observed.
                CreateLeadContent(
                    bannerUrl = createLeadViewModel.getBannerUrl(),
                    instructions = createLeadViewModel.getInstructions(),
                    firstName = createLeadViewModel.getFirstName().collectAsState().value,
                    onFirstNameChange = { createLeadViewModel.onFirstNameChanged(it) },
                    lastName = createLeadViewModel.getLastName().collectAsState().value,
                    onLastNameChange = { createLeadViewModel.onLastNameChanged(it) },
                    phone = createLeadViewModel.getPhone().collectAsState().value,
                    onPhoneChange = { createLeadViewModel.onPhoneChanged(it) },
                    email = createLeadViewModel.getEmail().collectAsState().value,
                    onEmailChange = { createLeadViewModel.onEmailChanged(it) },
                    onCreateLead = { createLeadViewModel.createLead() },
                    onSkip = { createLeadViewModel.skip() },
                    isSubmitButtonEnabled = createLeadViewModel.isSubmitButtonEnabled().collectAsState().value,
                )
            }

            // Composed outside ApplicationTheme, next to the form; on dismiss it sets RESULT_OK
            // for the caller before finishing, which the navigation path below does not do.
            RestoredContactDialog(
                exception = createLeadViewModel.getRestoredContactException(),
                onDismiss = {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            )

            // Any navigation event closes this screen.
            LaunchedEffect("LauncherDestination") {
                // The constant key starts this collector once and keeps it across recompositions;
                // collect() keeps the flow running until the composition leaves.
                createLeadViewModel.navigationEvent
                    .onEach { finish() }
                    .collect()
            }
        }
    }
}
