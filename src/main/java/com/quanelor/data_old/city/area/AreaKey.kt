/*
 * Serializable wrapper for an area's string identifier, defaulting to an empty string.
 */
package com.quanelor.data_old.city.area

import java.io.Serializable

data class AreaKey(val value: String = ""): Serializable
