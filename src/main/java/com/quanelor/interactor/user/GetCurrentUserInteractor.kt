/*
 * Declares a synchronous getter for the current User, whose type is not nullable.
 */
package com.quanelor.interactor.user

import com.quanelor.data.user.User

interface GetCurrentUserInteractor {
    fun execute(): User
}
