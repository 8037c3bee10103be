/*
 * Renders Android views into marker bitmaps and surrounds them with a solid outline. A subclass
 * turns an inflated view into a bitmap with getBitmapFromView, builds an enlarged, tinted copy of
 * it with generateMapMarkerBorderBitmap, then passes both to mergeBorderAndBackgroundBitmap, which
 * draws the original centred on the copy. The border must be generated before the merge, because
 * the merge recycles both inputs and only its returned bitmap stays usable.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.core.content.ContextCompat

import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.mapMarkerBorderSize

abstract class BaseMapMarkerFactory(protected val context: Context) {

    /**
     * Border thickness in pixels, read once on first use; it sets both the enlargement of the
     * border bitmap and the offset at which the original is drawn during the merge.
     */
    private val borderSize by lazy {
        context.mapMarkerBorderSize()
    }

    private val borderColor by lazy {
        ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its own content size, and the view is laid out
     * at exactly that size before drawing, so the bitmap matches it pixel for pixel.
     */
    protected fun getBitmapFromView(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Stretching by 2 * borderSize on each axis leaves a ring of borderSize once the original is
     * centred on it: a 100x40 marker with borderSize 4 becomes 108x48.
     */
    protected fun generateMapMarkerBorderBitmap(mapMarkerBitmap: Bitmap): Bitmap {
        val scaledBitmap = Bitmap.createScaledBitmap(
            mapMarkerBitmap,
            mapMarkerBitmap.width + borderSize * 2,
            mapMarkerBitmap.height + borderSize * 2,
            false
        )

        val borderBitmap = scaledBitmap.tintBitmap(borderColor)

        scaledBitmap.recycle()

        return borderBitmap
    }

    /**
     * SRC_IN keeps each source pixel's alpha but replaces its colour, so the result is a flat
     * silhouette of the marker shape in the given colour.
     */
    private fun Bitmap.tintBitmap(color: Int): Bitmap {
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        val tintBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val tintedCanvas = Canvas(tintBitmap)
        tintedCanvas.drawBitmap(this, 0f, 0f, paint)

        return tintBitmap
    }

    protected fun mergeBorderAndBackgroundBitmap(
        borderBitmap: Bitmap,
        backgroundBitmap: Bitmap
    ): Bitmap {
        val finalBmp =
            Bitmap.createBitmap(borderBitmap.width, borderBitmap.height, borderBitmap.config)
        val mergeCanvas = Canvas(finalBmp)
        mergeCanvas.drawBitmap(borderBitmap, Matrix(), null)
        mergeCanvas.drawBitmap(backgroundBitmap, borderSize.toFloat(), borderSize.toFloat(), null)

        borderBitmap.recycle()
        backgroundBitmap.recycle()

        return finalBmp
    }
}
