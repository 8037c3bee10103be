/*
 * Declares badge row operations keyed by type, with transactions inherited from Transacter.
 */
package com.quanelor.datasource.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface BadgeModelQueries : Transacter {
    fun add(type: String, count: Int)

    /**
     * Takes count before type, unlike add, so positional calls must swap them.
     */
    fun update(count: Int, type: String)

    fun select(type: Collection<String>): Query<BadgeModel>

    fun <T : Any> select(type: Collection<String>, mapper: (type: String, count: Int) -> T):
            Query<T>

    fun clear(type: String)

    fun clearAll()
}
