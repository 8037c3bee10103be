/*
 * Builds the device section of a request from the current device's type, identifier and name, plus
 * a timestamp taken when create is called. The timestamp is the local date and time written as
 * digits with no separators, and each part is padded to at least two places.
 */
package com.quanelor.datasource.remote.common.service.request.factory

import com.quanelor.datasource.remote.common.service.request.data.DeviceInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.mapper.DeviceTypeRemoteEntityMapper
import com.quanelor.interactor.device.GetDeviceInteractor
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DeviceInfoFactory(
    private val getDeviceInteractor: GetDeviceInteractor
) {

    fun create(): DeviceInfoRemoteEntity {
        val device = getDeviceInteractor.execute()
        return DeviceInfoRemoteEntity(
            model = DeviceTypeRemoteEntityMapper().toString(device.type),
            udid = device.identifier,
            name = device.name,
            timeStamp = getDateTimeWithSecondAsString()
        )
    }

    private fun getDateTimeWithSecondAsString(): String {
        // Uses the system's current default time zone, so the same instant yields different
        // strings in different zones.
        val dateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        return getDatePartValue(dateTime.year) + // year
                getDatePartValue(dateTime.monthNumber) + // month: 01-12
                getDatePartValue(dateTime.dayOfMonth) + // day: 01-31
                getDatePartValue(dateTime.hour) + // hour: 00-23
                getDatePartValue(dateTime.minute) + // minute: 00-59
                getDatePartValue(dateTime.second) // second: 00-59
    }

    /**
     * Pads only up to two characters: a month of 3 becomes "03", while a four-digit year passes
     * through unchanged, giving a 14-character timestamp.
     */
    private fun getDatePartValue(value: Int): String {
        return value.toString().padStart(2, '0')
    }
}
