package com.alsavia.ui.offmarketlisting.components

import androidx.annotation.DrawableRes
import com.quanelor.data.label.LabelValue

/**
 * This class extends the LabelValue class and adds an icon and a lambda function that is
 * called when the label value is clicked.
 *
 * @param label The label of the clickable label value.
 * @param value The value of the clickable label value.
 * @param iconRes The icon shown with the clickable label value.
 * @param clicked The lambda that will be called when the clickable label value is clicked.
 */

class IconClickableLabelValue(
    label: String?,
    value: String?,
    @DrawableRes val iconRes: Int,
    val clicked: (String) -> Unit
) : LabelValue(label, value)
