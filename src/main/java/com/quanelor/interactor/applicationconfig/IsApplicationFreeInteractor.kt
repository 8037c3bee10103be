/*
 * Contract that answers with a Boolean whether the application is free.
 */
package com.quanelor.interactor.applicationconfig

interface IsApplicationFreeInteractor {
    fun execute(): Boolean
}
