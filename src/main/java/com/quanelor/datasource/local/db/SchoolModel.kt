/*
 * Holds one school's id, name, address, Double latitude and longitude, and a Long timeAdded;
 * toString prints each field on its own line.
 */
package com.quanelor.datasource.local.db

data class SchoolModel(
  public val id: String,
  public val name: String,
  public val address: String,
  public val latitude: Double,
  public val longitude: Double,
  public val timeAdded: Long
) {
  override fun toString(): String = """
  |SchoolModel [
  |  id: $id
  |  name: $name
  |  address: $address
  |  latitude: $latitude
  |  longitude: $longitude
  |  timeAdded: $timeAdded
  |]
  """.trimMargin()
}
