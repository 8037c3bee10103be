package com.quanelor.data.label

import kotlinx.serialization.Serializable

/**
 * This is used for all elements that have a label and a number
 *
 */
@Serializable
data class LabelNumbers(

        val label: String?,
        val value: Double?

)
