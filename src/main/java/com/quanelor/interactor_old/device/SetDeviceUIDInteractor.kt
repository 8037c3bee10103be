/*
 * Single-method contract that takes a device UID as a string.
 */
package com.quanelor.interactor_old.device

interface SetDeviceUIDInteractor {

    fun execute(deviceUID: String)
}
