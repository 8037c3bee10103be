/*
 * Pairs a required key with its display label, serializable for passing around.
 */
package com.quanelor.data

import java.io.Serializable

data class Language(
    val key: String,
    val label: String
) : Serializable
