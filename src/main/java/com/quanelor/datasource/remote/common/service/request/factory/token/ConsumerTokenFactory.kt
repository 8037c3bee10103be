/*
 * Builds a signed consumer token for a request key. createTokenString joins the request key, app
 * version with build number, the current host's service protocol, the device type and the device
 * identifier with "<". create signs that string with HMAC-SHA256, keyed by the decoded output of
 * DerivedKeyFactory, then Base64-encodes the MAC and appends SERVICE_TOKEN_VERSION. Config, host
 * type, version and device are re-read on every call.
 */
package com.quanelor.datasource.remote.common.service.request.factory.token

import com.quanelor.datasource.remote.common.service.request.data.mapper.DeviceTypeRemoteEntityMapper
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.soywiz.krypto.HMAC
import com.soywiz.krypto.encoding.Base64

class ConsumerTokenFactory(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getApplicationVersionInteractor: GetApplicationVersionInteractor,
    private val getDeviceInteractor: GetDeviceInteractor,
    private val derivedKeyFactory: DerivedKeyFactory
) {
    companion object {
        /**
         * Appended after the encoded MAC, so the result is the Base64 digest followed by this
         * suffix.
         */
        private const val SERVICE_TOKEN_VERSION = "$1.0"
    }

    fun create(requestKey: String): String {
        val tokenString = createTokenString(requestKey)

        val derivedKeyString = derivedKeyFactory.create()
        // DerivedKeyFactory returns Base64 text, and decoding it gives the raw 32-byte HMAC key.
        val derivedKeyAsByteArray = Base64.decode(derivedKeyString)

        val token = tokenString
            .encodeToByteArray()
            .let { HMAC.hmacSHA256(derivedKeyAsByteArray, it).bytes }
            .let { Base64.encode(it) }
            .trim { it <= ' ' }

        return token + SERVICE_TOKEN_VERSION
    }

    private fun createTokenString(requestKey: String): String {
        val separator = "<"

        return StringBuilder().apply {
            append(requestKey)
            append(separator)

            append(getApplicationVersionInteractor.execute().versionWithBuildNumber)
            append(separator)

            val applicationConfig = getCurrentApplicationConfigInteractor.execute()
            val currentHostType = getCurrentHostTypeInteractor.execute()
            // The protocol comes from the service config that matches the current host type.
            append(applicationConfig.serviceConfigs.getServiceForHostType(currentHostType).protocol)

            append(separator)
            val device = getDeviceInteractor.execute()
            append(DeviceTypeRemoteEntityMapper().toString(device.type))
            append(separator)

            append(device.identifier)
        }.toString()
    }
}
