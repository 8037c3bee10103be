/*
 * Contract for reading the current Device; implementations decide where the device data comes
 * from.
 */
package com.quanelor.interactor.device

import com.quanelor.data.device.Device

interface GetDeviceInteractor {
    fun execute(): Device
}
