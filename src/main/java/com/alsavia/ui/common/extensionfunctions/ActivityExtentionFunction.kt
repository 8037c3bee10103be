package com.alsavia.ui.common.extensionfunctions

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import com.alsavia.ui.common.extensionfunctions.ActivityConstant.PHOTO_HEIGHT_SCREEN_RATIO_1_COL_COLLAPSED
import com.alsavia.ui.common.extensionfunctions.ActivityConstant.RESULT_CODE_NOTIFY_PARENT_REFRESH_DATA_KEY

/**
 * Method to get the screen height
 */
fun Activity.getScreenHeight() : Int {
    // If no display is found, these metrics stay at zero and the height returned is 0.
    val displayMetrics = DisplayMetrics()
    getAppCompatDisplay()?.apply {
        getRealMetrics(displayMetrics)
    }
    return displayMetrics.heightPixels
}

//Utils
fun Activity.getCollapsedPhotoHeightFromRatio() : Int {
    // For example, 2000 px × 0.275 = 550 px; toInt() truncates any fraction.
    return (getScreenHeight() * PHOTO_HEIGHT_SCREEN_RATIO_1_COL_COLLAPSED).toInt()
}

/**
 * Extension function of Activity.
 * Device orientation check
 * @return true if screen is set to "portrait"
 * else false
 */
fun Activity.isPortrait() = getAppCompatDisplay()?.rotation == Surface.ROTATION_0

/**
 * Returns the activity's display, falling back to the window manager's default display
 * below Api 30.
 */
private fun Activity.getAppCompatDisplay() : Display? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay
    }
}

/**
 * Sets an OK result whose intent tells the parent activity to refresh its data.
 */
fun Activity.notifyParentToRefreshData(){
    Intent().apply {
        putExtra(RESULT_CODE_NOTIFY_PARENT_REFRESH_DATA_KEY, true)
        // This only stores the result; the parent receives it when this activity finishes.
        setResult(Activity.RESULT_OK, this)
    }
}
