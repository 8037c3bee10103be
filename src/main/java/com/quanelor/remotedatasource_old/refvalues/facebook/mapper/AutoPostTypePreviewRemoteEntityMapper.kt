/*
 * Maps preview keys, where price reduction is "price" and open house is "showing", to
 * AutoPostType, with null for unrecognized keys.
 */
package com.quanelor.remotedatasource_old.refvalues.facebook.mapper

import com.quanelor.data_old.facebook.AutoPostType

class AutoPostTypePreviewRemoteEntityMapper {

    fun toEntity(key: String): AutoPostType? {
        return when(key) {
            "new" -> AutoPostType.NEW
            "sold" -> AutoPostType.SOLD
            "price" -> AutoPostType.PRICE_REDUCTION
            "showing" -> AutoPostType.OPEN_HOUSE
            else -> null
        }
    }

    fun toKey(autoPostType: AutoPostType): String {
        // Having no else branch, this when must cover every AutoPostType, so a new enum value
        // fails to compile until it gets a key here.
        return when(autoPostType) {
            AutoPostType.NEW -> "new"
            AutoPostType.PRICE_REDUCTION -> "price"
            AutoPostType.OPEN_HOUSE -> "showing"
            AutoPostType.SOLD -> "sold"
        }
    }
}
