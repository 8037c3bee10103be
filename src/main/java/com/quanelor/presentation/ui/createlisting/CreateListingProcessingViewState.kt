package com.quanelor.presentation.ui.createlisting

/**
 * Empty strings until initialize or a timer tick replaces the state.
 */
data class CreateListingProcessingViewState(
    val processingText: String = "",
    val titleFirstPart: String = "",
    val titleLastPart: String = ""
)
