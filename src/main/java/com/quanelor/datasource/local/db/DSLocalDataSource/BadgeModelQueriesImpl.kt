/*
 * Reads and writes the BadgeModel table, which pairs a type string with a count. select returns a
 * live Query over the rows whose type is in a given collection. Every write runs its statement and
 * then notifies the queries registered in the select list, so observers of those queries re-run
 * them.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.BadgeModel
import com.quanelor.datasource.local.db.BadgeModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class BadgeModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BadgeModelQueries {
  /**
   * Holds the select queries that currently have listeners; the copy-on-write list lets writes
   * iterate it while listeners are added or removed.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads column 0 as type and column 1 as count, which relies on SELECT * returning columns in
   * table order.
   */
  override fun <T : Any> select(type: Collection<String>, mapper: (type: String, count: Int) -> T):
      Query<T> = SelectQuery(type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt()
    )
  }

  override fun select(type: Collection<String>): Query<BadgeModel> = select(type) { type_, count ->
    BadgeModel(
      type_,
      count
    )
  }

  override fun add(type: String, count: Int) {
    // The number identifies this statement to the driver and is passed again to notifyQueries.
    driver.execute(1_886_156_361, """INSERT OR REPLACE INTO BadgeModel(
        |    type, count
        |) VALUES(?,?)""".trimMargin(), 2) {
      bindString(1, type)
      bindLong(2, count.toLong())
    }
    notifyQueries(1_886_156_361) { database.badgeModelQueries.select }
  }

  override fun update(count: Int, type: String) {
    driver.execute(10_779_169, """UPDATE OR REPLACE BadgeModel SET count = ? WHERE type = ?""",
        2) {
      bindLong(1, count.toLong())
      bindString(2, type)
    }
    notifyQueries(10_779_169) { database.badgeModelQueries.select }
  }

  override fun clear(type: String) {
    driver.execute(122_153_461, """DELETE FROM BadgeModel WHERE type=?""", 1) {
      bindString(1, type)
    }
    notifyQueries(122_153_461) { database.badgeModelQueries.select }
  }

  override fun clearAll() {
    driver.execute(1_236_522_860, """DELETE FROM BadgeModel""", 0)
    notifyQueries(1_236_522_860) { database.badgeModelQueries.select }
  }

  private inner class SelectQuery<out T : Any>(
    public val type: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    override fun execute(): SqlCursor {
      // createArguments yields one placeholder per element, so type = ["a", "b"] gives two
      // placeholders, with "a" bound at 1 and "b" at 2.
      val typeIndexes = createArguments(count = type.size)
      return driver.executeQuery(null, """SELECT * FROM BadgeModel WHERE type IN $typeIndexes""",
          type.size) {
        type.forEachIndexed { index, type_ ->
          bindString(index + 1, type_)
        }
      }
    }

    override fun toString(): String = "BadgeModel.sq:select"
  }
}
