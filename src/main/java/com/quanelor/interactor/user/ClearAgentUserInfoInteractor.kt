/*
 * Declares a parameterless operation with no result, named for clearing agent user info.
 */
package com.quanelor.interactor.user

interface ClearAgentUserInfoInteractor {
    fun execute()
}
