/*
 * Abstracts how the current Device description is obtained locally.
 */
package com.quanelor.datasource.local.device

import com.quanelor.data.device.Device

interface DeviceLocalDataSource {

    fun getDevice(): Device
}
