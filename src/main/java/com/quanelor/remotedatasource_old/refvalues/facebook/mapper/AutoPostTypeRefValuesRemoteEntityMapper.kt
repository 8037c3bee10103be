/*
 * Maps ref-values keys to AutoPostType in one direction only; matching is case-sensitive, so
 * "pricedrop" or "openhouse" give null.
 */
package com.quanelor.remotedatasource_old.refvalues.facebook.mapper

import com.quanelor.data_old.facebook.AutoPostType

class AutoPostTypeRefValuesRemoteEntityMapper {

    fun toEntity(key: String): AutoPostType? {
        return when(key) {
            "priceDrop" -> AutoPostType.PRICE_REDUCTION
            "new" -> AutoPostType.NEW
            "sold" -> AutoPostType.SOLD
            "openHouse" -> AutoPostType.OPEN_HOUSE
            else -> null
        }
    }
}
