/*
 * Keeps Menus as serialized JSON text in the database and reads it through menuModelQueries. It
 * offers both a one-shot read and a Flow that emits again when the queried table changes. Both
 * read paths turn an absent row into an empty string, which parseMenu maps to a default Menus, so
 * callers never receive null.
 */
package com.quanelor.datasource.local.menus

import com.quanelor.data.menu.Menus
import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class MenuLocalDataSourceImpl(
    private val database: AppDatabase
) : MenuLocalDataSource {
    override fun get(): Menus {
        return parseMenu(
            database.menuModelQueries.select()
                .executeAsOneOrNull()
                ?: ""
        )
    }

    /**
     * asFlow re-runs select after each change to the table, and mapToOneOrDefault emits an empty
     * string whenever the query returns no row.
     */
    override fun getAsFlow(): Flow<Menus> =
        database.menuModelQueries.select()
            .asFlow()
            .mapToOneOrDefault("")
            .map {
                parseMenu(it)
            }

    private fun parseMenu(jsonText: String): Menus {
        return if (jsonText.isNotBlank()) {
            // Non-blank text that does not match the serialized form of Menus makes
            // decodeFromString throw, and the error reaches the caller or the collector of the
            // flow.
            return Json.decodeFromString(jsonText)
        } else {
            return Menus()
        }
    }

    override fun update(menus: Menus) {
        // Clear and insert run in one transaction, so the old content is removed and the new JSON
        // written as a single unit.
        database.transaction {
            database.menuModelQueries.clear()
            database.menuModelQueries.update(Json.encodeToString(menus))
        }
    }

    override fun clear() {
        database.menuModelQueries.clear()
    }
}
