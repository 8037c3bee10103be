/*
 * Contract accepting an ApplicationType; the shown implementation stores it locally.
 */
package com.quanelor.interactor.application.type

import com.quanelor.data.application.type.ApplicationType

interface SetApplicationTypeInteractor {
    fun execute(type: ApplicationType)
}
