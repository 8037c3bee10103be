/*
 * City entry holding a nullable display label and value.
 */
package com.quanelor.data

data class City(
    val label: String?,
    val value: String?,
)
