package com.quanelor.data.label

import kotlinx.serialization.Serializable

/**
 *
 * @param label The header for the label
 * @param value The text for the label
 */
@Serializable
open class LabelValue(val label: String?, val value: String?)
