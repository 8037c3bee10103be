/*
 * Photo list whose features getter merges every photo's analytics features into one duplicate-free
 * list, rebuilt on each access.
 */
package com.quanelor.data.photo

data class Photos(val values: List<PhotoData> = listOf()) {
    fun isEmpty(): Boolean = values.isEmpty()

    val features: PhotoFeatures
        get() = PhotoFeatures(values.map { photo ->
            photo.analytics.features.values
        }.flatten().distinct())
}
