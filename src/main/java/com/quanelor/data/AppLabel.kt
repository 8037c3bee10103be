/*
 * Pairs a LabelKey with its display label text.
 */
package com.quanelor.data

data class AppLabel(
    val key: LabelKey,
    val label: String,
)
