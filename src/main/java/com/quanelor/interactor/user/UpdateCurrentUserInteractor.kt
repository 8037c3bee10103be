/*
 * Declares an operation that takes a User to set as the current user.
 */
package com.quanelor.interactor.user

import com.quanelor.data.user.User

interface UpdateCurrentUserInteractor {
    fun execute(user: User)
}
