/*
 * Gender option pairing a string key with its display label.
 */
package com.quanelor.data

data class Gender(
    val key: String,
    val label: String,
)
