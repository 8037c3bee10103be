/*
 * Builds the screen that asks the user to update the app, laid out as one top-aligned, centered
 * column. The column holds a primary-colored header with the error title, a download image and a
 * title line, then one of two branches, and finally an upgrade button. The composable keeps no
 * state of its own: the `doesVersionRequireUpdate` flag picks the branch, and the two callbacks
 * report the user's choice back to the caller. Every text parameter defaults to a `stringResource`
 * lookup, so callers only need to pass the flag and the callbacks.
 */
package com.quanelor.mobile.presentation.ui.upgradeversion

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.R

/**
 * Each string default is resolved at call time through `stringResource`, and a caller can pass any
 * other text in its place.
 */
@Composable
fun UpgradeVersionContent(
    doesVersionRequireUpdate: Boolean,
    onSkipUpgradeSelected: () -> Unit,
    onUpgradeAppSelected: (Context) -> Unit,
    versionErrorTitle: String = stringResource(StringId.VERSION_ERROR_TITLE),
    versionTextTitle: String = stringResource(StringId.VERSION_TEXT_TITLE),
    versionSkipButtonText: String = stringResource(StringId.VERSION_SKIP_BUTTON),
    versionTextMessage: String = stringResource(StringId.VERSION_TEXT_MESSAGE),
    versionErrorUpdateButtonText: String = stringResource(StringId.VERSION_ERROR_UPDATE_BUTTON),
) {
    // The context is read here, during composition, because `LocalContext.current` is
    // composable-only and cannot be read inside the non-composable `onClick` lambda below.
    val currentContext = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primary)
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 60.dp, top = 0.dp)
                    .background(MaterialTheme.colors.primary)
            ) {

            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The 90dp spacer plus the title's 40dp start padding places the header text 130dp
                // from the header's left edge.
                Spacer(
                    modifier = Modifier.width(90.dp)
                )
                CLText(
                    text = versionErrorTitle,
                    modifier = Modifier.padding(start = 40.dp, top = 40.dp, end = 20.dp, bottom = 40.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Padding is applied after `size`, so it eats into the 200dp box: the image draws in 170dp
        // of width (200 minus 15 minus 15) and 65dp of height (200 minus 120 minus 15).
        Image(
            painter = painterResource(id = R.drawable.ic_download),
            contentDescription = "App Name",
            modifier = Modifier
                .size(200.dp, 200.dp)
                .padding(start = 15.dp, top = 120.dp, end = 15.dp, bottom = 15.dp)
        )
        CLText(
            text = versionTextTitle,
            modifier = Modifier.padding(start = 0.dp, top = 70.dp, end = 20.dp, bottom = 10.dp),
            color = Color.Black,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
        )

        // When an update is required, there is no skip button, and the upgrade button below is the
        // only action. The 150dp spacer keeps that button pushed down toward where it would sit in
        // the optional-update branch.
        if (doesVersionRequireUpdate) {
            CLText(
                text = versionTextMessage,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                color = Color.Black,
                fontSize = 20.sp,
            )

            Spacer(modifier = Modifier.height(150.dp))
        } else {
            // In the optional-update branch, the skip button gets the outlined look: a 1dp primary
            // border, outlined colors and primary-colored text, so it reads as the secondary
            // action.
            Button(onClick = { onSkipUpgradeSelected() }, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 200.dp, end = 20.dp, bottom = 10.dp), shape = RoundedCornerShape(20), border = BorderStroke(1.dp, MaterialTheme.colors.primary), colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.primary)) {
                CLText(text = versionSkipButtonText, color = MaterialTheme.colors.primary)
            }
        }

        // The upgrade button shows in both branches with default filled colors and passes the
        // composition's context to the caller's upgrade handler.
        Button(onClick = { onUpgradeAppSelected(currentContext) }, modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp)) {
            CLText(text = versionErrorUpdateButtonText, color = Color.White)
        }
    }
}

@Preview
@Composable
fun UpgradeVersionPreview() {
    // The preview renders the forced-update branch with no-op callbacks and the default localized
    // strings.
    UpgradeVersionContent(doesVersionRequireUpdate = true, onSkipUpgradeSelected = { }, onUpgradeAppSelected = { })
}
