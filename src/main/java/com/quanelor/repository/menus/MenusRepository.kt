/*
 * Declares the menu cache operations: a suspending remote initialize, plus synchronous reads, a
 * flow, overwrite and clear.
 */
package com.quanelor.repository.menus

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus
import kotlinx.coroutines.flow.Flow

interface MenusRepository {
    suspend fun initialize(): Response<Menus>
    fun get(): Menus
    fun getAsFlow(): Flow<Menus>
    fun set(menus: Menus)
    fun clearCache()
}
