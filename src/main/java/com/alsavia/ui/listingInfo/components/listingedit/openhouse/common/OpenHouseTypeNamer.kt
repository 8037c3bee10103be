/*
 * Turns an open house type into display text. Each type other than EMPTY passes its label key and
 * a matching string resource to UIUtil, and EMPTY yields an empty string.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.common

import android.content.res.Resources
import com.quanelor.data.label.LabelKey
import com.quanelor.data.listing.openhouse.OpenHouseType
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

object OpenHouseTypeNamer {
    fun getOpenHouseTypeLabel(resources: Resources, type: OpenHouseType) : String {
        // The when has no else branch, so any new OpenHouseType value needs its own case here
        // before the code compiles.
        return when(type){
            OpenHouseType.PUBLIC -> {
                UIUtil.getLabelOrLocalString( resources, LabelKey.OPEN_HOUSE_TYPE_PUBLIC, R.string.listing_edit_openhouse_type_public)
            }
            OpenHouseType.MLS_WIDE -> {
                UIUtil.getLabelOrLocalString( resources, LabelKey.OPEN_HOUSE_TYPE_MLS_WIDE, R.string.listing_edit_openhouse_type_mls_wide)
            }
            OpenHouseType.OFFICE_ONLY -> {
                UIUtil.getLabelOrLocalString( resources, LabelKey.OPEN_HOUSE_TYPE_OFFICE_ONLY, R.string.listing_edit_openhouse_type_office_only)
            }
            // Callers get an empty string here, not placeholder text.
            OpenHouseType.EMPTY -> {
                ""
            }
        }
    }
}
