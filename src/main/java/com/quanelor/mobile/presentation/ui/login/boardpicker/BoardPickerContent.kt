/*
 * Draws a board-selection screen for one province: a top bar with a back action, a title, an item
 * picker, and then the current selection's label above a confirm button. The screen keeps no state
 * of its own. The caller supplies selectedItem, and each pick goes out through onSelectionChanged.
 * The caller must pass the new item back in before the picker and the label can change. Confirm
 * and back only call their callbacks, and the preview renders the screen with sample items.
 */
package com.quanelor.mobile.presentation.ui.login.boardpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.branding.BrandingColors
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.component.picker.ItemPicker
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.quanelor.mobile.presentation.ui.theme.LightGrayBackgroundColor as lightGrayBackgroundColor
import com.quanelor.presentation.ui.login.data.PickerItem

/**
 * The label shown near the bottom always comes from selectedItem, whatever pickerItems contains,
 * so the caller decides what each item reads as.
 */
@Composable
fun BoardPickerContent(
    province: String,
    selectedItem: PickerItem,
    pickerItems: List<PickerItem>,
    onSelectionChanged: (PickerItem) -> Unit,
    onConfirmSelection: () -> Unit,
    onBack: () -> Unit,
    brandingColors: BrandingColors
) {
    /**
     * Page structure
     */
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {

        /**
         * Top Bar
         */
        TopAppBarWithBack(
            title = province,
            onBack = onBack
        )
        // The three child columns split this column's height by weight 0.5, 2 and 0.7, out of a
        // total of 3.2. That gives the title about 16%, the picker about 62%, and the label and
        // button area about 22%.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            /**
             * Picker title
             */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 0.5f)
                    .padding(
                        start = 0.dp,
                        top = 10.dp,
                        bottom = 0.dp,
                        end = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is looked up by StringId instead of being hard-coded. At 30sp it may
                // wrap inside the small title band.
                CLText(
                    text = stringResource(StringId.LOGIN_SELECT_BOARD_TITLE),
                    modifier = Modifier.padding(10.dp),
                    fontSize = 30.sp,
                    textAlign = TextAlign.Center
                )
            }


            /**
             * Picker
             */
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 2f)
                    .background(lightGrayBackgroundColor),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lambda only forwards the picked item, so ItemPicker shows whatever
                // selectedItem the caller passes on the next recomposition.
                ItemPicker(
                    selectedItem = selectedItem,
                    pickerItems = pickerItems,
                    onStateChanged = { item ->
                        onSelectionChanged(item)
                    },
                    brandingColors = brandingColors
                )
            }

            /**
             * Selected item name and confirm button
             */

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 0.7f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Within the bottom band, this row's weight of 1.1 against the button row's 1
                // gives it about 52% of the height (1.1 / 2.1).
                Row(
                    modifier = Modifier
                        .weight(1.1f)
                        .padding(
                            start = 10.dp,
                            end = 10.dp,
                            top = 20.dp,
                            bottom = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label is tinted with the branding primary colour, converted to a Compose
                    // colour by toComposeColor.
                    CLText(
                        text = selectedItem.label,
                        textAlign = TextAlign.Center,
                        fontSize = 25.sp,
                        color = brandingColors.primary.toComposeColor(),
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Passing true for fill makes this row take its whole weighted share, so it stays
                // about 48% of the band however small the button is.
                Row(
                    modifier = Modifier
                        .weight(1f, true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The button has no enabled condition, so it can be pressed with any
                    // selection, including a NoSelection item. Deciding what to do with the
                    // current item is left to onConfirmSelection.
                    Button(
                        onClick = {
                            onConfirmSelection()
                        },
                        content = boardPickerContentConfirmText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                                top = 0.dp,
                                bottom = 10.dp,
                            )
                    )
                }

            }

        }

    }

}

/**
 * Renders the screen in the IDE preview with default BrandingColors.
 */
@Preview
@Composable
fun BoardPickerPreview() {
    // Every callback is a no-op and selectedItem is fixed, so picking an item in the preview never
    // changes the label shown.
    BoardPickerContent(
        province = "Quebec",
        selectedItem = PickerItem.NoSelection(),
        pickerItems = listOf(
            PickerItem.NoSelection("Select a board"),
            PickerItem.Selectable("Centris"),
            PickerItem.OtherSelection("Other")
        ),
        onSelectionChanged = {},
        onConfirmSelection = {},
        onBack = {},
        brandingColors = BrandingColors()
    )
}
