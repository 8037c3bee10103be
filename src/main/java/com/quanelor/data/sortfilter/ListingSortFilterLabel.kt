/*
 * Attaches a display label string to one sort type, serializable.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

data class ListingSortFilterLabel(
    val pListingSortFilterType: ListingSortFilterType,
    val label: String,
) : Serializable
