/*
 * Renders a search form with one outlined text field per entry of inputValues, a reset button and
 * a search button, and shows each string emitted by noEntryMessage as a short toast. The fields
 * display only what inputValues holds, so typed text appears only after the caller passes back an
 * updated list in response to onValueChange, which receives the field's index and new text. A
 * single FocusRequester is attached to the first field and also used by the reset button, which
 * moves focus back to the top of the form after onReset.
 */
package com.quanelor.mobile.presentation.ui.searchbynumber

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.component.button.AccentColorButton
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberItem
import com.alsavia.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * noEntryMessage defaults to an empty flow, so when no argument is given no toast is shown.
 */
@Composable
fun SearchByNumberContent(
    inputValues: List<SearchByNumberItem>,
    onValueChange: (Int, String) -> Unit,
    onReset: () -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit,
    toolbarTitle: String,
    noEntryMessage: Flow<String> = flowOf()
) {
    // The context read here serves both the label colour lookup and the toasts raised in the
    // LaunchedEffect below.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Remembered so the same requester survives recomposition; the reset button must call
        // requestFocus on the same instance that is attached to the first field.
        val focusRequester = remember { FocusRequester() }

        TopAppBarWithBack(title = toolbarTitle, onBack = onBack)

        // weight(1f) gives this scrolling list the height left over, keeping the button row pinned
        // beneath it however many fields there are.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The index reported back is the position in inputValues; for example, editing the
            // third field calls onValueChange(2, text).
            inputValues.forEachIndexed { index, item ->
                OutlinedTextField(
                    value = item.value,
                    onValueChange = { onValueChange(index, it.trim()) },
                    modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 18.dp)
                        .padding(vertical = 4.dp).run {
                            // Only the first field receives focus after a reset
                            if (index == 0) {
                                // The reset button's requestFocus depends on this attachment, so
                                // it needs inputValues to contain at least one item.
                                focusRequester(focusRequester)
                            } else this
                        },
                    label = {
                        CLText(
                            item.placeholder,
                            color = Color(
                                ContextCompat.getColor(
                                    context,
                                    R.color.darkest_gray
                                )
                            )
                        )
                    },
                    trailingIcon = {
                        if (item.value.isNotEmpty()) {
                            // The clear icon appears only while the field has text; tapping it
                            // reports an empty string for that index.
                            Icon(
                                Icons.Rounded.Close,
                                modifier = Modifier.background(Color.Gray, CircleShape)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Clearing goes through the same callback as typing, so
                                        // the caller handles both cases in one place.
                                        onValueChange(index, "")
                                    },
                                tint = Color.White,
                                contentDescription = null
                            )
                        }
                    }
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // onReset runs before focus is requested, so the caller's reset is issued first and
            // focus then lands on the first field.
            Button(
                onClick = {
                    onReset()
                    focusRequester.requestFocus()
                },
                modifier = Modifier.weight(1f).padding(start = 8.dp, end = 4.dp, bottom = 6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.common_button_neutral_color)),
                content = `ComposableSingletons$SearchByNumberContentKt`.`lambda-1`
            )

            // Search only forwards the click; reading the entered values is left to the caller
            // through the state it already holds.
            AccentColorButton(
                modifier = Modifier.weight(1f).padding(start = 4.dp, end = 8.dp, bottom = 6.dp),
                text = stringResource(StringId.COMMON_SEARCH),
                onClick = { onSearch() }
            )
        }
    }
    // The constant key starts the collection once, when this content enters composition, and
    // recomposition does not restart it; leaving composition cancels it.
    LaunchedEffect("noEntry") {
        // Each emitted message becomes its own short toast, shown in the order the flow emits
        // them.
        noEntryMessage
            .onEach { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            .collect()
    }
}
