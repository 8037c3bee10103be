/*
 * Builds the Android SQLite driver for AppDatabase, passing its schema so the tables are created
 * in a database file named "test.db".
 */
package com.quanelor.datasource.local

import android.content.Context
import com.quanelor.datasource.local.db.AppDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class DatabaseDriverFactory(private val context: Context) {

    fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(AppDatabase.Schema, context, "test.db")
    }
}
