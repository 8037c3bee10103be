/*
 * Serializable table of text cells: one header list plus rows, each a list of strings.
 */
package com.quanelor.data.listing.module

import kotlinx.serialization.Serializable

@Serializable
data class DynamicTable(
    val headers: List<String>,
    val rows: List<List<String>>,
)
