/*
 * Holds a listing's mortgage details as serializable text fields, each defaulting to empty, and
 * reports whether all are blank.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class MortgageInfo(
    val cashDown: String = "",
    val lender: String = "",
    val companyTitle: String = "",
    val firstMortgageAmount: String = "",
    val firstInterestRate: String = "",
    val secondMortgageAmount: String = "",
    val secondInterestRate: String = ""
){
    /**
     * Whitespace-only values count as blank. Any single non-blank field makes this return false.
     */
    fun isEmpty(): Boolean {
        return cashDown.isBlank() &&
                lender.isBlank() &&
                companyTitle.isBlank() &&
                firstMortgageAmount.isBlank() &&
                firstInterestRate.isBlank() &&
                secondMortgageAmount.isBlank() &&
                secondInterestRate.isBlank()
    }
}
