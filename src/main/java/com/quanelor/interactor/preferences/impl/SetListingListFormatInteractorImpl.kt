/*
 * Saves a chosen listing list format locally, then reports the same value as an analytics user
 * property, so the stored preference and the reported property stay in step.
 */
package com.quanelor.interactor.preferences.impl

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.interactor.preferences.SetListingListFormatInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

class SetListingListFormatInteractorImpl(
    private val listingListFormatLocalDataSource: ListingListFormatLocalDataSource,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor
) : SetListingListFormatInteractor {
    override fun execute(listingListFormat: ListingListFormat) {
        // The local write comes first; if it throws, the analytics property is never updated.
        listingListFormatLocalDataSource.updateListingListFormat(listingListFormat)
        // Wraps the same format in the ListDisplayFormat property, so the reported value matches
        // what was just saved.
        updateUserPropertiesInteractor.execute(UserProperty.Analytics.ListDisplayFormat(listingListFormat))
    }
}
