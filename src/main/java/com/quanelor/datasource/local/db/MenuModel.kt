/*
 * Holds a single menus string; toString prints it over three lines.
 */
package com.quanelor.datasource.local.db

data class MenuModel(
  public val menus: String
) {
  override fun toString(): String = """
  |MenuModel [
  |  menus: $menus
  |]
  """.trimMargin()
}
