/*
 * Pairs a sort type with its direction; it implements java.io.Serializable, so both field types
 * must be serializable too.
 */
package com.quanelor.data_old.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterDirection
import java.io.Serializable

data class ListingSortFilter(
    val sortFilterType: ListingSortFilterType,
    val direction: ListingSortFilterDirection
) : Serializable
