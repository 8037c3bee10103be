/*
 * Models a listing's sale outcome as a serializable sealed hierarchy of three variants that share
 * a price and an optional date, so callers can branch on the subtype and check isEmpty before
 * reading values.
 */
package com.quanelor.data.listing

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
sealed class SaleInfo {
    abstract val price: Double
    /**
     * Each subclass serializes this as an ISO-8601 calendar date string and defaults it to null
     * when unknown.
     */
    abstract val date: LocalDate?

    // A negative price (the -1.0 default) means no sale data is present
    fun isEmpty(): Boolean {
        // A price of exactly zero counts as present data.
        return price < 0
    }

    @Serializable
    data class Rented(
        override val price: Double = -1.0,
        @Serializable(with = LocalDateIso8601Serializer::class)
        override val date: LocalDate? = null
    ) : SaleInfo()

    @Serializable
    data class Sold(
        override val price: Double = -1.0,
        val info: String = "",
        @Serializable(with = LocalDateIso8601Serializer::class)
        override val date: LocalDate? = null
    ) : SaleInfo()

    @Serializable
    data class PromiseDate(
        override val price: Double = -1.0,
        @Serializable(with = LocalDateIso8601Serializer::class)
        override val date: LocalDate? = null,
        val promiseDate: String = ""
    ) : SaleInfo()
}
