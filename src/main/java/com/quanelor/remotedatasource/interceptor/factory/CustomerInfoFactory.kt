/*
 * Builds the customer identification entity sent with remote requests, picking its variant from
 * app state read at each call. getCustomerInfo branches on the free flag: the free path returns
 * contact, lead, half-branded or guest info from IDs held in settings, while the other path
 * returns agent info carrying either the stored login and password or a computed OAuth token. That
 * token comes from a chain of HMAC calls: a key derived from the decoded token key, the current
 * GMT hour, the app id and the base URL, then the request data, user code and nonce, with the last
 * result encoded as text. The class keeps no mutable state of its own.
 */
package com.quanelor.remotedatasource.interceptor.factory

import com.quanelor.data.AuthorizationInfo
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.remotedatasource.common.HMACGeneration
import com.quanelor.remotedatasource.entities.common.CustomerInfoRemoteEntity
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper
import com.quanelor.utility.SettingsHelperWrapper
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.SimpleTimeZone
import java.util.TimeZone

class CustomerInfoFactory(
    private val stringEncoder: StringEncoder,
    private val stringDecoder: StringDecoder,
    private val getRequestDependencyWrapper: GetRequestDependencyWrapper,
    private val settingsHelperWrapper: SettingsHelperWrapper,
    private val getSocialLoginInfoInteractor: GetSocialLoginInfoInteractor,
    private val isSocialLoginAvailableInteractor: IsSocialLoginAvailableInteractor) {

    /**
     * The request key matters only for the guest SSO token and the OAuth signature; the other
     * variants ignore it.
     */
    fun getCustomerInfo(requestKey: String): CustomerInfoRemoteEntity {
        return if (getRequestDependencyWrapper.isFree) {
            getConsumerCustomerInfo(requestKey)
        } else {
            getAgentCustomerInfo(requestKey)
        }
    }

    private fun getConsumerCustomerInfo(requestKey: String): CustomerInfoRemoteEntity {
        // Checks run in priority order, so a stored contact id wins over a lead id, and both win
        // over an agent id. isNullOrEmpty treats a whitespace-only id as present.
        return if (!settingsHelperWrapper.publicClientContactId.isNullOrEmpty()) {
            getContactCustomerInfo()
        } else if (!settingsHelperWrapper.publicClientLeadId.isNullOrEmpty()) {
            getLeadCustomerInfo()
        } else if (!settingsHelperWrapper.publicClientAgentId.isNullOrEmpty()) {
            getHalfBrandedCustomerInfo()
        } else {
            getGuestCustomerInfo(requestKey)
        }
    }

    // region Free Version Only
    private fun getContactCustomerInfo(): CustomerInfoRemoteEntity.ContactCustomerInfo =
        CustomerInfoRemoteEntity.ContactCustomerInfo(
            boardId = getClientAppBoardId(),
            agentId = settingsHelperWrapper.publicClientAgentId ?: "",
            contactId = settingsHelperWrapper.publicClientContactId ?: "",
            currentLanguage = settingsHelperWrapper.language ?: "")

    private fun getLeadCustomerInfo(): CustomerInfoRemoteEntity.LeadCustomerInfo =
        CustomerInfoRemoteEntity.LeadCustomerInfo(
            boardId = getClientAppBoardId(),
            agentId = settingsHelperWrapper.publicClientAgentId ?: "",
            leadId = settingsHelperWrapper.publicClientLeadId ?: "",
            currentLanguage = settingsHelperWrapper.language ?: "")

    private fun getHalfBrandedCustomerInfo(): CustomerInfoRemoteEntity.HalfBrandedCustomerInfo =
        CustomerInfoRemoteEntity.HalfBrandedCustomerInfo(
            boardId = getClientAppBoardId(),
            agentId = settingsHelperWrapper.publicClientAgentId ?: "",
            currentLanguage = settingsHelperWrapper.language ?: "")

    private fun getGuestCustomerInfo(requestKey: String): CustomerInfoRemoteEntity.GuestCustomerInfo =
        CustomerInfoRemoteEntity.GuestCustomerInfo(
            boardId = getClientAppBoardId(),
            currentLanguage = settingsHelperWrapper.language ?: "",
            ssoAuthToken = getClientAppSsoToken(requestKey))

    /**
     * The selected board wins over the user info's board; with neither, the board id is an empty
     * string rather than null.
     */
    private fun getClientAppBoardId(): String {
        val selectedBoard = getRequestDependencyWrapper.selectedBoard
        return if (selectedBoard != null) {
            selectedBoard.id
        } else {
            val currentUserInfo = getRequestDependencyWrapper.currentUserInfo
            if (currentUserInfo != null) {
                currentUserInfo.boardId
            } else {
                ""
            }
        }
    }

    /**
     * Only the exact, case-sensitive key "externalAuth" sends the social token, which is passed on
     * unchanged. For any other key, a blank prospects token becomes null, so the guest entity gets
     * either a real token or null.
     */
    private fun getClientAppSsoToken(requestKey: String): String? {
        return if ("externalAuth" == requestKey) {
            // External auth request: send the social auth token.
            getSocialLoginInfoInteractor.execute().socialAuthToken
        } else {
            if (isSocialLoginAvailableInteractor.execute(requestKey)) {
                // Social login available for this request: send the Prospects auth token, if any.
                val prospectsAuthToken = getSocialLoginInfoInteractor.execute().prospectsAuthToken
                if (prospectsAuthToken.isNullOrBlank()) {
                    null
                } else {
                    prospectsAuthToken
                }
            } else {
                null
            }
        }
    }
    // endregion

    private fun getAgentCustomerInfo(): CustomerInfoRemoteEntity.AgentCustomerInfo {
        val selectedBoard = getRequestDependencyWrapper.selectedBoard
        val boardId = selectedBoard?.id ?: ""
        val language = settingsHelperWrapper.language ?: ""
        val encryptionAlgo = selectedBoard?.encryptionAlgo ?: ""
        val login = settingsHelperWrapper.login ?: ""
        val password = settingsHelperWrapper.password ?: ""

        return CustomerInfoRemoteEntity.AgentCustomerInfo(boardId, language, encryptionAlgo, login, password)
    }

    /**
     * With no authorization info, both the user code and the token are empty strings and no HMAC
     * work is done.
     */
    private fun getAgentOauthCustomerInfo(requestKey: String): CustomerInfoRemoteEntity.AgentOauthCustomerInfo {
        val authInfo = getRequestDependencyWrapper.currentAuthorizationInfo
        val selectedBoard = getRequestDependencyWrapper.selectedBoard
        val boardId = selectedBoard?.id ?: ""
        val language = settingsHelperWrapper.language ?: ""
        val encryptionAlgo = selectedBoard?.encryptionAlgo ?: ""
        val userCode = authInfo?.userCode ?: ""
        val oauthTokenString = if (authInfo != null) {
            getOauthTokenString(requestKey, authInfo)
        } else {
            ""
        }

        return CustomerInfoRemoteEntity.AgentOauthCustomerInfo(boardId, language, encryptionAlgo, userCode, oauthTokenString)
    }

    private fun getAgentCustomerInfo(requestKey: String): CustomerInfoRemoteEntity {
        val selectedBoard = getRequestDependencyWrapper.selectedBoard
        if (selectedBoard != null) {
            val encryptionAlgo = selectedBoard.encryptionAlgo
            // Only the exact string "oauth" selects the token variant. Any other algorithm, or no
            // selected board, falls back to login and password, with an empty board id when no
            // board is selected.
            return if (encryptionAlgo == "oauth") {
                getAgentOauthCustomerInfo(requestKey)
            } else {
                getAgentCustomerInfo()
            }
        } else {
            return getAgentCustomerInfo()
        }
    }

    // Chains HMACs over the request data, the user code and the nonce, starting from the derived key.
    private fun getOauthTokenString(serviceName: String, authInfo: AuthorizationInfo): String {
        val derivedKey = generateDerivedKey()
        val platformAndDeviceType = if (getRequestDependencyWrapper.isTablet) {
            "android_tablet"
        } else {
            "android_phone"
        }
        val appVersion = getRequestDependencyWrapper.getAppVersion(true)
        val serviceProtocol = getRequestDependencyWrapper.serviceProtocol
        // Fields are joined with '<'. The service name here is the request key, so each request
        // type yields a different signature.
        val baseData = "$serviceName<$appVersion<$serviceProtocol<$platformAndDeviceType<${getRequestDependencyWrapper.deviceIdentifier}"
        // Each HMAC result becomes the key for the next call, so the signature depends on every
        // input in this order. Changing any field or the order gives a different token.
        val signingKey = HMACGeneration.generateHMAC(derivedKey, *arrayOf(baseData.toByteArray()))
        val signingKey1 = HMACGeneration.generateHMAC(signingKey, *arrayOf(authInfo.userCode.toByteArray()))
        val signature = HMACGeneration.generateHMAC(signingKey1, *arrayOf(authInfo.authorizationNonce.toByteArray()))

        // The lambda strips leading and trailing characters at or below a space, such as a
        // trailing line break the encoder may add.
        return stringEncoder.encode(signature).toString(Charsets.UTF_8).trim { it <= ' ' }
    }

    private fun generateDerivedKey(): ByteArray {
        // A null token key is decoded as an empty string instead of failing.
        val tokenKey = getRequestDependencyWrapper.tokenKey ?: ""
        val tokenByteArray = stringDecoder.decode(tokenKey)
        // The date string changes every hour, so the derived key, and every token built from it,
        // is only stable within one GMT hour.
        val dateTimeString = getDateTime()
        val signingKey = HMACGeneration.generateHMAC(tokenByteArray, *arrayOf(dateTimeString.toByteArray()))
        val signingKey1 = HMACGeneration.generateHMAC(signingKey, *arrayOf(getRequestDependencyWrapper.appId.toByteArray()))
        val signingKey2 = HMACGeneration.generateHMAC(signingKey1, *arrayOf(getServiceBaseUrl().toByteArray()))

        return signingKey2
    }

    /**
     * The URL is used with the slash appended, and this exact string goes into the derived key.
     */
    private fun getServiceBaseUrl(): String = "${getRequestDependencyWrapper.baseUrl}/"

    // Current date and hour at GMT+0, as year, month, day and hour.
    private fun getDateTime(): String {
        // These ids all have a raw offset of zero. Taking the first one and building
        // SimpleTimeZone with offset 0 gives a calendar with no daylight saving shift.
        val id: Array<String> = TimeZone.getAvailableIDs(0)
        val gc = GregorianCalendar(SimpleTimeZone(0, id[0]))

        // Calendar.MONTH is zero-based, hence the +1. %02d pads month, day and hour to two digits
        // but leaves a four-digit year whole, which gives ten characters.
        return String.format("%02d%02d%02d%02d", gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1,
            gc.get(Calendar.DAY_OF_MONTH), gc.get(Calendar.HOUR_OF_DAY))
    }
}
