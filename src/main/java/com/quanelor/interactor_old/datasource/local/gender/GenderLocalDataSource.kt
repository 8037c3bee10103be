/*
 * Local gender store: look up one by string key (nullable result), list all, update and clean.
 */
package com.quanelor.interactor_old.datasource.local.gender

import com.quanelor.data.Gender

interface GenderLocalDataSource {
    fun get(key: String): Gender?

    fun getAll(): List<Gender>

    fun update(genders: List<Gender>)

    fun clean()
}
