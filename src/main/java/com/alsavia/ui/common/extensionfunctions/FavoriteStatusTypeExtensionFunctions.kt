/*
 * Maps FavoriteStatusType values to and from the string keys "4" to "7".
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.favorite.FavoriteStatusType

/**
 * Uses only key, never the receiver. Any unknown key, including "", gives FAVORITE, so UNDEFINED
 * becomes FAVORITE after getKey followed by fromKey.
 */
fun FavoriteStatusType.fromKey(key: String): FavoriteStatusType {
    return when(key) {
        "4" -> FavoriteStatusType.REJECTED
        "5" -> FavoriteStatusType.FAVORITE
        "6" -> FavoriteStatusType.POSSIBILITY
        "7" -> FavoriteStatusType.SUGGESTED
        else -> FavoriteStatusType.FAVORITE
    }
}

fun FavoriteStatusType.getKey(): String {
    return when(this) {
        FavoriteStatusType.REJECTED -> "4"
        FavoriteStatusType.FAVORITE -> "5"
        FavoriteStatusType.POSSIBILITY -> "6"
        FavoriteStatusType.SUGGESTED -> "7"
        FavoriteStatusType.UNDEFINED -> ""
    }
}
