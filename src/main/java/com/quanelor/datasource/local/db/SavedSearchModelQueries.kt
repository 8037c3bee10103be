/*
 * Declares inserting, updating, listing and deleting saved searches, singly by id or all at once,
 * with Transacter available to group calls.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SavedSearchModelQueries : Transacter {
  public fun insert(
    id: String,
    description: String,
    lastModified: Long,
    search: String
  )

  /**
   * Unlike insert, id comes last here, so positional callers must reorder their arguments.
   */
  public fun update(
    description: String,
    lastModified: Long,
    search: String,
    id: String
  )

  public fun <T : Any> selectAll(mapper: (
    id: String,
    description: String,
    lastModified: Long,
    search: String
  ) -> T): Query<T>

  public fun selectAll(): Query<SavedSearchModel>

  public fun delete(id: String)

  public fun deleteAll()
}
