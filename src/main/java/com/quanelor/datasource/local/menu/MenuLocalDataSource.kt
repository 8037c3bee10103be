/*
 * Contract for the stored Menus, offering a one-shot read, an observable stream, replacement and
 * clearing.
 */
package com.quanelor.datasource.local.menu

import com.quanelor.data.menu.Menus
import kotlinx.coroutines.flow.Flow

interface MenuLocalDataSource {
    fun get(): Menus
    fun getAsFlow(): Flow<Menus>
    fun update(menus: Menus)
    fun clear()
}
