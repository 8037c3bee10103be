/*
 * Contract that answers, synchronously, whether Realist permission is held.
 */
package com.quanelor.interactor.searchresult.map.layer

interface HasRealistPermissionInteractor {
    fun execute(): Boolean
}
