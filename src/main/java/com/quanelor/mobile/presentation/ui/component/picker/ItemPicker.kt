/*
 * Shows picker items by label in a string picker tinted with the branding primary color. The
 * selected index lives in remembered state, and index callbacks are mapped back to items.
 */
package com.quanelor.mobile.presentation.ui.component.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle

import com.example.composeapp.ui.component.StringPicker
import com.quanelor.data.branding.BrandingColors
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.presentation.ui.login.data.PickerItem

@Composable
fun ItemPicker(
    selectedItem: PickerItem,
    pickerItems: List<PickerItem>,
    onStateChanged: (PickerItem) -> Unit = {},
    brandingColors: BrandingColors,
) {
    // This is computed only once, so later changes to selectedItem are ignored; an item not in the
    // list gives -1.
    val state = remember { mutableStateOf(pickerItems.indexOf(selectedItem)) }
    StringPicker(
        state = state,
        items = pickerItems.map { it.label },
        textStyle = TextStyle(color = brandingColors.primary.toComposeColor()),
        onValueChanged = { idx -> onStateChanged(pickerItems[idx]) })
}
