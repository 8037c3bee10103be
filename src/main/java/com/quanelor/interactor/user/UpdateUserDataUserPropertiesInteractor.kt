/*
 * Declares a parameterless operation with no result for updating user properties.
 */
package com.quanelor.interactor.user

interface UpdateUserDataUserPropertiesInteractor {
    fun execute()
}
