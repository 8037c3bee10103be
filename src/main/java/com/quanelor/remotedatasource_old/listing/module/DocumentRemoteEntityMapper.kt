/*
 * Maps one raw document entry to a Document, taking its URL from u, description from d and size
 * from s, defaulting missing text to empty strings.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.Document
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class DocumentRemoteEntityMapper {

    fun toDocument(data: Map<String, Any?>): Document {
        val url = Url(RemoteServiceUtil.getKeyValueAsString("u", data, ""))
        val description = RemoteServiceUtil.getKeyValueAsString("d", data, "")
        val size = RemoteServiceUtil.getKeyValueAsInt("s", data)

        return Document(url, description, size)
    }
}
