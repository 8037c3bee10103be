/*
 * Draws a drawable inside text so that it sits centered on the line's vertical middle rather than
 * on the baseline. getSize widens the line's font metrics when the drawable is taller than the
 * font, and reports the width including both paddings. draw then translates the canvas so the
 * drawable's middle lands on the text's middle.
 */
package com.alsavia.ui.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Copy of ImageSpan so a drawable can be vertically centered with text
 */
@Suppress("unused")
class DrawableSpan(
        drawable: Drawable,
        var paddingStart: Int = 0,
        var paddingEnd: Int = 0,
        val useTextAlpha: Boolean
) : ImageSpan(drawable) {

    /**
     * For example, with font top -20 and bottom 6 (height 26) and a 40-pixel-high drawable, the
     * center is -7, so ascent and top become -27 and descent and bottom become 13.
     */
    override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int, end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fontMetricsInt != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            // A drawable shorter than the font keeps the line at full font height.
            val drHeight = maxOf(fontHeight, rect.bottom - rect.top)
            val centerY = fmPaint.top + fontHeight / 2
            fontMetricsInt.ascent = centerY - drHeight / 2
            fontMetricsInt.descent = centerY + drHeight / 2
            fontMetricsInt.top = fontMetricsInt.ascent
            fontMetricsInt.bottom = fontMetricsInt.descent
        }
        // paddingEnd only adds space after the drawable, since draw offsets by paddingStart alone.
        return rect.width() + paddingStart + paddingEnd
    }

    override fun draw(
            canvas: Canvas, text: CharSequence,
            start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = drawable
        // Saving before the translate lets restore undo it, so later spans draw at their own
        // positions.
        canvas.save()
        val fmPaint = paint.fontMetricsInt
        val fontHeight = fmPaint.descent - fmPaint.ascent
        // Centers on ascent and descent here, while getSize used top and bottom. For example, y
        // 100, ascent -16 and descent 4 give 94, and a 30-pixel drawable is drawn from 79.
        val centerY = y + fmPaint.descent - fontHeight / 2
        if (paddingStart != 0) {
            canvas.translate(x + paddingStart, (centerY - b.bounds.height() / 2).toFloat())
        } else {
            canvas.translate(x, (centerY - b.bounds.height() / 2).toFloat())
        }
        // When off, the drawable keeps whatever alpha it already had.
        if (useTextAlpha) {
            val a = Color.alpha(paint.color)
            b.alpha = a
        }
        b.draw(canvas)
        canvas.restore()
    }
}
