/*
 * Implements the SQLDelight queries for the MyFavorite table on top of a SqlDriver. Each read
 * builds a Query whose SQL runs on every execute and whose cursor rows go through a
 * caller-supplied mapper or, in the short overloads, straight into MyFavorite. Every read kind
 * records its live queries in one of five shared lists. After each write runs its statement, it
 * passes all five lists to notifyQueries, so every live MyFavorite query re-runs. The writes reach
 * those lists through database.myFavoriteModelQueries, not through this.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.MyFavorite
import com.quanelor.datasource.local.db.MyFavoriteModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl so that writes made inside a transaction can have their notifications
 * handled by the transaction machinery.
 */
internal class MyFavoriteModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MyFavoriteModelQueries {
  /**
   * Each list holds the live queries of one read kind. A Query registers itself here when it gets
   * its first listener, and notifyQueries walks these lists to tell listeners their data changed.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectFromListingIdsAndStatusType: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllForListingId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllAscending: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllDescending: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in table order: listing_id, favorite_status_type, creation_date,
   * origin, is_read. The status comes back as a Long and is narrowed to Int. Only creation_date
   * may be NULL, and a NULL in any other column makes !! throw. is_read is true only for the
   * stored value 1, so a stored 2 maps to false.
   */
  public override fun <T : Any> select(
    listing_id: String,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T> = SelectQuery(listing_id, favorite_status_type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Passes the MyFavorite constructor as the mapper, so each row becomes one MyFavorite with its
   * fields in column order.
   */
  public override fun select(listing_id: String, favorite_status_type: Int): Query<MyFavorite> =
      select(listing_id, favorite_status_type) { listing_id_, favorite_status_type_, creation_date,
      origin, is_read ->
    MyFavorite(
      listing_id_,
      favorite_status_type_,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Matches any listing id in the collection, but only rows that carry the single given status
   * type.
   */
  public override fun <T : Any> selectFromListingIdsAndStatusType(
    listing_id: Collection<String>,
    favorite_status_type: Int,
    mapper: (
      listing_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T> = SelectFromListingIdsAndStatusTypeQuery(listing_id, favorite_status_type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Same mapping as the other short overloads, applied to the set-based read.
   */
  public override
      fun selectFromListingIdsAndStatusType(listing_id: Collection<String>,
      favorite_status_type: Int): Query<MyFavorite> = selectFromListingIdsAndStatusType(listing_id,
      favorite_status_type) { listing_id_, favorite_status_type_, creation_date, origin, is_read ->
    MyFavorite(
      listing_id_,
      favorite_status_type_,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Returns every status type stored for the one listing id.
   */
  public override fun <T : Any> selectAllForListingId(
    listing_id: String,
    mapper: (
      listing_id: String,
      favorite_status_type: Int,
      creation_date: Long?,
      origin: String,
      is_read: Boolean
    ) -> T
  ): Query<T> = SelectAllForListingIdQuery(listing_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Wraps each row of the per-listing read in a MyFavorite.
   */
  public override
      fun selectAllForListingId(listing_id: String): Query<MyFavorite> = selectAllForListingId(listing_id)
      { listing_id_, favorite_status_type, creation_date, origin, is_read ->
    MyFavorite(
      listing_id_,
      favorite_status_type,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * The fixed SQL is passed straight to Query with a constant identifier, so the driver can reuse
   * a prepared statement. In SQLite ascending order puts rows with a NULL creation_date first.
   */
  public override fun <T : Any> selectAllAscending(mapper: (
    listing_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T> = Query(1185573758, selectAllAscending, driver, "MyFavoriteModel.sq",
      "selectAllAscending", "SELECT * FROM MyFavorite ORDER BY creation_date ASC") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Builds the oldest-first list as MyFavorite objects.
   */
  public override fun selectAllAscending(): Query<MyFavorite> = selectAllAscending { listing_id,
      favorite_status_type, creation_date, origin, is_read ->
    MyFavorite(
      listing_id,
      favorite_status_type,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * Same as the ascending read but newest first, and here rows with a NULL creation_date come
   * last.
   */
  public override fun <T : Any> selectAllDescending(mapper: (
    listing_id: String,
    favorite_status_type: Int,
    creation_date: Long?,
    origin: String,
    is_read: Boolean
  ) -> T): Query<T> = Query(1429639954, selectAllDescending, driver, "MyFavoriteModel.sq",
      "selectAllDescending", "SELECT * FROM MyFavorite ORDER BY creation_date DESC") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L
    )
  }

  /**
   * Builds the newest-first list as MyFavorite objects.
   */
  public override fun selectAllDescending(): Query<MyFavorite> = selectAllDescending { listing_id,
      favorite_status_type, creation_date, origin, is_read ->
    MyFavorite(
      listing_id,
      favorite_status_type,
      creation_date,
      origin,
      is_read
    )
  }

  /**
   * A row that breaks a uniqueness constraint replaces the existing row instead of failing. Bind
   * positions start at 1.
   */
  public override fun add(MyFavorite: MyFavorite) {
    driver.execute(872740310,
        """INSERT OR REPLACE INTO MyFavorite(
    |    listing_id, favorite_status_type, creation_date, origin, is_read
    |) VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          bindString(1, MyFavorite.listing_id)
          bindLong(2, MyFavorite.favorite_status_type.toLong())
          // creation_date is nullable, so a null here is stored as SQL NULL.
          bindLong(3, MyFavorite.creation_date)
          bindString(4, MyFavorite.origin)
          // Stores the Boolean as 1 or 0, the encoding the mappers read back.
          bindLong(5, if (MyFavorite.is_read) 1L else 0L)
        }
    // Notifies all five read lists, because a new or replaced row can show up in any of them.
    notifyQueries(872740310) { database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * The first argument is the new status and the last is the current one. For example, move(2,
   * "a", 1) changes the row ("a", 1) into ("a", 2). If the new pair collides with a unique row, OR
   * REPLACE deletes that existing row.
   */
  public override fun move(
    favorite_status_type: Int,
    listing_id: String,
    favorite_status_type_: Int
  ) {
    driver.execute(1285514556,
        """UPDATE OR REPLACE MyFavorite SET favorite_status_type = ? WHERE listing_id = ? AND favorite_status_type = ?""", 3) {
          bindLong(1, favorite_status_type.toLong())
          bindString(2, listing_id)
          bindLong(3, favorite_status_type_.toLong())
        }
    notifyQueries(1285514556) { database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * The first argument is the new id and the second is the old id. Rows for the old id are renamed
   * across all status types. Because this is a plain UPDATE, a uniqueness conflict makes it fail.
   */
  public override fun updateListingId(listing_id: String, listing_id_: String) {
    driver.execute(-1572912725, """UPDATE MyFavorite SET listing_id=? WHERE listing_id=?""", 2) {
          bindString(1, listing_id)
          bindString(2, listing_id_)
        }
    notifyQueries(-1572912725) {
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * Clears the whole table. There are no parameters, so no binder is passed.
   */
  public override fun delete() {
    driver.execute(-1838284714, """DELETE FROM MyFavorite""", 0)
    notifyQueries(-1838284714) {
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * Removes only the row for this id and status pair. Other statuses for the same listing stay.
   */
  public override fun deleteFromStatusType(listing_id: String, favorite_status_type: Int) {
    driver.execute(597880716,
        """DELETE FROM MyFavorite WHERE listing_id=? AND favorite_status_type=?""", 2) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
        }
    notifyQueries(597880716) {
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * Sets the stored flag to 1, which the mappers read back as true.
   */
  public override fun markAsRead(listing_id: String, favorite_status_type: Int) {
    driver.execute(1279165248,
        """UPDATE MyFavorite SET is_read = 1 WHERE listing_id=? AND favorite_status_type=?""", 2) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
        }
    notifyQueries(1279165248) {
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * Sets the stored flag to 0, which reads back as false.
   */
  public override fun markAsUnread(listing_id: String, favorite_status_type: Int) {
    driver.execute(1011866329,
        """UPDATE MyFavorite SET is_read = 0 WHERE listing_id=? AND favorite_status_type=?""", 2) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
        }
    notifyQueries(1011866329) {
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType +
        database.myFavoriteModelQueries.select + database.myFavoriteModelQueries.selectAllForListingId +
        database.myFavoriteModelQueries.selectAllAscending +
        database.myFavoriteModelQueries.selectAllDescending }
  }

  /**
   * Inner class, so it can use the outer driver and register in the select list. The arguments are
   * kept, so each re-run after a notification queries the same pair.
   */
  private inner class SelectQuery<out T : Any>(
    public val listing_id: String,
    public val favorite_status_type: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1408847961,
        """SELECT * FROM MyFavorite WHERE listing_id=? AND favorite_status_type = ?""", 2) {
          bindString(1, listing_id)
          bindLong(2, favorite_status_type.toLong())
        }

    /**
     * The label identifies the query in logs and in toString output.
     */
    public override fun toString(): String = "MyFavoriteModel.sq:select"
  }

  private inner class SelectFromListingIdsAndStatusTypeQuery<out T : Any>(
    public val listing_id: Collection<String>,
    public val favorite_status_type: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectFromListingIdsAndStatusType, mapper) {
    /**
     * The IN list is rebuilt on each execute because its length follows the collection. For that
     * reason the identifier is null: SQL text that varies cannot be cached under one id. With
     * three ids the placeholders read "(?, ?, ?)", the ids bind at positions 1 to 3, and the
     * status binds at position 4.
     */
    public override fun execute(): SqlCursor {
      val listing_idIndexes = createArguments(count = listing_id.size)
      return driver.executeQuery(null,
          """SELECT * FROM MyFavorite WHERE listing_id IN $listing_idIndexes AND favorite_status_type = ?""",
          listing_id.size + 1) {
            listing_id.forEachIndexed { index, listing_id_ ->
              bindString(index + 1, listing_id_)
            }
            // The status goes right after the last id, at position size + 1.
            bindLong(1 + listing_id.size, favorite_status_type.toLong())
          }
    }

    public override fun toString(): String =
        "MyFavoriteModel.sq:selectFromListingIdsAndStatusType"
  }

  /**
   * Filters on listing_id alone, so the cursor can hold one row for each stored status type of
   * that listing.
   */
  private inner class SelectAllForListingIdQuery<out T : Any>(
    public val listing_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllForListingId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1058169232,
        """SELECT * FROM MyFavorite WHERE listing_id=?""", 1) {
          bindString(1, listing_id)
        }

    public override fun toString(): String = "MyFavoriteModel.sq:selectAllForListingId"
  }
}
