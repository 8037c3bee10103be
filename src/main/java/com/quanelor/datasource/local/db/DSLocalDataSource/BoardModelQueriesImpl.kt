/*
 * Reads, inserts and clears rows of the BoardModel table through a SqlDriver, turning each cursor
 * row into a value by column position. Each selectAll query registers in a shared listener list.
 * insert and deleteAll run their statements and then pass that list to notifyQueries so listening
 * queries re-run. The column order read from the cursor must match the table's column order,
 * because SELECT * returns columns in table order.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.BoardModel
import com.quanelor.datasource.local.db.BoardModelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class BoardModelQueriesImpl(
  private val database: AppDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BoardModelQueries {
  /**
   * Listener list handed to every selectAll Query and to notifyQueries after each write; the
   * copy-on-write list lets listeners change while a notification walks it.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads the 20 columns by position from 0 to 19: column 8 as Double, columns 15 and 17 as Long,
   * and the rest as String. Every read is forced non-null with !!, so a NULL in any column throws
   * when that row is mapped.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: String,
    board_name: String,
    encryption_algo: String,
    board_server_http: String,
    board_server_https: String,
    login_instruction: String,
    forgot_password_url: String,
    forgot_password_button_label: String,
    splash_screen_version: Double,
    splash_screen_url: String,
    province: String,
    country: String,
    viewport: String,
    support_email: String,
    support_phone: String,
    service_version: Long,
    terms_and_conditions_version: String,
    lower_case_password: Long,
    oauth_url: String,
    oauth_refresh_url: String
  ) -> T): Query<T> = Query(773268272, selectAll, driver, "BoardModel.sq", "selectAll", "SELECT * FROM BoardModel") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getDouble(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!
    )
  }

  /**
   * Passes the 20 values in order straight into the BoardModel constructor, so the constructor's
   * parameter order must match the column order.
   */
  public override fun selectAll(): Query<BoardModel> = selectAll { id, board_name,
      encryption_algo, board_server_http, board_server_https, login_instruction,
      forgot_password_url, forgot_password_button_label, splash_screen_version,
      splash_screen_url, province, country, viewport, support_email, support_phone,
      service_version, terms_and_conditions_version, lower_case_password, oauth_url,
      oauth_refresh_url ->
    BoardModel(
      id,
      board_name,
      encryption_algo,
      board_server_http,
      board_server_https,
      login_instruction,
      forgot_password_url,
      forgot_password_button_label,
      splash_screen_version,
      splash_screen_url,
      province,
      country,
      viewport,
      support_email,
      support_phone,
      service_version,
      terms_and_conditions_version,
      lower_case_password,
      oauth_url,
      oauth_refresh_url
    )
  }

  public override fun insert(
    id: String,
    board_name: String,
    encryption_algo: String,
    board_server_http: String,
    board_server_https: String,
    login_instruction: String,
    forgot_password_url: String,
    forgot_password_button_label: String,
    splash_screen_version: Double,
    splash_screen_url: String,
    province: String,
    country: String,
    viewport: String,
    support_email: String,
    support_phone: String,
    service_version: Long,
    terms_and_conditions_version: String,
    lower_case_password: Long,
    oauth_url: String,
    oauth_refresh_url: String
  ) {
    // OR FAIL makes a constraint conflict stop the statement with an error. The exception then
    // leaves insert before notifyQueries runs. The trailing 20 is the number of bound parameters
    // and must equal the placeholder count.
    driver.execute(1936417390, """
    |INSERT OR FAIL INTO BoardModel(
    |    id, board_name, encryption_algo, board_server_http, board_server_https, login_instruction, forgot_password_url, forgot_password_button_label,
    |    splash_screen_version, splash_screen_url, province, country, viewport, support_email, support_phone, service_version, terms_and_conditions_version,
    |    lower_case_password, oauth_url, oauth_refresh_url
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 20) {
      // Bind indexes start at 1 and follow the column list, so index 9 binds splash_screen_version
      // as a double and 16 binds service_version as a long.
      bindString(1, id)
      bindString(2, board_name)
      bindString(3, encryption_algo)
      bindString(4, board_server_http)
      bindString(5, board_server_https)
      bindString(6, login_instruction)
      bindString(7, forgot_password_url)
      bindString(8, forgot_password_button_label)
      bindDouble(9, splash_screen_version)
      bindString(10, splash_screen_url)
      bindString(11, province)
      bindString(12, country)
      bindString(13, viewport)
      bindString(14, support_email)
      bindString(15, support_phone)
      bindLong(16, service_version)
      bindString(17, terms_and_conditions_version)
      bindLong(18, lower_case_password)
      bindString(19, oauth_url)
      bindString(20, oauth_refresh_url)
    }
    // Listeners of selectAll are told to re-query only after the row has been written.
    notifyQueries(1936417390, { database.boardModelQueries.selectAll })
  }

  public override fun deleteAll() {
    // Removes every row with no parameters. An already empty table still succeeds and still
    // notifies listeners.
    driver.execute(2130534433, """DELETE FROM BoardModel""", 0)
    notifyQueries(2130534433, { database.boardModelQueries.selectAll })
  }
}
