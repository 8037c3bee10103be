/*
 * Pairs a wizard step with whether showNext() has left it.
 */
package com.quanelor.presentation.ui.createlisting

data class StepIndicatorState(
    val type: PanelType = PanelType.STARTUP,
    val isCompleted: Boolean = false
)
