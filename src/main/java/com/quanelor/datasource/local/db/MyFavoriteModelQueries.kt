/*
 * Declares the operations on stored MyFavorite rows: adding, deleting all or by listing and status
 * type, setting the read flag, changing listing ids or status types, and reading rows back. Each
 * read comes in two forms: one passes the five columns through a caller's lambda to any non-null
 * type, and one yields MyFavorite directly. A Query is a handle whose rows are fetched when it is
 * executed, and Transacter lets callers group several calls into one transaction.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface MyFavoriteModelQueries : Transacter {
  public fun delete()

  public fun add(favorite: MyFavorite)

  public fun deleteFromStatusType(listing_id: String, favorite_status_type: Int)

  /**
   * The mapper receives the five columns in MyFavorite's constructor order, so a row can become
   * any non-null type T.
   */
  public fun <T : Any> select(
    listing_id: String,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T>

  public fun select(listing_id: String, favorite_status_type: Int): Query<MyFavorite>

  /**
   * The ascending and descending reads take the same mapper shape and differ only in the ordering
   * their names give.
   */
  public fun <T : Any> selectAllAscending(mapper: (
    listing_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T>

  public fun selectAllAscending(): Query<MyFavorite>

  public fun <T : Any> selectAllForListingId(listing_id: String, mapper: (
    listing_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T>

  public fun selectAllForListingId(listing_id: String): Query<MyFavorite>

  public fun <T : Any> selectAllDescending(mapper: (
    listing_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T>

  public fun selectAllDescending(): Query<MyFavorite>

  /**
   * markAsRead and markAsUnread take the same listing id and status type pair that
   * deleteFromStatusType uses.
   */
  public fun markAsRead(listing_id: String, favorite_status_type: Int)

  public fun markAsUnread(listing_id: String, favorite_status_type: Int)

  public fun updateListingId(listing_id: String, listing_id_: String)

  public fun move(
    favorite_status_type: Int,
    listing_id: String,
    favorite_status_type_: Int
  )

  /**
   * Takes a collection of listing ids but only one status type for the whole lookup.
   */
  public fun <T : Any> selectFromListingIdsAndStatusType(
    listing_id: Collection<String>,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T>

  public fun selectFromListingIdsAndStatusType(listing_id: Collection<String>,
      favorite_status_type: Int): Query<MyFavorite>
}
