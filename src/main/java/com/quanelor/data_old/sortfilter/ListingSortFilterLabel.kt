/*
 * Pairs a sort type with its display label; java.io.Serializable.
 */
package com.quanelor.data_old.sortfilter

import java.io.Serializable

data class ListingSortFilterLabel(
    val listingSortFilterType: ListingSortFilterType,
    val label: String,
) : Serializable
