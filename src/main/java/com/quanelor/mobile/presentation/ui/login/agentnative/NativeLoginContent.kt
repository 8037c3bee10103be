/*
 * Lays out a top bar with a back action, titled with the board name, above a scrolling form. The
 * form holds user and password fields, a sign-in button and optional forgot-password and
 * instructions buttons. All values stay with the caller, who gets each edit and press through the
 * callbacks, while focus moves are handled here. Signing in can start from the button or from the
 * keyboard's Done on the password field, and both end in onLoginPressed. The hint and button
 * strings default to the app's string resources and can be overridden, as the preview does.
 */
package com.quanelor.mobile.presentation.ui.login.agentnative

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.component.button.AccentColorButton
import com.quanelor.mobile.presentation.ui.component.string.stringResource

/**
 * Stateless sign-in form of an agent on boardName. The caller owns user and password and receives
 * the edits. The forgot-password button shows only with a text, the instructions link only when
 * the board has instructions.
 */
@Composable
fun NativeLoginContent(
    boardName: String,
    user: String,
    password: String,
    forgotPasswordText: String,
    forgotPasswordUrl: String,
    isLoginInstructionsAvailable: Boolean,
    onUserChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoginPressed: () -> Unit,
    onLoginInstructionsPressed: () -> Unit,
    onBackPressed: () -> Unit,
    userHint: String = stringResource(StringId.LOGIN_USERNAME_HINT),
    passwordHint: String = stringResource(StringId.LOGIN_PASSWORD_HINT),
    signInButtonText: String = stringResource(StringId.COMMON_SIGN_IN),
    loginInstructionsText: String = stringResource(StringId.LOGIN_INSTRUCTION),
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar sits outside the scrolling column, so it stays fixed while the form scrolls.
        TopAppBarWithBack(title = boardName, onBack = onBackPressed)

        // Read once here and used by both fields' keyboard actions below.
        val focusManager = LocalFocusManager.current

        // Scroll is applied before padding, so the padding scrolls with the content. Scrolling
        // keeps the buttons reachable when the form is taller than the space left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Next moves focus downward, which lands on the password field, the next focusable
            // field.
            TextField(
                value = user,
                onValueChange = { onUserChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { CLText(text = userHint) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
            )

            // Done on the password signs in, like the button below.
            TextField(
                value = password,
                onValueChange = { onPasswordChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { CLText(text = passwordHint) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        onLoginPressed()
                    }
                ),
            )

            // Calls the same sign-in callback as Done on the password field but leaves focus as it
            // is, so the keyboard is not dismissed here.
            AccentColorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                text = signInButtonText,
                onClick = { onLoginPressed() },
            )

            // A blank text, including one of only whitespace, hides the button even when a URL is
            // set.
            if (forgotPasswordText.isNotBlank()) {
                // The button gets the URL itself, so no callback reaches the caller when it is
                // pressed.
                ForgotPasswordButton(
                    buttonText = forgotPasswordText,
                    url = forgotPasswordUrl,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            if (isLoginInstructionsAvailable) {
                // Only this press goes back to the caller. What opens is up to
                // onLoginInstructionsPressed.
                TextButton(onClick = { onLoginInstructionsPressed() }) {
                    CLText(text = loginInstructionsText)
                }
            }
        }
    }
}

@Preview
@Composable
fun NativeLoginPreview() {
    // Every hint and label is passed explicitly, so the preview does not use the resource
    // defaults.
    NativeLoginContent(
        boardName = "Board",
        user = "user",
        password = "password",
        forgotPasswordText = "Forgot password",
        forgotPasswordUrl = "https://example.com",
        isLoginInstructionsAvailable = true,
        onUserChanged = {},
        onPasswordChanged = {},
        onLoginPressed = {},
        onLoginInstructionsPressed = {},
        onBackPressed = {},
        userHint = "User",
        passwordHint = "Password",
        signInButtonText = "Sign in",
        loginInstructionsText = "Login instructions",
    )
}
