/*
 * Declares a check that takes a URL string and answers yes or no.
 */
package com.quanelor.interactor.menus.navigation

interface CanOpenUrlInteractor {

    fun execute(urlString: String): Boolean

}
