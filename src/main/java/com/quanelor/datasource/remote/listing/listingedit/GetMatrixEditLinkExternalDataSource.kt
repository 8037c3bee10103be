/*
 * Declares a suspending fetch of an edit link string for a listing id.
 */
package com.quanelor.datasource.remote.listing.listingedit

import com.quanelor.data.Response

interface GetMatrixEditLinkExternalDataSource {
    suspend fun getMatrixEditLink(listingId: String): Response<String>
}
