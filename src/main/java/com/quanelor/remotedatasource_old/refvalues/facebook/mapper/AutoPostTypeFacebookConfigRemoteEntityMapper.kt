/*
 * Maps the Facebook auto-post config keys "new", "sold", "reduc" and "openhouse" to AutoPostType
 * and back, with null for unknown keys; the sibling mappers spell price reduction as "price" and
 * "priceDrop".
 */
package com.quanelor.remotedatasource_old.refvalues.facebook.mapper

import com.quanelor.data_old.facebook.AutoPostType

class AutoPostTypeFacebookConfigRemoteEntityMapper {

    fun toEntity(key: String): AutoPostType? {
        return when(key) {
            "new" -> AutoPostType.NEW
            "sold" -> AutoPostType.SOLD
            "reduc" -> AutoPostType.PRICE_REDUCTION
            "openhouse" -> AutoPostType.OPEN_HOUSE
            else -> null
        }
    }

    fun toKey(autoPostType: AutoPostType): String? {
        return when(autoPostType) {
            AutoPostType.NEW -> "new"
            AutoPostType.PRICE_REDUCTION -> "reduc"
            AutoPostType.OPEN_HOUSE -> "openhouse"
            AutoPostType.SOLD -> "sold"
            else -> null
        }
    }
}
