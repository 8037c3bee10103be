/*
 * Declares the database entry point: it exposes one query interface per table model and inherits
 * transaction support from Transacter. Callers build an instance from a SqlDriver through the
 * companion, and the schema comes from an extension on the class.
 */
package com.quanelor.datasource.local.db

import com.quanelor.datasource.local.db.DSLocalDataSource.schema
import com.quanelor.datasource.local.db.DSLocalDataSource.newInstance
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface AppDatabase : Transacter {
    val badgeModelQueries : BadgeModelQueries
    val boardModelQueries : BoardModelQueries
    val contactFavoriteCacheModelQueries : ContactFavoriteCacheModelQueries
    val menuModelQueries : MenuModelQueries
    val myFavoriteModelQueries : MyFavoriteModelQueries
    val savedSearchModelQueries : SavedSearchModelQueries
    val schoolModelQueries : SchoolModelQueries

    companion object {
        /**
         * Built by schema on every access rather than stored in a field.
         */
        val Schema: SqlDriver.Schema
            get() = AppDatabase::class.schema

        /**
         * Lets callers write AppDatabase(driver), which forwards to the imported newInstance
         * extension.
         */
        operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabase::class.newInstance(driver)
    }
}
