/*
 * Contract for setting the user id, taking no argument and returning nothing.
 */
package com.quanelor.interactor.user.current

interface SetUserIdInteractor {
    fun execute()
}
