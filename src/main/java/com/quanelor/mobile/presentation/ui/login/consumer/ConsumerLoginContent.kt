/*
 * Renders a stateless login screen where the user types a code and then either submits it or
 * continues without one. The code text is hoisted: the caller supplies brandingCode and gets every
 * edit through onBrandingCodeChange, so the field shows new text only once the caller passes the
 * updated value back. Both the validate button and the keyboard's Done action call onSignIn, while
 * the outlined button and the app bar's back action each go to their own callback. A full-screen
 * cropped background sits behind the app bar and a centered column whose weighted spacers share
 * the leftover height.
 */
package com.quanelor.mobile.presentation.ui.login.consumer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.appbar.TopTransparentAppBar
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.R

/**
 * The three text parameters with defaults come before required ones, so callers must pass the
 * later arguments by name; the defaults are looked up through stringResource each time the screen
 * is composed.
 */
@Composable
fun ConsumerLoginContent(
    title: String,
    instruction: String,
    enterCodeHint: String = stringResource(StringId.LOGIN_PUBLIC_CODE_HINT),
    validateButtonText: String = stringResource(StringId.LOGIN_PUBLIC_VALIDATE),
    noCodeButtonText: String = stringResource(StringId.LOGIN_PUBLIC_NO_CODE),
    brandingCode: String,
    onBrandingCodeChange: (String) -> Unit,
    onSignIn: () -> Unit,
    onSignInWithoutCode: () -> Unit,
    onBack: () -> Unit
) {
    // BoxWithConstraints exposes the incoming maxHeight used for the logo check, and since it
    // stacks its children, the background drawn first ends up behind the app bar and the column.
    BoxWithConstraints {
        Image(
            painter = painterResource(R.drawable.login_public_background_code),
            contentDescription = "Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Declared after the background so it draws on top of it; it overlaps the column instead
        // of pushing it down.
        TopTransparentAppBar(onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The five spacers carry weights 1.5, 1, 1, 1 and 1, which sum to 5.5, so with 550dp
            // of height left after fixed content, this one gets 150dp and each of the others gets
            // 100dp.
            Spacer(modifier = Modifier.weight(1.5f))

            // The logo is only shown when there is enough vertical space
            if (this@BoxWithConstraints.maxHeight >= 475.dp) {
                // A fraction of the column's full height, which is the whole screen height since
                // the padding is only horizontal: at 600dp the logo gets 180dp, and at the 475dp
                // threshold it gets 142.5dp.
                val logoHeight = 0.3f
                Image(
                    painter = painterResource(R.drawable.login_public_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier.fillMaxHeight(logoHeight)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            CLText(
                text = title,
                textAlign = TextAlign.Center,
                fontSize = 34.sp,
                color = Color.White
            )

            CLText(
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 50.dp, start = 0.dp, end = 0.dp),
                text = instruction,
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                color = Color.White
            )

            Spacer(modifier = Modifier.weight(1f))

            // The background is translucent white, so the photo behind the field shows through.
            val customColors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color(0xCCFFFFFF)
            )
            // Characters capitalization only asks the soft keyboard to type in upper case and does
            // not change the text, so lowercase input, such as pasted text, still reaches
            // onBrandingCodeChange unchanged.
            val keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )
            // Pressing Done submits the form the same way as the validate button.
            val keyboardActions = KeyboardActions(
                onDone = { onSignIn() }
            )

            TextField(
                value = brandingCode,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { onBrandingCodeChange(it) },
                label = {
                    CLText(
                        text = enterCodeHint
                    )
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                colors = customColors,
            )

            Spacer(modifier = Modifier.weight(1f))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val textComposable: @Composable RowScope.() -> Unit = {
                    CLText(
                        text = validateButtonText,
                        color = Color.White
                    )
                }
                // This 30dp horizontal padding adds to the outer column's 30dp, so both buttons
                // are narrower than the text field above them.
                Button(
                    onClick = onSignIn,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
                    content = textComposable
                )

                Spacer(modifier = Modifier.height(16.dp))

                // A transparent fill together with the white border makes this button an outline,
                // setting it apart from the filled validate button.
                val colors2 = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                )
                val textComposable2: @Composable RowScope.() -> Unit = {
                    CLText(
                        text = noCodeButtonText,
                        color = Color.White
                    )
                }
                Button(
                    onClick = onSignInWithoutCode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
                    border = BorderStroke(1.dp, Color.White),
                    colors = colors2,
                    content = textComposable2
                )
            }

            Spacer(modifier = Modifier
                .height(30.dp)
                .weight(1f))
        }
    }
}

/**
 * Shows the screen with fixed strings and no-op callbacks, so typing in the preview does not
 * change the field's text.
 */
@Preview
@Composable
fun ComposablePreview() {
    ConsumerLoginContent(
        title = "title",
        instruction = "instruction",
        enterCodeHint = "Enter your code",
        validateButtonText = "Connect with my Agent",
        noCodeButtonText = "I don't have a code",
        brandingCode = "branding_code",
        onBrandingCodeChange = {},
        onSignIn = {},
        onSignInWithoutCode = {},
        onBack = {},
    )
}
