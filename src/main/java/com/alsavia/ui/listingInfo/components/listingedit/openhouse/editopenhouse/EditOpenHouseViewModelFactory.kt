package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.data.usecases.openhouse.PublishOpenHouseValidator
import com.alsavia.repository.OpenHouseRepository

/**
 * Every requested class gets an EditOpenHouseViewModel editing [openHouse] of the given listing
 * version; an empty open house is a new one.
 */
class EditOpenHouseViewModelFactory(
    private val listingId: String,
    private val listingVersion: String,
    private val openHouse: OpenHouse,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditOpenHouseViewModel(
            listingId,
            listingVersion,
            openHouse,
            OpenHouseRepository(),
            PublishOpenHouseValidator()
        ) as T
    }
}
