/*
 * Builds the device description from the dependency wrapper's model name, identifier and device
 * name. It is stamped with the current time, formatted as yyyyMMddHHmmss in the US locale. Each
 * call therefore carries a fresh fourteen-digit timestamp with no separators, in the device's time
 * zone.
 */
package com.quanelor.remotedatasource.interceptor.factory

import com.quanelor.remotedatasource.entities.common.DeviceInfoRemoteEntity
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeviceInfoFactory(
    private val getRequestDependencyWrapper: GetRequestDependencyWrapper
) {

    fun getDeviceInfo(): DeviceInfoRemoteEntity {
        return DeviceInfoRemoteEntity(
            model = getRequestDependencyWrapper.getDeviceTypeName(),
            udid = getRequestDependencyWrapper.deviceIdentifier,
            name = getRequestDependencyWrapper.getDeviceName(),
            timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        )
    }
}
