/*
 * Turns a JSON status object into a ResponseStatusRemoteEntity, with code and subcode read as
 * integers (falling back to 0), message as a string list, and title, detail and ver as strings
 * (falling back to empty). The JSON key detail fills the details field. The class only forwards to
 * the extension function.
 */
package com.quanelor.remotedatasource.interceptor.mapper

import com.quanelor.remotedatasource.common.parseInt
import com.quanelor.remotedatasource.common.parseString
import com.quanelor.remotedatasource.common.parseStringList
import com.quanelor.remotedatasource.entities.common.ResponseStatusRemoteEntity

import org.json.JSONObject

internal fun JSONObject.toResponseStatusRemoteEntity(): ResponseStatusRemoteEntity {
    return ResponseStatusRemoteEntity(
        code = parseInt("code", 0),
        subcode = parseInt("subcode", 0),
        title = parseString("title") ?: "",
        message = parseStringList("message"),
        details = parseString("detail") ?: "",
        ver = parseString("ver") ?: ""
    )
}

internal class ResponseStatusRemoteEntityMapper {
    fun toResponseStatusRemoteEntity(jsonObject: JSONObject): ResponseStatusRemoteEntity =
        jsonObject.toResponseStatusRemoteEntity()
}
