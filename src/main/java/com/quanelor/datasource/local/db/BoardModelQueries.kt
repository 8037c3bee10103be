/*
 * Declares the SQLDelight queries over the BoardModel table: a typed selectAll that hands each
 * row's twenty columns to a caller's mapper, a default selectAll producing BoardModel rows, an
 * insert taking the same twenty values, and deleteAll. As a Transacter, it lets callers group
 * deleteAll and insert in one transaction.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface BoardModelQueries : Transacter {
  /**
   * The mapper's parameters follow the table's column order, and numeric columns arrive as Long or
   * Double rather than as Int or Boolean.
   */
  public fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T>

  public fun selectAll(): Query<BoardModel>

  /**
   * Arguments go in the same column order as the selectAll mapper's parameters.
   */
  public fun insert(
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
  )

  /**
   * Declared without a filter, so it empties the whole table.
   */
  public fun deleteAll()
}
