/*
 * Renders a screen that asks the user to choose between two application types and reports the
 * choice through one of two callbacks. A weighted upper box holds a message at its top, an image
 * at its center and a title at its bottom. Two full-width buttons sit beneath that box. The
 * composable keeps no state, so the caller decides what each selection does.
 */
package com.quanelor.mobile.presentation.ui.login.applicationtypepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

import com.alsavia.R

@Composable
fun ApplicationTypePickerContent(
    onConsumerTypeSelected: () -> Unit,
    onAgentTypeSelected: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives this box all the height left over after the button column is measured.
        // This keeps the buttons pinned to the bottom on any screen height. Each child below sets
        // its own align, so TopStart is only the fallback.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            Alignment.TopStart
        ) {
            CLText(
                text = stringResource(StringId.LOGIN_SELECT_APPLICATION_TYPE_MESSAGE),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        start = 15.dp,
                        top = 30.dp,
                        end = 15.dp,
                        bottom = 15.dp
                    ),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            // Centered in the box, so it stays midway between the top message and the bottom title
            // as the box height changes.
            Image(
                painter = painterResource(R.drawable.login_app_name),
                contentDescription = "App Name",
                modifier = Modifier.align(Alignment.Center)
            )
            CLText(
                text = stringResource(StringId.LOGIN_SELECT_APPLICATION_TYPE_TITLE),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(vertical = 15.dp),
                fontSize = 20.sp
            )
        }
        Column {
            // This button has 20dp top and 10dp bottom padding, and the agent button below has
            // 10dp top and 20dp bottom. Together they give 20dp outer margins and a 20dp gap
            // between the two buttons.
            Button(
                onConsumerTypeSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 10.dp
                    ),
                content = applicationTypePickerConsumerLabel
            )
            Button(
                onAgentTypeSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                content = applicationTypePickerAgentLabel
            )
        }
    }
}

@Composable
fun ApplicationTypePickerPreview() {
    // Passes empty lambdas, so pressing either button here triggers no action.
    ApplicationTypePickerContent(
        onConsumerTypeSelected = {},
        onAgentTypeSelected = {}
    )
}
