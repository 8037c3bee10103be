/*
 * Holds one board configuration record of twenty values, from server addresses and login texts to
 * support contacts and version numbers. As a data class, its equality, hashCode and copy cover all
 * of them.
 */
package com.quanelor.datasource.local.db

data class BoardModel(
    val id: String,
    val board_name: String,
    val encryption_algo: String,
    val board_server_http: String,
    val board_server_https: String,
    val login_instruction: String,
    val forgot_password_url: String,
    val forgot_password_button_label: String,
    val splash_screen_version: Double,
    val splash_screen_url: String,
    val province: String,
    val country: String,
    val viewport: String,
    val support_email: String,
    val support_phone: String,
    val service_version: Long,
    val terms_and_conditions_version: String,
    val lower_case_password: Long,
    val oauth_url: String,
    val oauth_refresh_url: String
) {
    /**
     * Replaces the default one-line data class text with one property per line. trimMargin strips
     * everything up to and including each leading bar, so the output starts at "BoardModel [" and
     * indents each property by two spaces.
     */
    override fun toString(): String = """
  |BoardModel [
  |  id: $id
  |  board_name: $board_name
  |  encryption_algo: $encryption_algo
  |  board_server_http: $board_server_http
  |  board_server_https: $board_server_https
  |  login_instruction: $login_instruction
  |  forgot_password_url: $forgot_password_url
  |  forgot_password_button_label: $forgot_password_button_label
  |  splash_screen_version: $splash_screen_version
  |  splash_screen_url: $splash_screen_url
  |  province: $province
  |  country: $country
  |  viewport: $viewport
  |  support_email: $support_email
  |  support_phone: $support_phone
  |  service_version: $service_version
  |  terms_and_conditions_version: $terms_and_conditions_version
  |  lower_case_password: $lower_case_password
  |  oauth_url: $oauth_url
  |  oauth_refresh_url: $oauth_refresh_url
  |]
  """.trimMargin()
}
