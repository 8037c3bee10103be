/*
 * Holds one saved search's id, description, lastModified Long and search text; toString prints one
 * field per line.
 */
package com.quanelor.datasource.local.db

data class SavedSearchModel(
  public val id: String,
  public val description: String,
  public val lastModified: Long,
  public val search: String
) {
  override fun toString(): String = """
  |SavedSearchModel [
  |  id: $id
  |  description: $description
  |  lastModified: $lastModified
  |  search: $search
  |]
  """.trimMargin()
}
