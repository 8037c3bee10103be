/*
 * Immutable state of six text labels, a ratio and a maximum height; labels default to empty, ratio
 * to 1.0 and maxHeight to 1.
 */
package com.quanelor.presentation.ui.createlisting

data class CreateListingPhotosViewState(
    val title: String = "",
    val launchCameraButton: String = "",
    val launchGalleryButton: String = "",
    val cropTitle: String = "",
    val iOSPermissionErrorMessage: String = "",
    val addButton: String = "",
    val ratio: Double = 1.0,
    val maxHeight: Int = 1
)
