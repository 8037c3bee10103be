/*
 * Serializable room counts, defaulting to zero; only bathrooms may be fractional.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class RoomCount(
  val room: Int = 0,
  val bedroom: Int = 0,
  val bathroom: Double = 0.0,
  val halfBathroom: Int = 0
)
