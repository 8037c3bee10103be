/*
 * Implements GetDeviceInteractor by delegating straight to DeviceLocalDataSource.getDevice, so
 * each call asks the local source again and nothing is cached here.
 */
package com.quanelor.interactor.device.impl

import com.quanelor.data.device.Device
import com.quanelor.datasource.local.device.DeviceLocalDataSource
import com.quanelor.interactor.device.GetDeviceInteractor

class GetDeviceInteractorImpl(private val deviceLocalDataSource: DeviceLocalDataSource) : GetDeviceInteractor {
    override fun execute(): Device = deviceLocalDataSource.getDevice()
}
