/*
 * Builds cluster marker icons that show a count on a coloured background with the same outline as
 * single listing markers, reusing the base class render, border and merge steps in that order.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.LayoutInflater

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.quanelor.data.common.Color

import unnamed.parseColor

class MultiPinMapMarkerFactory(context: Context) : BaseMapMarkerFactory(context) {

    fun createMarker(size: Int, color: Color): BitmapDescriptor {
        val backgroundBitmap = generateMapMarker(size, color)
        val bitmap = mergeBorderAndBackgroundBitmap(
            generateMapMarkerBorderBitmap(backgroundBitmap),
            backgroundBitmap
        )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun generateMapMarker(size: Int, color: Color): Bitmap {
        val binding =
            com.alsavia.databinding.SearchResultsMapMultipinMarkerBinding.inflate(
                LayoutInflater.from(context)
            )
                .apply {
                    backgroundView.background.setTint(color.parseColor())
                    // SRC_IN keeps the background shape's alpha and replaces its colour with the
                    // tint.
                    backgroundView.background.setTintMode(PorterDuff.Mode.SRC_IN)

                    // Counts of 100 or more display as 99+, so the label never exceeds three
                    // characters.
                    priceTextView.text = if (size >= 100) "99+" else size.toString()
                }

        return getBitmapFromView(binding.root)
    }
}
