/*
 * Cart record; isMatrix matches an "m_" id prefix ignoring case, and listingCountInt throws on
 * non-numeric count text.
 */
package com.quanelor.data_old

data class Cart(

        val cartId: String,
        val contactId: String,
        var description: String,
        var listingCount: String,
        val listingIds: List<String>
) {
    fun isMatrix() = cartId.toLowerCase().startsWith("m_")

    fun listingCountInt(): Int = listingCount.toInt()
}
