/*
 * Contract for pushing application-level data into the current user's properties.
 */
package com.quanelor.interactor.application.config

interface UpdateApplicationDataUserPropertiesInteractor {
    fun execute()
}
