/*
 * Implements AppDatabase on top of a SqlDriver and defines the schema of its seven tables. Callers
 * get the schema and new instances through extensions on AppDatabase::class. Each instance builds
 * one query object per table, and all of them share this transacter and the same driver.
 * Schema.create issues the CREATE TABLE statements for a fresh database, and Schema.migrate issues
 * the same statements when moving from version 1 or below to a later version.
 */
package com.quanelor.datasource.local.db.DSLocalDataSource

import com.quanelor.datasource.local.db.AppDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Lets code write AppDatabase::class.schema to reach the Schema object below without naming the
 * internal class.
 */
internal val KClass<AppDatabase>.schema: SqlDriver.Schema
  get() = AppDatabaseImpl.Schema

/**
 * Each call builds a separate AppDatabaseImpl, so query objects and their listener lists are not
 * shared between instances.
 */
internal fun KClass<AppDatabase>.newInstance(driver: SqlDriver): AppDatabase =
    AppDatabaseImpl(driver)

/**
 * Acts as the transacter for the whole database. Each query object receives this instance so its
 * write methods can reach the live query lists through it, as BadgeModelQueriesImpl does with
 * badgeModelQueries.select.
 */
internal class AppDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), AppDatabase {
  // Query objects are built in declaration order during construction, and each one also extends
  // TransacterImpl over the same driver.
  override val badgeModelQueries: BadgeModelQueriesImpl = BadgeModelQueriesImpl(this, driver)

  override val boardModelQueries: BoardModelQueriesImpl = BoardModelQueriesImpl(this, driver)

  override val contactFavoriteCacheModelQueries: ContactFavoriteCacheModelQueriesImpl = ContactFavoriteCacheModelQueriesImpl(this, driver)

  override val menuModelQueries: MenuModelQueriesImpl = MenuModelQueriesImpl(this, driver)

  override val myFavoriteModelQueries: MyFavoriteModelQueriesImpl = MyFavoriteModelQueriesImpl(this, driver)

  override val savedSearchModelQueries: SavedSearchModelQueriesImpl = SavedSearchModelQueriesImpl(this, driver)

  override val schoolModelQueries: SchoolModelQueriesImpl = SchoolModelQueriesImpl(this, driver)

  // version is 2, while migrate only tests the old and new versions against 1, so a higher version
  // number has no step of its own in migrate.
  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 2

    override fun create(driver: SqlDriver): Unit {
      // trimMargin strips each line's indentation up to the bar so the SQL arrives unindented; the
      // last argument 0 means the statement binds no parameters.
      driver.execute(null, """CREATE TABLE BadgeModel(
          |    type TEXT NOT NULL,
          |    count INTEGER NOT NULL
          |)""".trimMargin(), 0)
      // splash_screen_version is the only REAL column, and all twenty columns are NOT NULL, so
      // every insert must supply each value.
      driver.execute(null, """CREATE TABLE BoardModel (
          |    id TEXT NOT NULL,
          |    board_name TEXT NOT NULL,
          |    encryption_algo TEXT NOT NULL,
          |    board_server_http TEXT NOT NULL,
          |    board_server_https TEXT NOT NULL,
          |    login_instruction TEXT NOT NULL,
          |    forgot_password_url TEXT NOT NULL,
          |    forgot_password_button_label TEXT NOT NULL,
          |    splash_screen_version REAL NOT NULL,
          |    splash_screen_url TEXT NOT NULL,
          |    province TEXT NOT NULL,
          |    country TEXT NOT NULL,
          |    viewport TEXT NOT NULL,
          |    support_email TEXT NOT NULL,
          |    support_phone TEXT NOT NULL,
          |    service_version INTEGER NOT NULL,
          |    terms_and_conditions_version TEXT NOT NULL,
          |    lower_case_password INTEGER NOT NULL,
          |    oauth_url TEXT NOT NULL,
          |    oauth_refresh_url TEXT NOT NULL
          |)""".trimMargin(), 0)
      // creation_date is the only column here that may be NULL, and is_read falls back to 1 when
      // an insert leaves it out; MyFavorite below keeps the same rules without contact_id.
      driver.execute(null, """CREATE TABLE ContactFavoriteCache (
          |    listing_id TEXT NOT NULL,
          |    contact_id TEXT NOT NULL,
          |    favorite_status_type INTEGER NOT NULL,
          |    creation_date INTEGER,
          |    origin TEXT NOT NULL,
          |    is_read INTEGER NOT NULL DEFAULT 1
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE MenuModel(
          |    menus TEXT NOT NULL
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE MyFavorite (
          |    listing_id TEXT NOT NULL,
          |    favorite_status_type INTEGER NOT NULL,
          |    creation_date INTEGER,
          |    origin TEXT NOT NULL,
          |    is_read INTEGER NOT NULL DEFAULT 1
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE SavedSearchModel (
          |    id TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    lastModified INTEGER NOT NULL,
          |    search TEXT NOT NULL
          |)""".trimMargin(), 0)
      // SchoolModel is the only table with a key, so inserting a second row with an existing id
      // fails unless the statement names a conflict clause.
      driver.execute(null, """CREATE TABLE SchoolModel(
          |	id TEXT NOT NULL PRIMARY KEY UNIQUE,
          |	name TEXT NOT NULL,
          |	address TEXT NOT NULL,
          |	latitude REAL NOT NULL,
          |	longitude REAL NOT NULL,
          |	timeAdded INTEGER NOT NULL
          |)""".trimMargin(), 0)
    }

