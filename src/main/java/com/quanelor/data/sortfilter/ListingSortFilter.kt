/*
 * Pairs one sort type with one sort direction as a serializable value.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

data class ListingSortFilter(
    val sortFilterType: ListingSortFilterType,
    val direction: ListingSortFilterDirection
) : Serializable
