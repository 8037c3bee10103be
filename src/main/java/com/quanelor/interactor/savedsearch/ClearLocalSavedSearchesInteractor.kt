/*
 * Clears saved searches kept locally; returns nothing and does not suspend.
 */
package com.quanelor.interactor.savedsearch

interface ClearLocalSavedSearchesInteractor {

    fun execute()
}
