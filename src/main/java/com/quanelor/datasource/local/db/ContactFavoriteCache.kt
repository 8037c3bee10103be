/*
 * Holds one cached favorite entry that links a listing to a contact under a status type; only
 * creation_date may be null.
 */
package com.quanelor.datasource.local.db

data class ContactFavoriteCache(
    val listing_id: String,
    val contact_id: String,
    val favorite_status_type: Int,
    val creation_date: Long?,
    val origin: String,
    val is_read: Boolean
) {
    override fun toString(): String = """
  |ContactFavoriteCache [
  |  listing_id: $listing_id
  |  contact_id: $contact_id
  |  favorite_status_type: $favorite_status_type
  |  creation_date: $creation_date
  |  origin: $origin
  |  is_read: $is_read
  |]
  """.trimMargin()
}
