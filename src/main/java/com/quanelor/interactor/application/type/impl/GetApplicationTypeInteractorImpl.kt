/*
 * Returns the application type by reading the local data source's property on each call, keeping
 * no copy of its own.
 */
package com.quanelor.interactor.application.type.impl

import com.quanelor.data.application.type.ApplicationType
import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSource
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor

internal class GetApplicationTypeInteractorImpl(
    private val dataSource: ApplicationTypeLocalDataSource,
) : GetApplicationTypeInteractor {
    override fun execute(): ApplicationType {
        return dataSource.applicationType
    }
}
