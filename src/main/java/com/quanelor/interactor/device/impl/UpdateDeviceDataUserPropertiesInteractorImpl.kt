/*
 * Reads the device through GetDeviceInteractor and sends five crash-logger user properties to
 * UpdateUserPropertiesInteractor in a single call. Three of them come from the device: its name,
 * identifier and language. The other two come from the clock and the system zone. The device is
 * fetched once per execute, before the properties are built, so all five values describe the same
 * moment.
 */
package com.quanelor.interactor.device.impl

import com.quanelor.data.common.factory.DateFactory
import com.quanelor.data.user.UserProperty
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.device.UpdateDeviceDataUserPropertiesInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class UpdateDeviceDataUserPropertiesInteractorImpl(
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor,
    private val getDeviceInteractor: GetDeviceInteractor,
    private val dateFactory: DateFactory
) : UpdateDeviceDataUserPropertiesInteractor {
    override fun execute() {
        val device = getDeviceInteractor.execute()
        updateUserPropertiesInteractor.execute(
            UserProperty.CrashLogger.DeviceName(device.name),
            UserProperty.CrashLogger.DeviceUId(device.identifier),
            UserProperty.CrashLogger.OSLanguage(device.language),
            UserProperty.CrashLogger.OSTimeFormat(dateFactory.now().toLocalDateTime(TimeZone.currentSystemDefault()).toString()),
            UserProperty.CrashLogger.OSTimeZone(TimeZone.currentSystemDefault().id)
        )
    }
}
