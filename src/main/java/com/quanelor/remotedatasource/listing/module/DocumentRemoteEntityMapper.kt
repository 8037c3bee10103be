/*
 * Maps one raw document entry to a Document: "u" holds the link, which is converted through
 * AbsoluteUrlMapper, "d" holds the text and "s" holds the size.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.Document
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper

class DocumentRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper
) {
    fun toDocument(data: Map<String, Any?>): Document {
        val url: String = RemoteServiceUtil.getKeyValueAsString("u", data, "")

        return Document(
            url = absoluteUrlMapper.toDataUrl(url),
            text = RemoteServiceUtil.getKeyValueAsString("d", data, ""),
            size = RemoteServiceUtil.getKeyValueAsInt("s", data)
        )
    }
}
