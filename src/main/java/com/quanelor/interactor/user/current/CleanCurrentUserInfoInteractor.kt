/*
 * Contract for cleaning the stored current user info, returning nothing.
 */
package com.quanelor.interactor.user.current

interface CleanCurrentUserInfoInteractor {
    fun execute()
}
