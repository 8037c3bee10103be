/*
 * Contract for clearing the stored current authorization info, with no result.
 */
package com.quanelor.interactor.oauth

interface ClearCurrentAuthorizationInfoInteractor {
    fun execute()
}
