/*
 * Builds a listing's link set from three string fields, passing each one through the injected
 * AbsoluteUrlMapper.toDataUrl.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingUrl
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class ListingUrlRemoteEntityMapper(private val absoluteUrlMapper: AbsoluteUrlMapper) {


    /**
     * Reads the keys "shr_url", "print_url" and "vtour". A missing key reaches toDataUrl as an
     * empty string, so that mapper decides what an absent link becomes.
     */
    fun toListingUrl(data: Map<String, Any>): ListingUrl = ListingUrl(
        url =           absoluteUrlMapper.toDataUrl(RemoteServiceUtil.getKeyValueAsString("shr_url", data, "")),
        printUrl =      absoluteUrlMapper.toDataUrl(RemoteServiceUtil.getKeyValueAsString("print_url", data, "")),
        virtualTourUrl= absoluteUrlMapper.toDataUrl(RemoteServiceUtil.getKeyValueAsString("vtour", data, ""))
    )
}