    // Runs only the steps whose version range the upgrade crosses; any other pair of versions
    // leaves the database untouched.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // With oldVersion 1 and newVersion 2, both tests pass and all seven tables are created; with
      // oldVersion 2 and newVersion 3, the block is skipped.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """CREATE TABLE BadgeModel(
            |    type TEXT NOT NULL,
            |    count INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE BoardModel (
            |    id TEXT NOT NULL,
            |    board_name TEXT NOT NULL,
            |    encryption_algo TEXT NOT NULL,
            |    board_server_http TEXT NOT NULL,
            |    board_server_https TEXT NOT NULL,
            |    login_instruction TEXT NOT NULL,
            |    forgot_password_url TEXT NOT NULL,
            |    forgot_password_button_label TEXT NOT NULL,
            |    splash_screen_version REAL NOT NULL,
            |    splash_screen_url TEXT NOT NULL,
            |    province TEXT NOT NULL,
            |    country TEXT NOT NULL,
            |    viewport TEXT NOT NULL,
            |    support_email TEXT NOT NULL,
            |    support_phone TEXT NOT NULL,
            |    service_version INTEGER NOT NULL,
            |    terms_and_conditions_version TEXT NOT NULL,
            |    lower_case_password INTEGER NOT NULL,
            |    oauth_url TEXT NOT NULL,
            |    oauth_refresh_url TEXT NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE ContactFavoriteCache (
            |    listing_id TEXT NOT NULL,
            |    contact_id TEXT NOT NULL,
            |    favorite_status_type INTEGER NOT NULL,
            |    creation_date INTEGER,
            |    origin TEXT NOT NULL,
            |    is_read INTEGER NOT NULL DEFAULT 1
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE MenuModel(
            |    menus TEXT NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE MyFavorite (
            |    listing_id TEXT NOT NULL,
            |    favorite_status_type INTEGER NOT NULL,
            |    creation_date INTEGER,
            |    origin TEXT NOT NULL,
            |    is_read INTEGER NOT NULL DEFAULT 1
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE SavedSearchModel (
            |    id TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    lastModified INTEGER NOT NULL,
            |    search TEXT NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE SchoolModel(
            |	id TEXT NOT NULL PRIMARY KEY UNIQUE,
            |	name TEXT NOT NULL,
            |	address TEXT NOT NULL,
            |	latitude REAL NOT NULL,
            |	longitude REAL NOT NULL,
            |	timeAdded INTEGER NOT NULL
            |)""".trimMargin(), 0)
      }
    }
  }
}
