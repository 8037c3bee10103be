/*
 * Attaches a display label string to one sort direction, serializable.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

data class ListingSortFilterDirectionLabel(
    val listingSortFilterDirection: ListingSortFilterDirection,
    val label: String,
) : Serializable
