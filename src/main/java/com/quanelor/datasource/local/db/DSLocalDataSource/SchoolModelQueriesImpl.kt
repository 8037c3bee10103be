package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.SchoolModel
import com.quanelor.datasource.local.db.SchoolModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SchoolModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SchoolModelQueries {
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Both ranges are inclusive and need min before max. For example, 51.0 and 52.0 match 51.5, but
   * swapped bounds match nothing. The box does not wrap across ±180 longitude.
   */
  public override fun <T : Any> select(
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
  ): Query<T> = SelectQuery(latitude, latitude_, longitude, longitude_) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getLong(5)!!
    )
  }

  public override fun select(
    latitude: Double,
    latitude_: Double,
    longitude: Double,
    longitude_: Double
  ): Query<SchoolModel> = select(latitude, latitude_, longitude, longitude_) { id, name,
      address, latitude, longitude, timeAdded ->
    SchoolModel(
      id,
      name,
      address,
      latitude,
      longitude,
      timeAdded
    )
  }

  /**
   * OR REPLACE overwrites any row with a conflicting key, so re-adding a school refreshes it
   * rather than failing.
   */
  public override fun add(SchoolModel: SchoolModel): Unit {
    driver.execute(-1598184990, """
    |INSERT OR REPLACE INTO SchoolModel(
    |    id, name, address, latitude, longitude, timeAdded
    |) VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, SchoolModel.id)
      bindString(2, SchoolModel.name)
      bindString(3, SchoolModel.address)
      bindDouble(4, SchoolModel.latitude)
      bindDouble(5, SchoolModel.longitude)
      bindLong(6, SchoolModel.timeAdded)
    }
    notifyQueries(-1598184990, {database.schoolModelQueries.select})
  }

  /**
   * The comparison is strict. With a cutoff of 1000, a row at 999 is deleted and a row at 1000 is
   * kept.
   */
  public override fun delete(timeAdded: Long): Unit {
    driver.execute(-1729410870, """DELETE FROM SchoolModel WHERE timeAdded < ?""", 1) {
      bindLong(1, timeAdded)
    }
    notifyQueries(-1729410870, {database.schoolModelQueries.select})
  }

  public override fun clear(): Unit {
    driver.execute(1744606030, """DELETE FROM SchoolModel""", 0)
    notifyQueries(1744606030, {database.schoolModelQueries.select})
  }

  /**
   * The bounds are held here so that a re-run after a notification queries the same box again.
   */
  private inner class SelectQuery<out T : Any>(
    public val latitude: Double,
    public val latitude_: Double,
    public val longitude: Double,
    public val longitude_: Double,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1299974117,
        """SELECT * FROM SchoolModel WHERE (latitude BETWEEN ? AND ?) AND (longitude BETWEEN ? AND ?)""", 4) {
      bindDouble(1, latitude)
      bindDouble(2, latitude_)
      bindDouble(3, longitude)
      bindDouble(4, longitude_)
    }

    public override fun toString(): String = "SchoolModel.sq:select"
  }
}
