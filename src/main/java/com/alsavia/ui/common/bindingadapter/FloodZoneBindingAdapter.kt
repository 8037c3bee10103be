/*
 * Two data-binding adapters turn a 1-based flood zone number into a tint colour and a name, read
 * from resource arrays at index zone minus one, so zone 1 uses the first entry of each.
 */
package com.alsavia.ui.common.bindingadapter

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.alsavia.R

@BindingAdapter(value = ["floodZoneColor"], requireAll = false)
fun setFloodZoneColor(
    imageView: ImageView,
    floodZone: Int,
) {
    val context = imageView.context
    val colorList = context.resources.obtainTypedArray(R.array.flood_zone_color)
    val color = colorList.getColor(floodZone - 1, 0)

    imageView.setColorFilter(color)
    // The colour is read before the array is recycled, because the array must not be used after
    // recycling.
    colorList.recycle()
}

@BindingAdapter(value = ["floodZoneName"], requireAll = false)
fun setFloodZoneName(
    textView: TextView,
    floodZone: Int,
) {
    val context = textView.context
    val names = context.resources.getStringArray(R.array.flood_zone_name)

    textView.text = names[floodZone - 1]
}
