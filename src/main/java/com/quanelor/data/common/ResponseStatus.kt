/*
 * Holds status fields, each defaulted, so callers can set just the ones they need by name.
 */
package com.quanelor.data.common

data class ResponseStatus(
    val code : Int = 0,
    val subCode : Int = 0,
    val title : String = "",
    val messages: List<String> = listOf(),
    val details : String = "",
    val httpsUrl : String = "",
    val refValuesVersion : Long = 0
)
