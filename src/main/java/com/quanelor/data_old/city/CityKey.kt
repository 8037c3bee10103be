/*
 * Serializable wrapper for a city's string identifier, defaulting to an empty string.
 */
package com.quanelor.data_old.city

import java.io.Serializable

data class CityKey(val value: String = ""): Serializable
