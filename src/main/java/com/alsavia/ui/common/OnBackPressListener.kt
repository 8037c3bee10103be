package com.alsavia.ui.common

/**
 * A fragment that can handle the back press itself.
 */
interface OnBackPressListener {
    /**
     * True when the back press was handled here.
     */
    fun onBackPressed(): Boolean
}
