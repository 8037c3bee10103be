/*
 * Declares clearing, updating and selecting the stored menus string, with transactions inherited
 * from Transacter.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface MenuModelQueries : Transacter {
  public fun clear()

  public fun update(menus: String)

  public fun select(): Query<String>
}
