/*
 * Shows a full-screen no-connectivity screen with a title, a draggable Wi-Fi-off icon, explanatory
 * text, and retry and close buttons, and posts a toast for each string a status flow emits.
 * Touches on the icon are reported through start and stop callbacks. When swiping is on, dragging
 * the icon far enough down fires the secret-mode callback and snaps the icon back. The drag
 * position is kept in two remembered states, which are reset whenever the screen is composed with
 * swiping off, and a preview renders the screen with fixed strings and no-op callbacks.
 */
package com.quanelor.mobile.presentation.ui.launcher

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.button.AccentColorButton
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.alsavia.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

/**
 * The text parameters default to localized strings looked up by StringId, so callers need only
 * pass the flow and the callbacks. onStartOnTouch and onStopOnTouch fire on every press and
 * release of the icon, whether or not isSwipeable is true, and retry and close are wired to the
 * two buttons.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun NoConnectivityContent(
        errorTitle: String = stringResource(StringId.ERROR_NO_CONNECTIVITY_TITLE),
        errorDescription: String = stringResource(StringId.ERROR_NO_CONNECTIVITY_DESCRIPTION),
        errorInstruction: String = stringResource(StringId.ERROR_NO_CONNECTIVITY_INSTRUCTIONS),
        errorClose: String = stringResource(StringId.COMMON_CLOSE),
        errorRetry: String = stringResource(StringId.ERROR_NO_CONNECTIVITY_RETRY_NOW),
        hostSwitchStatusMessage: kotlinx.coroutines.flow.Flow<String>,
        isSwipeable: Boolean = false,
        onStartOnTouch: () -> Unit,
        onStopOnTouch: () -> Unit,
        onActivateSecretMode: () -> Unit,
        retry: () -> Unit,
        close: () -> Unit
) {
    val context = LocalContext.current
    // Vertical pixel offset applied to the icon; it never goes below zero because only positive
    // drag results are stored.
    val iconOffsetY = remember { mutableStateOf(0f) }
    // Pointer y, in pixels, recorded at ACTION_DOWN and used as the reference point for every
    // later move.
    val touchOffsetY = remember { mutableStateOf(0f) }

    // Recomposing with swiping off zeroes both offsets, so the icon returns to its laid-out
    // position.
    if (!isSwipeable) {
        iconOffsetY.value = 0f
        touchOffsetY.value = 0f
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // maxHeight is in dp, so it is converted to pixels to be comparable with the pixel offsets
        // used in the drag logic.
        val screenHeight = with(LocalDensity.current) { maxHeight.toPx() }

        // SpaceBetween spreads the title, icon, text block and button block over the full height.
        Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CLText(
                    text = errorTitle,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
            )

            Icon(
                    imageVector = Icons.Filled.WifiOff,
                    contentDescription = null,
                    modifier =
                            Modifier.size(156.dp)
                                    .offset { IntOffset(x = 0, y = iconOffsetY.value.roundToInt()) }
                                    .pointerInteropFilter {
                                        // The filter returns true for every event, so the icon
                                        // consumes the whole gesture, including the moves and the
                                        // release.
                                        when (it.action) {
                                            android.view.MotionEvent.ACTION_DOWN -> {
                                                onStartOnTouch()
                                                touchOffsetY.value = it.y
                                            }
                                            android.view.MotionEvent.ACTION_UP -> {
                                                onStopOnTouch()
                                            }
                                            android.view.MotionEvent.ACTION_MOVE -> {
                                                if (isSwipeable) {
                                                    // Each move adds the distance between the current
                                                    // pointer y and the ACTION_DOWN y to the stored
                                                    // offset; with a down at y=50 and a move at y=80, an
                                                    // offset of 0 becomes 30, and a further move at y=90
                                                    // makes it 70.
                                                    val nextOffset =
                                                            iconOffsetY.value +
                                                                    (it.y - touchOffsetY.value)
                                                    // Drags that would put the icon at or above its
                                                    // start give a non-positive value, which is ignored,
                                                    // so the icon only moves downward from its place.
                                                    if (nextOffset > 0) {
                                                        iconOffsetY.value = nextOffset
                                                        // Remaining distance between the icon's offset and
                                                        // the box height; for a 2400 px tall box the
                                                        // callback fires once the offset reaches 1400 px,
                                                        // since 2400 - 1400 = 1000.
                                                        val deltaY =
                                                                screenHeight - iconOffsetY.value
                                                        println(deltaY)
                                                        if (deltaY <= 1000) {
                                                            // Icon dragged far enough down
                                                            onActivateSecretMode()
                                                            // Snaps the icon back to its laid-out position right
                                                            // after the callback fires.
                                                            iconOffsetY.value = 0f
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {}
                                        }
                                        true
                                    },
                    tint = if (isSwipeable) MaterialTheme.colors.primary else Color.Black
            )

            Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                CLText(
                        text = errorDescription,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6,
                )

                CLText(
                        text = errorInstruction,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.text_color_secondary),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle1,
                )
            }

            Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                // Retry uses the shared accent button, and the close button below it uses the
                // neutral color resource with white text, so the two actions look distinct.
                AccentColorButton(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        text = errorRetry,
                        onClick = { retry() }
                )

                Button(
                        onClick = { close() },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        colors =
                                ButtonDefaults.buttonColors(
                                        backgroundColor =
                                                colorResource(
                                                        id = R.color.common_button_neutral_color
                                                )
                                )
                ) { CLText(text = errorClose, color = Color.White) }
            }
        }

        // The key is a constant, so collection starts once when this content enters composition
        // and is not restarted if a different flow is passed later; it is cancelled when the
        // content leaves composition.
        LaunchedEffect("hostSwitchStatusMessage") {
            // Each emitted string is shown as a long toast using the context captured during
            // composition, and collect() keeps the coroutine suspended until the flow completes.
            hostSwitchStatusMessage
                    .onEach { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                    .collect()
        }
    }
}

@Preview
@Composable
fun NoConnectivityPreview() {
    // Passes literal strings in place of resource lookups and a single-value flow, and every
    // callback does nothing, so the layout can be rendered without the app's string source or
    // touch handling.
    NoConnectivityContent(
            errorTitle = "No Signal!",
            errorDescription = "Your internet connection might have a problem.",
            errorInstruction =
                    "Deactivate the airplane mode, reboot your device or connect to a " +
                            "reliable Wi-Fi network. Otherwise, try again later when the signal is better.",
            errorRetry = "Retry Now",
            errorClose = "Close",
            hostSwitchStatusMessage = kotlinx.coroutines.flow.flowOf("Status"),
            onStartOnTouch = {},
            onStopOnTouch = {},
            onActivateSecretMode = {},
            retry = {},
            close = {}
    )
}
