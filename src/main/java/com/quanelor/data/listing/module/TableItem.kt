/*
 * Serializable table made of a title and an ordered list of LabelValue rows.
 */
package com.quanelor.data.listing.module

import com.quanelor.data.label.LabelValue
import kotlinx.serialization.Serializable

@Serializable
data class TableItem(
    val title: String,
    val rows: List<LabelValue>
)
