/*
 * Declares a local Gender store: nullable lookup by key, list all, replace, clear.
 */
package com.quanelor.datasource.local.gender

import com.quanelor.data.Gender

interface GenderLocalDataSource {
    fun get(key: String): Gender?

    fun getAll(): List<Gender>

    fun update(genders: List<Gender>)

    fun clean()
}
