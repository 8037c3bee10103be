/*
 * Turns a DeviceType into its request label: TABLET gives android_tablet, and any other type gives
 * android_phone.
 */
package com.quanelor.datasource.remote.common.service.request.data.mapper

import com.quanelor.data.device.DeviceType

internal class DeviceTypeRemoteEntityMapper {
    fun toString(type: DeviceType) = when(type) {
        DeviceType.TABLET -> "android_tablet"
        else -> "android_phone"
    }
}
