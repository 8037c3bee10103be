/*
 * Snapshot of wizard navigation. getCurrentPanel() returns UNDEFINED instead of throwing when the
 * index is past the list, so the empty default reports UNDEFINED and isStepPanelVisible() is true
 * for it.
 */
package com.quanelor.presentation.ui.createlisting

data class CreateListingViewState(
    val appBar: AppBarState = AppBarState(),
    val stepIndicators: List<StepIndicatorState> = listOf(),
    val panels: List<PanelType> = listOf(),
    val currentPanelIndex: Int = 0
) {
    companion object {
        val emptyInstance: CreateListingViewState
            get() = CreateListingViewState()
    }

    fun getCurrentPanel(): PanelType {
        return if (currentPanelIndex < panels.size) panels[currentPanelIndex] else PanelType.UNDEFINED
    }

    fun isStepPanelVisible(): Boolean {
        return getCurrentPanel() != PanelType.STARTUP
    }
}
