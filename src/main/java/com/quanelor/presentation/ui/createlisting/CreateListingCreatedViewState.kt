/*
 * Holds the texts for the listing-created screen, each empty by default.
 */
package com.quanelor.presentation.ui.createlisting

class CreateListingCreatedViewState(
    val title: String = "",
    val titleFirstPart: String = "",
    val titleLastPart: String = "",
    val openListingButton: String = "",
)
