/*
 * Declares reading Menus once, or as a Flow of Menus.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.menu.Menus
import kotlinx.coroutines.flow.Flow

interface GetMenusInteractor {

    fun execute(): Menus

    fun executeAsFlow(): Flow<Menus>
}
