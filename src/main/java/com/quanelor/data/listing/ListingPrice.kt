package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
sealed class ListingPrice {
    abstract val price: Double
    abstract val info: String

    @Serializable
    data class AskingPrice(
        override val price: Double = -1.0,
        override val info: String = "",
        val previousPrice: Double = 0.0
    ) : ListingPrice()

    @Serializable
    data class AskingRentalPrice(
        override val price: Double = -1.0,
        override val info: String = ""
    ) : ListingPrice()

    /**
     * Both subclasses default price to -1.0, so a price built without one reports empty, while 0.0
     * counts as a real price.
     */
    val isEmpty: Boolean
        get() = price < 0.0

    /**
     * AskingRentalPrice has no previous price and yields 0.0, the same value as AskingPrice's
     * default.
     */
    val previousAskingPrice: Double
        get() = if (this is AskingPrice) previousPrice else 0.0
}
