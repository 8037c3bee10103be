/*
 * Translates in both directions between the remote open-house type strings and OpenHouseType, with
 * the companion constants as the shared key set.
 */
package com.quanelor.remotedatasource_old.listing.openhouse

import com.quanelor.data.listing.openhouse.OpenHouseType

class OpenHouseTypeRemoteEntityMapper {

    fun toOpenHouseType(key: String): OpenHouseType {
        // Matching is exact and case-sensitive; any other string, "" included, becomes EMPTY, and
        // toKey turns EMPTY into "", so unknown keys are not preserved.
        return when (key) {
            PUBLIC_KEY -> OpenHouseType.PUBLIC
            MLS_WIDE_KEY -> OpenHouseType.MLS_WIDE
            OFFICE_ONLY_KEY -> OpenHouseType.OFFICE_ONLY
            else -> OpenHouseType.EMPTY
        }
    }

    fun toKey(openHouseType: OpenHouseType): String {
        return when (openHouseType) {
            OpenHouseType.PUBLIC -> PUBLIC_KEY
            OpenHouseType.MLS_WIDE -> MLS_WIDE_KEY
            OpenHouseType.OFFICE_ONLY -> OFFICE_ONLY_KEY
            OpenHouseType.EMPTY -> ""
        }
    }

    companion object {
        const val PUBLIC_KEY = "public"
        const val MLS_WIDE_KEY = "mlswide"
        const val OFFICE_ONLY_KEY = "officeonly"
    }
}
