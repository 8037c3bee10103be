/*
 * Contract for setting the user name, taking no argument and returning nothing.
 */
package com.quanelor.interactor.user.current

interface SetUserNameInteractor {
    fun execute()
}
