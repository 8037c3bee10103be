/*
 * Maps a numeric sell score to one of five rating bands.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
enum class OffMarketSellScoreRating(val fromScore: Int, val toScore: Int) {
    VERY_LOW(0, 353),
    LOW(354, 501),
    MODERATE(502, 624),
    HIGH(625, 830),
    VERY_HIGH(831, 1000);

    companion object {
        fun fromScore(score: Int): OffMarketSellScoreRating? {
            // Bounds are inclusive, so 501 gives LOW and 502 gives MODERATE. Scores outside 0 to
            // 1000 return null.
            return entries.firstOrNull { score >= it.fromScore && score <= it.toScore }
        }
    }
}
