package com.quanelor.remotedatasource.interceptor.factory

import com.quanelor.remotedatasource.common.HMACGeneration
import com.quanelor.remotedatasource.entities.common.CallerInfoRemoteEntity
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * <h1>CallerInfoFactory class</h1>
 *
 * This class is responsible for generating the "all" encompassing call token.
 */
class CallerInfoFactory constructor(
    private val stringEncoder: StringEncoder,
    private val stringDecoder: StringDecoder,
    private val getRequestDependencyWrapper: GetRequestDependencyWrapper,
) {
    companion object {
        /**
         * "$1" is not a Kotlin template, because identifiers cannot start with a digit. The value
         * is a literal dollar sign followed by 1.0.
         */
        private const val SERVICE_TOKEN_VERSION: String = "$1.0"
    }

    /**
     * Obtain the caller information for each request, depending on the
     * User's free status we return different information.
     *
     * @param requestKey the request specific key used in the caller info "token"
     * data payload
     */
    fun getCallerInfo(requestKey: String): CallerInfoRemoteEntity {
        val taskResult: CallerInfoRemoteEntity
        // Free users get the consumer info with a signed token. Everyone else gets the agent info,
        // which is plain text only.
        if (getRequestDependencyWrapper.isFree) {
            taskResult = getConsumerCallerInfo(requestKey)
        }
        else {
            taskResult = getAgentCallerInfo()
        }
        return taskResult
    }

    /**
     * Creates the caller info object specifically for the Agent Status
     * GET Requests.
     *
     * These only send in the plain text information
     */
    private fun getAgentCallerInfo(): CallerInfoRemoteEntity.AgentCallerInfo {
        return CallerInfoRemoteEntity.AgentCallerInfo(
            getRequestDependencyWrapper.appId,
            getRequestDependencyWrapper.getAppVersion(true),
            getRequestDependencyWrapper.serviceProtocol,
            getRequestDependencyWrapper.deviceOSVersion,
            getRequestDependencyWrapper.deviceHardware + "(" +
                    getRequestDependencyWrapper.deviceOSVersion + ")",
        )
    }

    /**
     * Creates the caller info object specifically for the Consumer GET
     * Requests.
     *
     * These send in the plain text information as well as the token payload
     */
    private fun getConsumerCallerInfo(requestKey: String): CallerInfoRemoteEntity.ConsumerCallerInfo {
        // generates the token string
        val tokenKey: String? = getRequestDependencyWrapper.tokenKey
        // With no token key, no token is built and the consumer info carries a null token.
        val serviceToken: String? =
            if (tokenKey != null) getTokenString(
                requestKey,
                tokenKey,
            ) else null
        return CallerInfoRemoteEntity.ConsumerCallerInfo(
            serviceToken, getRequestDependencyWrapper.appId,
            getRequestDependencyWrapper.getAppVersion(true),
            getRequestDependencyWrapper.serviceProtocol,
            getRequestDependencyWrapper.deviceOSVersion,
            getRequestDependencyWrapper.deviceHardware + "(" + getRequestDependencyWrapper.deviceOSVersion + ")",
        )
    }

    /**
     * Generate the token string which is now the payload for the Caller Information
     *
     * @param requestKey The key of the GET Request sent to the service
     * @param encryptionKey A line of text which equates to a key used for the HMAC step
     * which helps generate this string.
     *
     * @return The encoded HMAC generated using the request key & other
     * input parameters, followed by the token version.
     */
    private fun getTokenString(requestKey: String, encryptionKey: String): String {
        // generate the derived key which is generated using X hmac chaining steps
        val derivedKey: ByteArray = generateDerivedKey(encryptionKey)

        // generate the message
        val deviceType: String = if (getRequestDependencyWrapper.isTablet) "android_tablet" else "android_phone"
        // The fields are joined with "<" in this fixed order, such as
        // key<version<protocol<android_phone<deviceId. Changing the order, separator or any value
        // changes the HMAC.
        val message: String = (requestKey + "<" + getRequestDependencyWrapper.getAppVersion(true) + "<" +
                getRequestDependencyWrapper.serviceProtocol + "<" + deviceType + "<" +
                getRequestDependencyWrapper.deviceIdentifier)

        // generate the token value
        val hmac: ByteArray =
            HMACGeneration.generateHMAC(derivedKey, message.toByteArray(charset = Charsets.UTF_8))
        val base64EncodedString: ByteArray = stringEncoder.encode(hmac)
        val makeupString: String = String(base64EncodedString, Charsets.UTF_8)
        // This drops leading and trailing characters at or below space, such as a line break from
        // the encoder, before the version suffix is added.
        val base64TrimmedString: String = makeupString.trim { it <= ' ' }
        return base64TrimmedString + SERVICE_TOKEN_VERSION
    }

    /**
     * Used to chain various HMAC recipes into one
     *
     * @param initialKey The initial key which is then decoded and chained through
     * a sequence of steps to construct the final derived key
     *
     * @return The final derived key.
     */
    private fun generateDerivedKey(initialKey: String): ByteArray {
        // generate the derived key values
        val decodedInitialEncodedKey: ByteArray = stringDecoder.decode(initialKey)
        // The date string changes every UTC hour, so the derived key, and with it the token,
        // differs from one hour to the next.
        val dateString: String = getDateTimeAsString()
        val currentMachineDate: ByteArray = dateString.toByteArray(charset = Charsets.UTF_8)
        // The chain order is date, then app id, then base URL. Each result keys the next HMAC, so
        // reordering any step changes the final key.
        val firstDerivedKey: ByteArray = HMACGeneration.generateHMAC(decodedInitialEncodedKey, currentMachineDate)
        val appID: ByteArray = getRequestDependencyWrapper.appId.toByteArray(charset = Charsets.UTF_8)
        val secondDerivedKey: ByteArray = HMACGeneration.generateHMAC(firstDerivedKey, appID)
        // A slash is always appended, so a base URL that already ends in "/" yields "//".
        val baseURI: String = getRequestDependencyWrapper.baseUrl + "/"
        val baseURIBytes: ByteArray = baseURI.toByteArray(charset = Charsets.UTF_8)
        return HMACGeneration.generateHMAC(secondDerivedKey, baseURIBytes)
    }

    /**
     * Generates the specifically formatted datetime string used for the HMAC
     * derived key logic.
     */
    private fun getDateTimeAsString(): String {
        // These are the IDs whose raw offset is zero. The first is used only as a name, and an
        // empty array would throw here.
        val timezones: Array<String> = TimeZone.getAvailableIDs(0)
        val cal: GregorianCalendar = GregorianCalendar(SimpleTimeZone(0, timezones[0]))

        // Calendar months are zero-based, hence the +1. The full year plus padded month, day and
        // hour give a ten-character yyyyMMddHH string.
        return String.format(
            "%02d%02d%02d%02d",
            cal[Calendar.YEAR],
            cal[Calendar.MONTH] + 1,
            cal[Calendar.DAY_OF_MONTH],
            cal[Calendar.HOUR_OF_DAY],
        )
    }
}
