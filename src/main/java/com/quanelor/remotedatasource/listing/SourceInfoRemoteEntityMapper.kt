/*
 * Maps a listing's source metadata to SourceInfo. It reads the agency list "pb", the "aor" name,
 * the "modts" timestamp and the "dt" and "dk" strings, with empty-string defaults for the three
 * plain strings.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.SourceInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class SourceInfoRemoteEntityMapper {

    fun toSourceInfo(data: Map<String, Any>): SourceInfo = SourceInfo(
        agencies =      toAgencies(data),
        aorName =       RemoteServiceUtil.getKeyValueAsString("aor", data, ""),
        modTimeStamp =  RemoteServiceUtil.getKeyValueAsDateTime("modts", data),
        dataType =      RemoteServiceUtil.getKeyValueAsString("dt", data, ""),
        dataKey =       RemoteServiceUtil.getKeyValueAsString("dk", data, "")
    )

    /**
     * The list comes straight from RemoteServiceUtil's string-list reader and is not filtered or
     * changed here.
     */
    private fun toAgencies(data: Map<String, Any>): List<String> =
        RemoteServiceUtil.getKeyValueAsStringsList("pb", data)

}
