package com.quanelor.presentation.ui.favorite

import com.quanelor.data.listing.favorite.FavoriteStatusType

/**
 * Asks the view to show the status type picker for the current favorite.
 */
data class FavoriteStatusTypePickerEvent(
    val currentType: FavoriteStatusType,
    val supportedTypes: List<FavoriteStatusType>,
)
