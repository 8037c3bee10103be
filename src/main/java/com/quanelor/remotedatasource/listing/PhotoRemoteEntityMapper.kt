/*
 * Maps one photo entry to a Photo. The "url" value is resolved through
 * AbsoluteUrlMapper.toPictureUrl.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.Photo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class PhotoRemoteEntityMapper(private val absoluteUrlMapper: AbsoluteUrlMapper) {

    /**
     * A null "url" becomes an empty string and is still passed to toPictureUrl. A null "desc"
     * becomes an empty description.
     */
    fun toPhoto(data: Map<String, Any>): Photo = Photo(
        url =           absoluteUrlMapper.toPictureUrl(RemoteServiceUtil.getKeyValueAsString("url", data) ?: ""),
        description =   RemoteServiceUtil.getKeyValueAsString("desc", data) ?: ""
    )
}
