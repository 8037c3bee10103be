/*
 * Contract for setting the user type, taking no argument and returning nothing.
 */
package com.quanelor.interactor.user.current

interface SetUserTypeInteractor {
    fun execute()
}
