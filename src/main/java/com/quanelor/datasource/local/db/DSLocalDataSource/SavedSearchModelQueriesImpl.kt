package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.SavedSearchModel
import com.quanelor.datasource.local.db.SavedSearchModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SavedSearchModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SavedSearchModelQueries {
  /**
   * Queries registered here are notified after every insert, update or delete below, so observers
   * of selectAll re-read the table.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The cursor indices follow the column order of SELECT *. A NULL in any column throws at the !!.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: String,
    description: String,
    lastModified: Long,
    search: String
  ) -> T): Query<T> = Query(-723233255, selectAll,
      driver, "SavedSearchModel.sq", "selectAll", "SELECT * FROM SavedSearchModel", { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  })

  public override fun selectAll(): Query<SavedSearchModel> = selectAll { id, description,
      lastModified, search ->
    SavedSearchModel(
      id,
      description,
      lastModified,
      search
    )
  }

  public override fun insert(
    id: String,
    description: String,
    lastModified: Long,
    search: String
  ): Unit {
    // OR FAIL raises an error on a constraint conflict, such as a duplicate key, instead of
    // overwriting the existing row.
    driver.execute(266879013, """
    |INSERT OR FAIL INTO SavedSearchModel(
    |    id,description,lastModified,search
    |) VALUES(?,?,?,?)
    """.trimMargin(), 4) {
      bindString(1, id)
      bindString(2, description)
      bindLong(3, lastModified)
      bindString(4, search)
    }
    // This notification runs only after the statement has succeeded, so listeners re-query and see
    // the new row.
    notifyQueries(266879013, {database.savedSearchModelQueries.selectAll})
  }

  public override fun update(
    description: String,
    lastModified: Long,
    search: String,
    id: String
  ): Unit {
    // id is bound last to match the WHERE placeholder. An id with no row changes nothing and
    // raises no error.
    driver.execute(611825205, """UPDATE SavedSearchModel SET description = ?, lastModified = ?, search = ? WHERE id = ?""",
        4) {
      bindString(1, description)
      bindLong(2, lastModified)
      bindString(3, search)
      bindString(4, id)
    }
    notifyQueries(611825205, {database.savedSearchModelQueries.selectAll})
  }

  public override fun deleteAll(): Unit {
    driver.execute(634032906, """DELETE FROM SavedSearchModel""", 0)
    notifyQueries(634032906, {database.savedSearchModelQueries.selectAll})
  }

  public override fun delete(id: String): Unit {
    driver.execute(115213079, """DELETE FROM SavedSearchModel WHERE id=?""", 1) {
      bindString(1, id)
    }
    notifyQueries(115213079, {database.savedSearchModelQueries.selectAll})
  }
}
