/*
 * Maps the remote Centris profile URL response into the data-layer CentrisProfileUrl.
 */
package com.quanelor.datasource.remote.user.centrisprofile.mapper

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Url
import com.quanelor.datasource.remote.user.centrisprofile.data.response.CentrisProfileUrlResponse

class CentrisProfileRemoteEntityMapper {
    /**
     * Takes the url and payload from the response body; the Url's second argument is always an
     * empty string.
     */
    fun toCentrisProfile(response: CentrisProfileUrlResponse): CentrisProfileUrl =
        CentrisProfileUrl(Url(response.body.url, ""), response.body.payload)
}
