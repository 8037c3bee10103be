/*
 * Stores and reads favorite rows keyed by contact, listing and favorite status type in the
 * ContactFavoriteCache table through a SqlDriver, and keeps observers of those rows up to date.
 * Each read method returns a Query whose inner class runs its SQL when executed and maps each
 * cursor row through a caller-supplied mapper; the overload without a mapper builds
 * ContactFavoriteCache objects. Each Query registers its listeners in one of four shared listener
 * lists. Every write runs its statement and then calls notifyQueries with all four lists, so any
 * live select of any kind is told to re-run.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.ContactFavoriteCache
import com.quanelor.datasource.local.db.ContactFavoriteCacheModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Implements the query interface over the given driver and gets transaction support from
 * TransacterImpl; the database reference is used only to reach the listener lists when notifying
 * after writes.
 */
internal class ContactFavoriteCacheModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContactFavoriteCacheModelQueries {
  /**
   * Listeners of live SelectQuery instances; a copy-on-write list lets listeners be added or
   * removed while a notification is iterating over it.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectFromListingIdsAndStatusType: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllAscending: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllDescending: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns by position, 0 to 5, as listing_id, contact_id, favorite_status_type,
   * creation_date, origin and is_read, so it relies on SELECT * returning the table's columns in
   * that order. Every column except creation_date is forced non-null with !!, and the integer
   * is_read becomes true only when it equals 1.
   */
  public override fun <T : Any> select(
    contact_id: String,
    listing_id: String,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      contact_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T> = SelectQuery(contact_id, listing_id, favorite_status_type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L
    )
  }

