/*
 * Holds a response status, matched to JSON keys by property name.
 */
package com.quanelor.remotedatasource.entities.common

data class ResponseStatusRemoteEntity(
    val code: Int = 0,
    val subcode: Int = 0,
    val title: String = "",
    val message: List<String> = emptyList(),
    val details: String = "",
    val ver: String = ""
)
