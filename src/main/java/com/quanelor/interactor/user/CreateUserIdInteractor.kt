/*
 * Declares a synchronous operation that produces a user id as a String.
 */
package com.quanelor.interactor.user

interface CreateUserIdInteractor {
    fun execute(): String
}
