/*
 * Implements the MenuModel queries on a SqlDriver: select reads the first column of every row as a
 * String, while clear and update change the table and then notify the listeners registered on
 * select, so live queries run again.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.MenuModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class MenuModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MenuModelQueries {
  /**
   * Listeners of the select query, held in a copy-on-write list so a notification can iterate
   * while listeners are added or removed.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The !! throws if a row's first column is NULL.
   */
  public override fun select(): Query<String> = Query(-1_285_627_411, select, driver,
      "MenuModel.sq", "select", "SELECT * FROM MenuModel") { cursor ->
    cursor.getString(0)!!
  }

  public override fun clear() {
    driver.execute(-1_930_712_262, """DELETE FROM MenuModel""", 0)
    // Notifies through database.menuModelQueries, so the listeners held by that instance are the
    // ones refreshed.
    notifyQueries(-1_930_712_262, { database.menuModelQueries.select })
  }

  public override fun update(menus: String) {
    // When the new row conflicts with an existing key, INSERT OR REPLACE replaces that row instead
    // of failing.
    driver.execute(-1_173_453_054, """INSERT OR REPLACE INTO MenuModel(menus) VALUES (?)""", 1) {
      bindString(1, menus)
    }
    notifyQueries(-1_173_453_054, { database.menuModelQueries.select })
  }
}
