/*
 * Contract returning the stored ApplicationType from one argument-free call.
 */
package com.quanelor.interactor.application.type

import com.quanelor.data.application.type.ApplicationType

interface GetApplicationTypeInteractor {
    fun execute(): ApplicationType
}
