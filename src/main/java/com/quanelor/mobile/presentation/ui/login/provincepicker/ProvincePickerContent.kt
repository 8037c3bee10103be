/*
 * Lays out a full-screen province picker in three stacked bands: a centered title, an ItemPicker
 * on a light gray background, and a bottom band with the current selection's label above a confirm
 * button. The composable keeps no state of its own. The caller supplies selectedItem and must feed
 * changes reported through onSelectionChanged back into it for the picker and label to update.
 * Confirmation goes out separately through onConfirmSelection, so a caller can follow selections
 * without committing them.
 */
package com.quanelor.mobile.presentation.ui.login.provincepicker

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.branding.BrandingColors
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.ui.component.picker.ItemPicker
import com.quanelor.mobile.presentation.ui.theme.LightGrayBackgroundColor as lightGrayBackgroundColor
import com.quanelor.presentation.ui.login.data.PickerItem

@Composable
fun ProvincePickerContent(
    selectedItem: PickerItem,
    pickerItems: List<PickerItem>,
    viewTitle: String,
    onSelectionChanged: (PickerItem) -> Unit,
    onConfirmSelection: () -> Unit,
    brandingColors: BrandingColors
) {
    // Band heights are split by weight out of 3.1 in total: the title gets 0.5 (about 16%), the
    // picker 2 (about 65%) and the bottom band 0.6 (about 19%) of the column's height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //first section, for the picker title
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CLText(
                text = viewTitle,
                modifier = Modifier.padding(10.dp),
                fontSize = 30.sp,
                textAlign = TextAlign.Center
            )
        }
        //second section, for the picker
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f)
                .background(lightGrayBackgroundColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each new selection from the picker is forwarded unchanged to the caller, and nothing
            // here stores it.
            ItemPicker(selectedItem, pickerItems, { newSelection -> onSelectionChanged(newSelection) }, brandingColors)
        }
        //Third section, for the selected item and button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Within the bottom band, the label row takes 1.2 of 2.2 weight (about 55%) and the
            // button row takes the remaining 1 (about 45%).
            Row(
                modifier = Modifier
                    .weight(1.2f)
                    .padding(10.dp, 20.dp, 10.dp, 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows the label of whatever selectedItem the caller last passed in, tinted with
                // the branding primary color.
                CLText(
                    text = selectedItem.label,
                    color = brandingColors.primary.toComposeColor(),
                    fontSize = 25.sp,
                    textAlign = TextAlign.Center
                )
            }
            Row(
                modifier = Modifier
                    .weight(1f, fill = true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = { onConfirmSelection() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    content = `ComposableSingletons$ProvincePickerContentKt`.`lambda-1`
                )
            }
        }
    }
}

@Preview
@Composable
fun ProvincePickerPreview() {
    // The no-op callbacks mean the preview renders a fixed state with nothing selected, while the
    // list mixes NoSelection, Selectable and OtherSelection items.
    ProvincePickerContent(
        selectedItem = PickerItem.NoSelection(),
        pickerItems = listOf(
            PickerItem.NoSelection("Select a province"),
            PickerItem.Selectable("Alberta"),
            PickerItem.Selectable("Quebec"),
            PickerItem.Selectable("Ontario"),
            PickerItem.OtherSelection("Other")
        ),
        viewTitle = "Select a Province",
        onSelectionChanged = {},
        onConfirmSelection = {},
        brandingColors = BrandingColors()
    )
}
