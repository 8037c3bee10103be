/*
 * Serializable container holding a list of Criteria values, empty by default.
 */
package com.quanelor.data.search

import kotlinx.serialization.Serializable

@Serializable
data class Criterias(
    val criterias: List<Criteria> = emptyList(),
)
