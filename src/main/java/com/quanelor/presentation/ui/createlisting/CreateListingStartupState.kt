/*
 * Immutable text for the startup panel; every string defaults to empty and type defaults to
 * STARTUP.
 */
package com.quanelor.presentation.ui.createlisting

class CreateListingStartupState(
    val title: String = "",
    val titleFirstPart: String = "",
    val titleLastPart: String = "",
    val instructions: String = "",
    val startButtonLabel: String = "",
    val type: PanelType = PanelType.STARTUP
)
