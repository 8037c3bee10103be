/*
 * Derives an HMAC key from the Base64 token key in the current application config, and the key
 * changes every hour. create feeds each HMAC result forward as the key for the next round. It
 * returns the last MAC as Base64, which ConsumerTokenFactory and OauthTokenFactory decode back to
 * bytes.
 */
package com.quanelor.datasource.remote.common.service.request.factory.token

import com.quanelor.data.common.factory.DateFactory
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.soywiz.krypto.HMAC
import com.soywiz.krypto.encoding.Base64
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DerivedKeyFactory(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val dateFactory: DateFactory
) {

    // Chains HMAC-SHA256 over the token key: current hour, then app id, then service URL.
    fun create(): String {
        val applicationConfig = getCurrentApplicationConfigInteractor.execute()
        val tokenKey = applicationConfig.tokenKey
        val tokenKeyAsByteArray = Base64.decode(tokenKey)

        val currentDateAsString = getDateTimeWithHourAsString()
        val firstHashKey = currentDateAsString
            .encodeToByteArray()
            .let { HMAC.hmacSHA256(tokenKeyAsByteArray, it).bytes }

        val appId = applicationConfig.appId
        val derivedKey = appId
            .encodeToByteArray()
            .let { HMAC.hmacSHA256(firstHashKey, it).bytes }

        val serviceUrl = applicationConfig.serviceConfigs
            .getServiceForHostType(getCurrentHostTypeInteractor.execute())
            .url
            .toString()

        // Returns the .base64 form directly, so callers must Base64-decode it to get the 32 raw
        // bytes back.
        return serviceUrl
            .encodeToByteArray()
            .let { HMAC.hmacSHA256(derivedKey, it).base64 }
    }

    private fun getDateTimeWithHourAsString(): String {
        // Uses the system default time zone, so devices in different zones at the same instant
        // produce different strings and therefore different keys.
        val now = dateFactory.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val year = getDatePartValue(now.year)
        val month = getDatePartValue(now.monthNumber)
        val day = getDatePartValue(now.dayOfMonth)
        val hour = getDatePartValue(now.hour)

        // Joins the four parts with no separators. For example, month 3, day 9 and hour 7 give
        // "030907" after the year, and a four-digit year passes through padStart unchanged.
        return year + month + day + hour
    }

    private fun getDatePartValue(value: Int): String {
        return value.toString().padStart(2, '0')
    }
}
