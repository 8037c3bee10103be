/*
 * Single-method contract that takes a device name as a string.
 */
package com.quanelor.interactor_old.device

interface SetDeviceNameInteractor {

    fun execute(deviceName: String)
}
