/*
 * Renders a stateless lead-capture form: the caller holds every field value, gets each edit back
 * through a callback, and decides whether submitting is allowed. A scrollable column shows an
 * optional banner and instructions, four text fields, a submit button and a skip button. The outer
 * height decides what is drawn: below 575.dp the banner is hidden, and below 400.dp the
 * instructions are hidden too. All fields share one focus manager, so Next moves focus down, and
 * Done on the email field clears focus and submits only when the submit button is enabled.
 */
package com.quanelor.mobile.presentation.ui.login.consumer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.OriginalSize
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.button.AccentColorButton
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.quanelor.mobile.presentation.ui.component.textfield.EditField

/**
 * Each hint and button label defaults to a string resource, so callers pass only values, callbacks
 * and the enabled flag; the preview overrides all of them with literal text.
 */
@Composable
fun CreateLeadContent(
    bannerUrl: String,
    instructions: String,
    firstName: String,
    firstNameHint: String = stringResource(StringId.CREATE_LEAD_FIRST_NAME_HINT),
    onFirstNameChange: (String) -> Unit,
    lastName: String,
    lastNameHint: String = stringResource(StringId.CREATE_LEAD_LAST_NAME_HINT),
    onLastNameChange: (String) -> Unit,
    phone: String,
    phoneHint: String = stringResource(StringId.CREATE_LEAD_PHONE_HINT),
    onPhoneChange: (String) -> Unit,
    email: String,
    emailHint: String = stringResource(StringId.CREATE_LEAD_EMAIL_HINT),
    onEmailChange: (String) -> Unit,
    submitButtonText: String = stringResource(StringId.CREATE_LEAD_SUBMIT_BUTTON),
    onCreateLead: () -> Unit,
    skipButtonText: String = stringResource(StringId.CREATE_LEAD_SKIP_BUTTON),
    onSkip: () -> Unit,
    isSubmitButtonEnabled: Boolean,
) {
    // The height constraint measured here is what gates the banner and the instructions below, so
    // those choices depend on the space offered to the form rather than on the content's own
    // height.
    BoxWithConstraints {
        // The remembered scroll state keeps the scroll position across recompositions caused by
        // typing in any field.
        val scrollState = rememberScrollState()

        // Vertical scrolling keeps the lower fields and buttons reachable when the column is
        // taller than the available space.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart,
        ) {
            // The padding is 40.dp on the left and right and 20.dp on the top and bottom, applied
            // around all of the form content.
            Column(
                modifier = Modifier
                    .padding(40.dp, 20.dp, 40.dp, 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Display banner if it is not blank and the height is no less than 575.dp
                if (bannerUrl.isNotBlank() && this@BoxWithConstraints.maxHeight >= 575.dp) {
                    // For example, at a maxHeight of 600.dp with a non-blank URL the banner is
                    // drawn, but at 500.dp it is skipped while the instructions still show.
                    Image(
                        painter = bannerUrl.let {
                            val context = LocalContext.current
                            // OriginalSize asks the loader for the image at its source dimensions,
                            // and FillWidth then scales it to the column width.
                            val request = ImageRequest.Builder(context)
                                .data(it)
                                .size(OriginalSize)
                                .build()

                            // The painter is remembered for this request, so recompositions from
                            // field edits do not restart the load.
                            rememberAsyncImagePainter(request)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                }

                // The instructions need 400.dp, so at 450.dp they show without the banner, and at
                // 350.dp only the fields and buttons remain.
                if (this@BoxWithConstraints.maxHeight >= 400.dp) {
                    CLText(
                        text = instructions,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        color = Color.Black
                    )
                }

                // The one focus manager taken here drives the Next actions of the first three
                // fields and the Done action of the email field.
                val focusManager = LocalFocusManager.current

                // Word capitalization starts each typed name part with a capital letter on
                // keyboards that honor the hint.
                EditField(
                    value = firstName,
                    onValueChange = { firstName -> onFirstNameChange(firstName) },
                    hint = firstNameHint,
                    imeAction = ImeAction.Next,
                    keyboardCapitalization = KeyboardCapitalization.Words,
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                )


                EditField(
                    value = lastName,
                    onValueChange = { lastName -> onLastNameChange(lastName) },
                    hint = lastNameHint,
                    imeAction = ImeAction.Next,
                    keyboardCapitalization = KeyboardCapitalization.Words,
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                )

                // KeyboardType.Number only selects the keyboard layout; it does not filter what
                // reaches onPhoneChange.
                EditField(
                    value = phone,
                    onValueChange = { phone -> onPhoneChange(phone) },
                    hint = phoneHint,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Number,
                    onNext = { focusManager.moveFocus(FocusDirection.Down) },
                )

                // Done on the last field clears focus and calls onCreateLead when the submit
                // button is enabled, so this keyboard path follows isSubmitButtonEnabled too.
                EditField(
                    value = email,
                    onValueChange = { email -> onEmailChange(email) },
                    hint = emailHint,
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Email,
                    onDone = {
                        focusManager.clearFocus()
                        if (isSubmitButtonEnabled) onCreateLead()
                    }
                )

                // The button's disabled state follows the same flag as the email field's Done
                // action, so tapping and the keyboard agree on when onCreateLead runs.
                AccentColorButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    text = submitButtonText,
                    onClick = { onCreateLead() },
                    isDisabled = !isSubmitButtonEnabled,
                )

                // Skip is always enabled and is aligned to the end edge, so the user can leave the
                // form whatever the field values are.
                TextButton(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .align(Alignment.End),
                    onClick = { onSkip() },
                ) {
                    CLText(
                        text = skipButtonText,
                        color = Color.Black
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CreateLeadContentPreview() {
    // Passing false for isSubmitButtonEnabled renders the submit button in its disabled state, and
    // the non-blank bannerUrl enters the banner branch only when the preview is at least 575.dp
    // tall.
    CreateLeadContent(
        bannerUrl = "BrandingBanner",
        instructions = "Create lead instructions",
        firstName = "first_name",
        firstNameHint = "first_name_hint",
        onFirstNameChange = {},
        lastName = "last_name",
        lastNameHint = "last_name_hint",
        onLastNameChange = {},
        phone = "phone",
        phoneHint = "phone_hint",
        onPhoneChange = {},
        email = "email",
        emailHint = "email_hint",
        onEmailChange = {},
        submitButtonText = "submit_button",
        onCreateLead = {},
        skipButtonText = "skip_button",
        onSkip = {},
        isSubmitButtonEnabled = false,
    )
}
