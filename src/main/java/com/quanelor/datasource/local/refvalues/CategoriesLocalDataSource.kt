/*
 * Local storage contract that saves and returns default category strings.
 */
package com.quanelor.datasource.local.refvalues

interface CategoriesLocalDataSource {

    fun saveDefaults(defaults: List<String>)

    fun getDefaults(): List<String>
}
