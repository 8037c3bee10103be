/*
 * Pairs a listing id with a status type, origin and read flag; creation_date may be null, and
 * toString prints each field on its own line.
 */
package com.quanelor.datasource.local.db

data class MyFavorite(
  public val listing_id: String,
  public val favorite_status_type: Int,
  public val creation_date: Long?,
  public val origin: String,
  public val is_read: Boolean
) {
  override fun toString(): String = """
  |MyFavorite [
  |  listing_id: $listing_id
  |  favorite_status_type: $favorite_status_type
  |  creation_date: $creation_date
  |  origin: $origin
  |  is_read: $is_read
  |]
  """.trimMargin()
}
