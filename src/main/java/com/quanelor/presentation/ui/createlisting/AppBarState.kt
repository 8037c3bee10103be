/*
 * Holds app bar settings as immutable values; by default only the close button is visible.
 */
package com.quanelor.presentation.ui.createlisting

data class AppBarState(
    val title: String = "",
    val isBackButtonVisible: Boolean = false,
    val nextButtonLabel: String = "",
    val isNextButtonVisible: Boolean = false,
    val isCloseButtonVisible: Boolean = true
)
