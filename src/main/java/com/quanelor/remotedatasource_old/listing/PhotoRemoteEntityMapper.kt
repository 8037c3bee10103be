/*
 * Maps one photo entry, read from "url" and "desc", into a Photo, using "" for either key when the
 * lookup yields null.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.common.Url
import com.quanelor.data.listing.Photo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class PhotoRemoteEntityMapper {

    fun toPhoto(data: Map<String, Any?>) = Photo(
        url = Url(RemoteServiceUtil.getKeyValueAsString(REMOTE_PHOTO_URL, data) ?: ""),
        description = RemoteServiceUtil.getKeyValueAsString(REMOTE_PHOTO_DESCRIPTION, data) ?: ""
    )

    private val REMOTE_PHOTO_URL = "url"
    private val REMOTE_PHOTO_DESCRIPTION = "desc"
}
