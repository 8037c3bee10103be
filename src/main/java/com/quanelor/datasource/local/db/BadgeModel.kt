/*
 * Holds one badge row: a type string and its integer count.
 */
package com.quanelor.datasource.local.db

data class BadgeModel(
    val type: String,
    val count: Int
) {
    override fun toString(): String = """
  |BadgeModel [
  |  type: $type
  |  count: $count
  |]
  """.trimMargin()
}