  /**
   * Same lookup as the mapper overload, with each row turned directly into a ContactFavoriteCache
   * in the same field order.
   */
  public override fun select(
    contact_id: String,
    listing_id: String,
    favorite_status_type: Int
  ): Query<ContactFavoriteCache> = select(contact_id, listing_id,
      favorite_status_type) { listing_id_, contact_id_, favorite_status_type_, creation_date,
      origin, is_read ->
    ContactFavoriteCache(
      listing_id_,
      contact_id_,
      favorite_status_type_,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Matches one contact and one status type against any listing id in the collection; see the
   * inner query class for how the placeholders are numbered.
   */
  public override fun <T : Any> selectFromListingIdsAndStatusType(
    contact_id: String,
    listing_id: Collection<String>,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      contact_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T> = SelectFromListingIdsAndStatusTypeQuery(contact_id, listing_id,
      favorite_status_type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L
    )
  }

  /**
   * Convenience overload that maps each row to ContactFavoriteCache.
   */
  public override
      fun selectFromListingIdsAndStatusType(
    contact_id: String,
    listing_id: Collection<String>,
    favorite_status_type: Int
  ): Query<ContactFavoriteCache> = selectFromListingIdsAndStatusType(contact_id, listing_id,
      favorite_status_type) { listing_id_, contact_id_, favorite_status_type_,
      creation_date, origin, is_read ->
    ContactFavoriteCache(
      listing_id_,
      contact_id_,
      favorite_status_type_,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Returns every row of one contact, oldest creation_date first.
   */
  public override fun <T : Any> selectAllAscending(contact_id: String,
      mapper: (
    listing_id: String,
    contact_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T> = SelectAllAscendingQuery(contact_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L
    )
  }

  /**
   * Convenience overload that maps each ascending row to ContactFavoriteCache.
   */
  public override fun selectAllAscending(contact_id: String): Query<ContactFavoriteCache> =
      selectAllAscending(contact_id) { listing_id, contact_id_, favorite_status_type,
      creation_date, origin, is_read ->
    ContactFavoriteCache(
      listing_id,
      contact_id_,
      favorite_status_type,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Returns every row of one contact, newest creation_date first.
   */
  public override fun <T : Any> selectAllDescending(contact_id: String,
      mapper: (
    listing_id: String,
    contact_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T> = SelectAllDescendingQuery(contact_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3),
      cursor.getString(4)!!,
      cursor.getLong(5)!! == 1L
    )
  }

  /**
   * Convenience overload that maps each descending row to ContactFavoriteCache.
   */
  public override fun selectAllDescending(contact_id: String): Query<ContactFavoriteCache> =
      selectAllDescending(contact_id) { listing_id, contact_id_, favorite_status_type,
      creation_date, origin, is_read ->
    ContactFavoriteCache(
      listing_id,
      contact_id_,
      favorite_status_type,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Inserts the row, or replaces an existing row when the insert hits a uniqueness conflict, which
   * is SQLite's INSERT OR REPLACE behavior.
   */
  public override fun add(cache: ContactFavoriteCache) {
    driver.execute(894194548,
        """
    |INSERT OR REPLACE INTO ContactFavoriteCache(
    |    listing_id, contact_id, favorite_status_type, creation_date, origin, is_read
    |) VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
          bindString(1, cache.listing_id)
          bindString(2, cache.contact_id)
          bindLong(3, cache.favorite_status_type.toLong())
          bindLong(4, cache.creation_date)
          bindString(5, cache.origin)
          // is_read is stored as 1 or 0, matching the == 1L check the read mappers use.
          bindLong(6, if (cache.is_read) 1L else 0L)
        }
    // Every write notifies all four listener lists, even those whose results may not change.
    notifyQueries(894194548, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * The first favorite_status_type is the new value; the trailing favorite_status_type_ selects
   * the row to change. For example, move(2, "c", "l", 1) changes row (c, l, 1) to status 2. With
   * OR REPLACE, SQLite removes any existing row that would conflict with the updated one.
   */
  public override fun move(
    favorite_status_type: Int,
    contact_id: String,
    listing_id: String,
    favorite_status_type_: Int
  ) {
    driver.execute(1950595934,
        """UPDATE OR REPLACE ContactFavoriteCache SET favorite_status_type = ? WHERE contact_id=? AND listing_id = ? AND favorite_status_type = ?""",
        4) {
          bindLong(1, favorite_status_type.toLong())
          bindString(2, contact_id)
          bindString(3, listing_id)
          bindLong(4, favorite_status_type_.toLong())
        }
    notifyQueries(1950595934, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Deletes every row of one contact, whatever its listing or status type.
   */
  public override fun clearContactCache(contact_id: String) {
    driver.execute(45030338, "DELETE FROM ContactFavoriteCache WHERE contact_id=?", 1) {
      bindString(1, contact_id)
    }
    notifyQueries(45030338, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Deletes the single combination of listing, status type and contact; the parameter order here
   * differs from move and select, so bind positions follow this SQL.
   */
  public override fun deleteFromStatusType(
    listing_id: String,
    favorite_status_type: Int,
    contact_id: String
  ) {
    driver.execute(1248510382,
        """DELETE FROM ContactFavoriteCache WHERE listing_id=? AND favorite_status_type=? AND contact_id=?""",
        3) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
          bindString(3, contact_id)
        }
    notifyQueries(1248510382, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Deletes all rows in the table with no bound arguments, then notifies all listeners.
   */
  public override fun clearCache() {
    driver.execute(1426248450, "DELETE FROM ContactFavoriteCache", 0)
    notifyQueries(1426248450, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Sets is_read to 1 for the matching listing, status type and contact; no row changes if none
   * match.
   */
  public override fun markAsRead(
    listing_id: String,
    favorite_status_type: Int,
    contact_id: String
  ) {
    driver.execute(-2023868446,
        """UPDATE ContactFavoriteCache SET is_read = 1 WHERE listing_id=? AND favorite_status_type=? AND contact_id=?""",
        3) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
          bindString(3, contact_id)
        }
    notifyQueries(-2023868446, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Sets is_read to 0 for the matching row, the reverse of markAsRead.
   */
  public override fun markAsUnread(
    listing_id: String,
    favorite_status_type: Int,
    contact_id: String
  ) {
    driver.execute(777318139,
        """UPDATE ContactFavoriteCache SET is_read = 0 WHERE listing_id=? AND favorite_status_type=? AND contact_id=?""",
        3) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
          bindString(3, contact_id)
        }
    notifyQueries(777318139, { database.contactFavoriteCacheModelQueries.selectFromListingIdsAndStatusType + database.contactFavoriteCacheModelQueries.selectAllAscending + database.contactFavoriteCacheModelQueries.selectAllDescending + database.contactFavoriteCacheModelQueries.select })
  }

  /**
   * Query for exactly one contact, listing and status type; it registers its listeners in the
   * select list, which is what the write methods notify.
   */
  private inner class SelectQuery<out T : Any>(
    public val contact_id: String,
    public val listing_id: String,
    public val favorite_status_type: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    /**
     * Bind order follows the WHERE clause: contact_id, then listing_id, then favorite_status_type.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(2079196489,
        """SELECT * FROM ContactFavoriteCache WHERE contact_id=? AND listing_id=? AND favorite_status_type = ?""",
        3) {
          bindString(1, contact_id)
          bindString(2, listing_id)
          bindLong(3, favorite_status_type.toLong())
        }

    public override fun toString(): String = "ContactFavoriteCacheModel.sq:select"
  }

  /**
   * Keeps the collection it was given and reads its size and contents each time execute runs.
   */
  private inner class SelectFromListingIdsAndStatusTypeQuery<out T : Any>(
    public val contact_id: String,
    public val listing_id: Collection<String>,
    public val favorite_status_type: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFromListingIdsAndStatusType, mapper) {
    public override fun execute(): SqlCursor {
      // Builds one placeholder per listing id for the IN clause.
      val listing_idIndexes = createArguments(count = listing_id.size)
      // The SQL text changes with the collection size, so null is passed instead of a fixed
      // statement identifier. The argument count is one for contact_id, one per listing id and one
      // for the status; three ids give five.
      return driver.executeQuery(null,
          """SELECT * FROM ContactFavoriteCache WHERE contact_id=? AND listing_id IN $listing_idIndexes AND favorite_status_type = ?""",
          1 + listing_id.size + 1) {
            // Placeholders are numbered from 1: contact_id is 1, listing ids fill 2 through size +
            // 1, and the status is last.
            bindString(1, contact_id)
            // index + 2 moves past the contact_id slot, so the ids "a", "b", "c" bind at 2, 3 and
            // 4.
            listing_id.forEachIndexed { index, parameter ->
              bindString(index + 2, parameter)
            }
            // The last slot is 1 + size + 1, which is 5 for three ids, just after the final
            // listing id.
            bindLong(1 + listing_id.size + 1, favorite_status_type.toLong())
          }
    }

    public override fun toString(): String = "ContactFavoriteCacheModel.sq:selectFromListingIdsAndStatusType"
  }

  /**
   * Lists one contact's rows ordered by creation_date ascending; the table's ordering decides
   * where rows with a null creation_date fall.
   */
  private inner class SelectAllAscendingQuery<out T : Any>(
    public val contact_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllAscending, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-467378656,
        """SELECT * FROM ContactFavoriteCache WHERE contact_id=? ORDER BY creation_date ASC""", 1) {
          bindString(1, contact_id)
        }

    public override fun toString(): String = "ContactFavoriteCacheModel.sq:selectAllAscending"
  }

  /**
   * Same as the ascending query, but ordered by creation_date descending and registered in its own
   * listener list.
   */
  private inner class SelectAllDescendingQuery<out T : Any>(
    public val contact_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllDescending, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1727722672,
        """SELECT * FROM ContactFavoriteCache WHERE contact_id=? ORDER BY creation_date DESC""", 1) {
          bindString(1, contact_id)
        }

    public override fun toString(): String = "ContactFavoriteCacheModel.sq:selectAllDescending"
  }
}
