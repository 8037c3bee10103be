/*
 * Contract for pushing device details into user properties, with no arguments and no result.
 */
package com.quanelor.interactor.device

interface UpdateDeviceDataUserPropertiesInteractor {
    fun execute()
}
