/*
 * Builds structured JSON context for several kinds of failure and forwards it to Firebase
 * Crashlytics as a log line plus a recorded non-fatal exception. Each public log method fills a
 * JSONObject with its own keys, adds device, language and date/time settings through
 * addDeviceParam, then hands the serialized text to reportWithLog. The three request-level methods
 * all pass through logDetailedError, which nests the details under the caller's request key.
 * Nothing reaches Crashlytics unless the collection-enabled interactor returns true at report
 * time. Board, language and version values are fetched from their interactors on each call rather
 * than cached.
 */
package com.quanelor.datasource.remote.crashlogger

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanelor.data.common.Url
import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.interactor.application.version.GetMinimumSupportedVersionInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.logger.interactor.datacollection.IsCrashLoggerCollectionEnabledInteractor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class CrashReportingRemoteDataSourceImpl constructor(
    private val context: Context,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getAgentUserInfoInteractor: GetAgentUserInfoInteractor,
    private val getMinimumSupportedVersionInteractor: GetMinimumSupportedVersionInteractor,
    private val isCrashLoggerCollectionEnabledInteractor: IsCrashLoggerCollectionEnabledInteractor
) : CrashReportingRemoteDataSource {

    /**
     * Read once at construction from the Android settings provider and reused as the device_id
     * field of every payload.
     */
    val deviceIdentifier: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    /**
     * Recomputed on every access. It prefers the current board's id and falls back to the agent
     * user's board id only when that id is blank (empty or whitespace), so each payload reflects
     * the board at report time.
     */
    private val boardId: String
        get() {
            val currentBoard = getCurrentBoardInteractor.execute()

            return if (currentBoard.id.isNotBlank()) {
                currentBoard.id
            } else {
                getAgentUserInfoInteractor.execute().boardId
            }
        }

    override fun logServiceException(
        errorCode: Int,
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        title: String,
        message: String,
        detailedMessage: String,
        exception: Throwable
    ) {
        // The type label embeds the code, so errorCode 503 yields "Service Error (503)", which
        // also starts the Crashlytics log title. The code is passed again as the numeric
        // status_code.
        logDetailedError(
            requestKey,
            requestJson,
            requestDurationMs,
            "Service Error ($errorCode)",
            errorCode,
            message,
            detailedMessage,
            exception
        )
    }

    override fun logAppErrorGenericException(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: ApplicationException
    ) {
        // The request key doubles as the error type. The status code is fixed at 0 and no status
        // or detailed message is given, so those two optional fields are left out of the payload.
        logDetailedError(requestKey, requestJson, requestDurationMs, requestKey, 0, null, null, exception)
    }

    override fun logGeneralNetworkError(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: Throwable
    ) {
        // The status comes from an HttpErrorException, and 0 is used for any other throwable, such
        // as a timeout. As in the generic case, the request key serves as the error type.
        logDetailedError(
            requestKey,
            requestJson,
            requestDurationMs,
            requestKey,
            if (exception is HttpErrorException) exception.statusCode else 0,
            null,
            null,
            exception
        )
    }

    override fun logOffMarketListingAPIError(url: Url, throwable: Throwable) {
        val errorJSONObject = JSONObject()

        // If any put throws JSONException, it is printed and the method returns without reporting,
        // because reportWithLog sits inside the try. The other single-object log methods behave
        // the same way.
        try {
            errorJSONObject.put(OffMarketListingApiErrorParamKey.ERROR_TYPE.key, "Realist API error")
            errorJSONObject.put(OffMarketListingApiErrorParamKey.REQUEST_URL.key, url.toString())
            errorJSONObject.put(OffMarketListingApiErrorParamKey.MESSAGE.key, throwable.message)
            errorJSONObject.put(OffMarketListingApiErrorParamKey.BOARD_ID.key, boardId)

            addDeviceParam(errorJSONObject)

            // Wraps the throwable in a new Exception, so the recorded stack trace is captured
            // here, with the original attached as its cause.
            reportWithLog("Realist API error", errorJSONObject.toString(), Exception(throwable))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun logAppVersionMinError(currentAppVersionName: String?, exception: Exception?) {
        // Only the first non-loopback IPv4 address is looked up, and an empty string comes back
        // when none is found.
        val ip = NetworkUtil.getIPAddress(true)

        val errorJSONObject = JSONObject()

        try {
            errorJSONObject.put(ExpiredAppVersionErrorParamKey.ERROR_TYPE.key, "ExpiredAppVersion")
            errorJSONObject.put(ExpiredAppVersionErrorParamKey.APP_VERSION.key, currentAppVersionName)
            // A null currentAppVersionName leaves app_version out, since org.json's put with a
            // null value removes the key. The minimum version is stored as its toString form.
            errorJSONObject.put(ExpiredAppVersionErrorParamKey.APP_VERSION_MIN.key, getMinimumSupportedVersionInteractor.execute().toString())
            errorJSONObject.put(ExpiredAppVersionErrorParamKey.IP_V4.key, ip)
            errorJSONObject.put(ExpiredAppVersionErrorParamKey.BOARD_ID.key, boardId)

            addDeviceParam(errorJSONObject)

            reportWithLog("ExpiredAppVersion", errorJSONObject.toString(), exception)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun logSplashscreenTimeoutError(splashUrl: String?, exception: Throwable) {
        val errorJSONObject = JSONObject()

        try {
            errorJSONObject.put(SplashscreenTimeoutErrorParamKey.ERROR_TYPE.key, "SplashscreenNotFound")
            errorJSONObject.put(SplashscreenTimeoutErrorParamKey.BOARD_ID.key, boardId)
            // The language key is written here under "lang" and again by addDeviceParam under
            // app_language. A null splashUrl removes splash_url from the payload.
            errorJSONObject.put(SplashscreenTimeoutErrorParamKey.LANGUAGE.key, getCurrentLanguageInteractor.execute().key)
            errorJSONObject.put(SplashscreenTimeoutErrorParamKey.SPLASH_URL.key, splashUrl)

            addDeviceParam(errorJSONObject)

            reportWithLog("SplashscreenNotFound", errorJSONObject.toString(), exception)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun logMessage(message: String) {
        // Adds a plain breadcrumb with no exception attached, and only while collection is
        // enabled; otherwise the message is dropped.
        if (isCrashLoggerCollectionEnabledInteractor.execute())
            FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logSupportedLanguageError(message: String, exception: Exception) {
        // Routed through logGenericError with a fixed type label, so an empty message leaves
        // error_message out.
        logGenericError(
            "No Languages in RefValues",
            message,
            exception
        )
    }

    override fun logFacebookGraphAPIError(
        errorType: String,
        code: Int,
        message: String,
        exception: Exception?
    ) {
        val errorJSONObject = JSONObject()

        try {
            errorJSONObject.put(FacebookGraphAPIErrorParamKey.ERROR_TYPE.key, errorType)
            errorJSONObject.put(FacebookGraphAPIErrorParamKey.ERROR_CODE.key, code)
            errorJSONObject.put(FacebookGraphAPIErrorParamKey.BOARD_ID.key, boardId)
            errorJSONObject.put(FacebookGraphAPIErrorParamKey.MESSAGE.key, message)

            addDeviceParam(errorJSONObject)

            // The caller's errorType becomes both the payload field and the log title. A null
            // exception is replaced in reportWithLog by a Throwable carrying errorType.
            reportWithLog(errorType, errorJSONObject.toString(), exception)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun logExternalTrackerError(
        statusCode: Int,
        requestJson: String,
        response: String,
        exception: Exception
    ) {
        // For example, statusCode 404 gives "External Tracker API Error (404)". The raw request
        // and response strings are stored as they are.
        val errorType = "External Tracker API Error ($statusCode)"
        val errorJSONObject = JSONObject()

        try {
            errorJSONObject.put(ExternalTrackerAPIErrorParamKey.ERROR_TYPE.key, errorType)
            errorJSONObject.put(ExternalTrackerAPIErrorParamKey.BOARD_ID.key, boardId)
            errorJSONObject.put(ExternalTrackerAPIErrorParamKey.REQUEST.key, requestJson)
            errorJSONObject.put(ExternalTrackerAPIErrorParamKey.RESPONSE.key, response)

            addDeviceParam(errorJSONObject)

            reportWithLog(errorType, errorJSONObject.toString(), exception)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a two-level payload: status details and device fields go into a sub-object keyed by
     * requestKey, and the raw request JSON sits beside it under "request". For requestKey "login"
     * the result looks like {"login":{"error_type":...,"status_code":401,...},"request":"..."}.
     */
    override fun logDetailedError(
        requestKey: String,
        requestJson: String,
        requestTimeMs: Long,
        errorType: String,
        statusCode: Int,
        statusMessage: String?,
        detailedMessage: String?,
        exception: Throwable
    ) {
        val ip = NetworkUtil.getIPAddress(true)

        val errorJSONObject = JSONObject()
        val errorJSONObjectSub = JSONObject()

        try {
            errorJSONObjectSub.put(GetRequestErrorParamKey.ERROR_TYPE.key, errorType)
            errorJSONObjectSub.put(GetRequestErrorParamKey.STATUS_CODE.key, statusCode)
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the key absent.
            if (!TextUtils.isEmpty(statusMessage))
                errorJSONObjectSub.put(GetRequestErrorParamKey.STATUS_MESSAGE.key, statusMessage)
            if (!TextUtils.isEmpty(detailedMessage))
                errorJSONObjectSub.put(GetRequestErrorParamKey.STATUS_MESSAGE_DETAILED.key, detailedMessage)
            errorJSONObjectSub.put(GetRequestErrorParamKey.REQUEST_TIME.key, requestTimeMs)
            errorJSONObjectSub.put(GetRequestErrorParamKey.IP_V4.key, ip)

            addDeviceParam(errorJSONObjectSub)

            errorJSONObject.put(requestKey, errorJSONObjectSub)
            errorJSONObject.put(GetRequestErrorParamKey.REQUEST.key, requestJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Unlike the other builders, the report call sits after the try, so a JSONException still
        // leads to a report with whatever fields were added so far. The title joins type and
        // message with a space, for example "Service Error (500) Internal".
        reportWithLog(errorType + " " + statusMessage, errorJSONObject.toString(), exception)
    }

    private fun logGenericError(errorType: String, errorMessage: String?, throwable: Exception) {
        val errorJSONObject = JSONObject()

        try {
            if (!TextUtils.isEmpty(errorMessage))
                errorJSONObject.put(GenericErrorParamKey.ERROR_MESSAGE.key, errorMessage)
            errorJSONObject.put(GenericErrorParamKey.ERROR_TYPE.key, errorType)
            errorJSONObject.put(GenericErrorParamKey.BOARD_ID.key, boardId)

            addDeviceParam(errorJSONObject)

            reportWithLog(errorType, errorJSONObject.toString(), throwable)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the same five device fields to whatever object it is given: logDetailedError passes
     * its sub-object and the others pass their top-level object. A JSONException from put
     * propagates to the caller's catch.
     */
    protected fun addDeviceParam(errorJSONObject: JSONObject) {
        errorJSONObject.put(DeviceParamKey.DEVICE_UID.key, deviceIdentifier)
        errorJSONObject.put(DeviceParamKey.APP_LANGUAGE.key, getCurrentLanguageInteractor.execute().key)
        errorJSONObject.put(DeviceParamKey.DEVICE_LANGUAGE.key, Locale.getDefault().toString())

        // is24HourFormat reflects the user's system clock setting, not the locale default alone.
        val timeFormat = if (DateFormat.is24HourFormat(context)) "24h" else "12h"
        errorJSONObject.put(DeviceParamKey.TIME_FORMAT.key, timeFormat)

        val dateFormat = android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat
        val datePattern = dateFormat.toLocalizedPattern()
        val timeFormat2 = android.text.format.DateFormat.getTimeFormat(context) as SimpleDateFormat
        val timePattern = timeFormat2.toLocalizedPattern()
        val tz = Calendar.getInstance().timeZone
        // Uses the zone's raw offset, which excludes daylight saving, truncated to whole hours:
        // 19800000 ms (+5:30) gives "GMT 5", and -18000000 ms gives "GMT -5".
        val gmtOffsetLabel = "GMT " + TimeUnit.HOURS.convert(tz.rawOffset.toLong(), TimeUnit.MILLISECONDS)
        // The stored value is the localized date pattern, the localized time pattern and the
        // offset label, separated by spaces.
        val dateTimeFormat = "$datePattern $timePattern $gmtOffsetLabel"
        errorJSONObject.put(
            DeviceParamKey.DATE_FORMAT.key,
            dateTimeFormat
        )
    }

    /**
     * All Crashlytics output is gated on the collection-enabled interactor, checked on each call.
     * The log line is written before recordException. A null throwable is replaced by a new
     * Throwable whose message is exceptionType, so every enabled call records a report.
     */
    private fun reportWithLog(exceptionType: String, params: String, throwable: Throwable?) {

        if (isCrashLoggerCollectionEnabledInteractor.execute()) {
            val crashlytics = FirebaseCrashlytics.getInstance()

            crashlytics.log("CrashReportingRemoteDataSourceImpl $exceptionType : $params")
            crashlytics.recordException(throwable ?: Throwable(exceptionType))
        }
    }


    /**
     * Each enum maps its constants to the JSON key strings used in the payloads above. Keys such
     * as error_type and board_id repeat across enums, so different report kinds share field names.
     */
    private enum class FacebookGraphAPIErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        ERROR_CODE("error_code"),
        BOARD_ID("board_id"),
        MESSAGE("message")
    }

    private enum class ExternalTrackerAPIErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        REQUEST("request"),
        RESPONSE("response")
    }

    private enum class ExpiredAppVersionErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        APP_VERSION("app_version"),
        APP_VERSION_MIN("app_version_min"),
        IP_V4("ip_v4"),
        BOARD_ID("board_id")
    }

    private enum class SplashscreenTimeoutErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        LANGUAGE("lang"),
        SPLASH_URL("splash_url")
    }

    private enum class OffMarketListingApiErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        REQUEST_URL("request_url"),
        MESSAGE("message")
    }

    /**
     * In logDetailedError only REQUEST is written to the outer object; all other keys go into the
     * nested sub-object.
     */
    private enum class GetRequestErrorParamKey(val key: String) {
        REQUEST("request"),
        ERROR_TYPE("error_type"),
        STATUS_CODE("status_code"),
        STATUS_MESSAGE("status_message"),
        STATUS_MESSAGE_DETAILED("status_message_detailed"),
        REQUEST_TIME("req_time"),
        IP_V4("ip_v4")
    }

    private enum class GenericErrorParamKey(val key: String) {
        ERROR_MESSAGE("error_message"),
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id")
    }

    /**
     * These are the fields written by addDeviceParam, so they appear in every JSON payload this
     * class builds.
     */
    private enum class DeviceParamKey(val key: String) {
        DEVICE_UID("device_id"),
        APP_LANGUAGE("app_language"),
        DEVICE_LANGUAGE("device_language"),
        TIME_FORMAT("time_format"),
        DATE_FORMAT("date_format")
    }
}
