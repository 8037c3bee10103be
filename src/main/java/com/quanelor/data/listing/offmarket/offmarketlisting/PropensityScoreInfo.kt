/*
 * Serializable rating and score; absent fields decode as blank and zero.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class PropensityScoreInfo(
    val propensityToSellRating: String = "",
    val propensityToSellScore: Int = 0,
) {
    /**
     * Only the rating counts; the score is ignored.
     */
    val isEmpty: Boolean
        get() = propensityToSellRating.isBlank()
}
