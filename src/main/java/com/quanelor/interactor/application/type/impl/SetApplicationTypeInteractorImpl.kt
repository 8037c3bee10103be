/*
 * Stores the new application type, then clears the current application config when the current
 * user is User.EmptyInfo.
 */
package com.quanelor.interactor.application.type.impl

import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.user.User
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSource
import com.quanelor.interactor.application.type.SetApplicationTypeInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

internal class SetApplicationTypeInteractorImpl(
    private val applicationTypeLocalDataSource: ApplicationTypeLocalDataSource,
    private val currentApplicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
) : SetApplicationTypeInteractor {

    override fun execute(type: ApplicationType) {
        applicationTypeLocalDataSource.applicationType = type
        // The type is written on every call; the config is cleared only in the EmptyInfo case and
        // is left untouched for any other user value.
        if (getCurrentUserInteractor.execute() is User.EmptyInfo) {
            currentApplicationConfigLocalDataSource.clear()
        }
    }
}
