/*
 * Converts the remote response status entity into the data-layer ResponseStatus, copying each of
 * its seven fields unchanged.
 */
package com.quanelor.datasource.remote.common.service.response.mapper

import com.quanelor.data.common.ResponseStatus
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity

class ResponseStatusRemoteEntityMapper {

    /**
     * The remote field subcode lands in subCode, and no value is checked or defaulted here.
     */
    fun toResponseStatus(remoteEntity: ResponseStatusRemoteEntity) = ResponseStatus(
        code = remoteEntity.code,
        subCode = remoteEntity.subcode,
        title = remoteEntity.title,
        messages = remoteEntity.messages,
        details = remoteEntity.details,
        httpsUrl = remoteEntity.httpsUrl,
        refValuesVersion = remoteEntity.refValuesVersion
    )
}
