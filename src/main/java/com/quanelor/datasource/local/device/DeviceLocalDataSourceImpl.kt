/*
 * Implements DeviceLocalDataSource by building a new Device through DeviceFactory on every call.
 */
package com.quanelor.datasource.local.device

class DeviceLocalDataSourceImpl(
    private val deviceFactory: DeviceFactory
) : DeviceLocalDataSource {

    override fun getDevice() = deviceFactory.create()
}
