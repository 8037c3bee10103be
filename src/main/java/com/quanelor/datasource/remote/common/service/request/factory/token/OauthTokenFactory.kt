/*
 * Builds an OAuth request token from the same "<"-joined string as ConsumerTokenFactory: request
 * key, app version with build number, host protocol, device type and device identifier. create
 * signs it with the decoded derived key. It then runs two more HMAC-SHA256 rounds, each keyed by
 * the previous MAC, first over the user code and then over the authorization nonce. The last MAC
 * is Base64-encoded and trimmed. Unlike the consumer token, no version suffix is appended.
 */
package com.quanelor.datasource.remote.common.service.request.factory.token

import com.quanelor.data.user.User
import com.quanelor.datasource.remote.common.service.request.data.mapper.DeviceTypeRemoteEntityMapper
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.soywiz.krypto.HMAC
import com.soywiz.krypto.encoding.Base64

class OauthTokenFactory(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getApplicationVersionInteractor: GetApplicationVersionInteractor,
    private val getDeviceInteractor: GetDeviceInteractor,
    private val derivedKeyFactory: DerivedKeyFactory
) {
    /**
     * Resolved on first use and kept for the lifetime of this instance, so the protocol in the
     * token string reflects the config read at that time. DerivedKeyFactory reads the config again
     * on every call.
     */
    private val applicationConfig by lazy { getCurrentApplicationConfigInteractor.execute() }

    fun create(requestKey: String, oauthInfo: User.Agent.Oauth): String {
        val tokenString = createTokenString(requestKey)

        val derivedKeyString = derivedKeyFactory.create()
        val derivedKeyAsByteArray = Base64.decode(derivedKeyString)

        return tokenString
            .encodeToByteArray()
            .let { HMAC.hmacSHA256(derivedKeyAsByteArray, it).bytes }
            .let { HMAC.hmacSHA256(it, oauthInfo.usercode.encodeToByteArray()).bytes }
            .let { HMAC.hmacSHA256(it, oauthInfo.authorizationNonce.encodeToByteArray()).bytes }
            .let { Base64.encode(it) }
            .trim { it <= ' ' }
    }

    private fun createTokenString(requestKey: String): String {
        val separator = "<"

        return StringBuilder().apply {
            append(requestKey)
            append(separator)

            append(getApplicationVersionInteractor.execute().versionWithBuildNumber)
            append(separator)

            val serviceUrlString = getCurrentHostTypeInteractor.execute()
                .let { applicationConfig.serviceConfigs.getServiceForHostType(it) }
                .protocol

            append(serviceUrlString)
            append(separator)

            val device = getDeviceInteractor.execute()
            append(DeviceTypeRemoteEntityMapper().toString(device.type))
            append(separator)

            append(device.identifier)
        }.toString()
    }
}
