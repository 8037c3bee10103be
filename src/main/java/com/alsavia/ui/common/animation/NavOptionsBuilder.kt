package com.alsavia.ui.common.animation

import androidx.navigation.NavOptions
import com.alsavia.R

/**
 * The navigation options of a forward move between screens: the new screen slides in from the
 * right, and going back slides it out to the right.
 */
fun buildNavOption(): NavOptions = NavOptions.Builder()
    .setEnterAnim(R.anim.slide_in_right)
    .setExitAnim(R.anim.slide_out_left)
    .setPopEnterAnim(R.anim.slide_in_left)
    .setPopExitAnim(R.anim.slide_out_right)
    .build()
