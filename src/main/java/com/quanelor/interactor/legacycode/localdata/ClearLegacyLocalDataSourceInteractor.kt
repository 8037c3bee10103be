/*
 * Declares a single call that clears legacy locally stored data.
 */
package com.quanelor.interactor.legacycode.localdata

interface ClearLegacyLocalDataSourceInteractor {
    fun execute()
}
