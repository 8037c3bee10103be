/*
 * Opens a new AppDatabase on a freshly created driver on every call to create, and nothing is
 * cached here.
 */
package com.quanelor.datasource.local

import com.quanelor.datasource.local.db.AppDatabase

class DatabaseFactory(
    private val driverFactory: DatabaseDriverFactory
) {

    fun create(): AppDatabase {
        val driver = driverFactory.createDriver()
        return AppDatabase(driver)
    }
}
