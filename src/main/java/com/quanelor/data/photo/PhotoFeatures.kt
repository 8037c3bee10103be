/*
 * Serializable wrapper for feature names whose values drops duplicates on every read, keeping
 * first-seen order.
 */
package com.quanelor.data.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoFeatures(private val featureList: List<String> = listOf()) {
    val values: List<String>
        get() = featureList.distinct()
}
