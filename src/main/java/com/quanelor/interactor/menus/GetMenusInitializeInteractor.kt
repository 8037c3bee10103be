/*
 * Declares a suspending call that yields a Response of Menus.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus

interface GetMenusInitializeInteractor {

    suspend fun execute(): Response<Menus>
}
