package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import java.io.Serializable

object EmplacementGroupTypeMapper {
    /**
     * The emplacementugroup type keys.
     */
    private enum class EmplacementGroupTypeKey(val type: AutoCompleteGroupType, val key: String) :
            Serializable {

        /**
         * Keys should stay unique, because toGroupType returns the first match.
         */
        AREA(AutoCompleteGroupType.AREA, "area"),
        SUB_AREA(AutoCompleteGroupType.SUB_AREA, "subarea"),
        ZIP_CODE(AutoCompleteGroupType.ZIP_CODE, "zip"),
        LISTING(AutoCompleteGroupType.LISTING, "listing")

        ;
    }

    /**
     * Converts a remote emplacementugroup type key to a domain group type.
     *
     * @param groupType the group type key from the remote side
     * @return the corresponding group type, or [AutoCompleteGroupType.OTHER] if the key is unknown
     */
    @JvmStatic
    fun toGroupType(groupType: String): AutoCompleteGroupType {
        // The match is exact and case-sensitive, so "Area" or an empty string maps to OTHER.
        EmplacementGroupTypeKey.values().forEach {
            if (it.key == groupType) {
                return it.type
            }
        }

        return AutoCompleteGroupType.OTHER
    }
}
