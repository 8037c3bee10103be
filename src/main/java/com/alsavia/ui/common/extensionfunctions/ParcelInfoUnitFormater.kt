/*
 * Fills the parcel list-item string resource with street number, street name, unit and tax id,
 * then replaces each double space with one.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.alsavia.R

fun ParcelInfo.format(context: Context): String {
    return context.getString(
        R.string.off_market_units_list_item,
        this.streetNumber,
        this.streetName,
        this.addressUnit,
        this.taxId,
    ).replace("  ", " ")
}
