/*
 * Area entry with a nullable label, value and city code.
 */
package com.quanelor.data

data class Area(
    val label: String?,
    val value: String?,
    val cityCode: String?,
)
