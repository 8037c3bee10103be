/*
 * Declares clearing, adding and reading stored schools, plus deleting by a timeAdded value, with
 * reads filtered by two latitude and two longitude values.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SchoolModelQueries : Transacter {
  public fun clear()

  public fun delete(timeAdded: Long)

  public fun add(schoolModel: SchoolModel)

  /**
   * Arguments go latitude, latitude_, longitude, longitude_; the mapper receives the six
   * SchoolModel columns in constructor order.
   */
  public fun <T : Any> select(
    latitude: Double,
    latitude_: Double,
    longitude: Double,
    longitude_: Double,
    mapper: (
      id: String,
      name: String,
      address: String,
      latitude: Double,
      longitude: Double,
      timeAdded: Long
    ) -> T
  ): Query<T>

  public fun select(
    latitude: Double,
    latitude_: Double,
    longitude: Double,
    longitude_: Double
  ): Query<SchoolModel>
}
