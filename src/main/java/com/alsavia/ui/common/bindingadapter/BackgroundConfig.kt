/*
 * Holds a banner background's corner radius, which defaults to square, and its alpha from 0 to
 * 255.
 */
package com.alsavia.ui.common.bindingadapter

import androidx.annotation.Dimension
import androidx.annotation.IntRange

internal data class BackgroundConfig(
    @Dimension val cornerRadii: Int = 0,
    @IntRange(from = 0, to = 255) val alpha: Int,
)
