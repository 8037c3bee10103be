/*
 * Serializable error record with a code, an optional title and message, and an optional exception.
 */
package com.quanelor.data

import java.io.Serializable

data class FetchDataError(
        var code: Int,
        var title: String?,
        var message: String?,
        var exception: Exception? = null
) : Serializable
