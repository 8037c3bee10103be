/*
 * Builds JSON diagnostics for failed requests, third-party API failures, app-version checks,
 * splash timeouts and calculator input, and sends them to Firebase Crashlytics. Each entry point
 * first gathers its own fields. It then appends shared user-identity and device context through
 * addUserIdentifier and addDeviceParam, and ends in reportWithLog, which writes a breadcrumb line
 * and records a non-fatal exception. Request-style errors go through logDetailedError, which nests
 * the per-request fields under the request key. Dependencies are pulled from Koin on every call,
 * so the Koin graph must be started before any method here runs.
 */
package com.alsavia.firebase.crash_reporting

import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanelor.core.DataUtil
import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.exception.general.HttpErrorException
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.refvalues.appversion.GetAppVersionInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.alsavia.data.Device
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.FacebookUtil
import com.quanelor.datasource.remote.crashlogger.NetworkUtil
import java.math.BigDecimal
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

class CrashReportingHelper : CrashReportingService {

    /**
     * The error type passed on is "Service Error (code)"; for example, errorCode 503 gives
     * "Service Error (503)", and logDetailedError then appends message to form the title.
     */
    override fun logServiceException(
        errorCode: Int, requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        title: String,
        message: String,
        detailedMessage: String,
        exception: Exception
    ) {
        // errorCode is used twice: in the error-type label and as the numeric status_code field.
        logDetailedError(requestKey, requestJson, requestDurationMs, "Service Error ($errorCode)", errorCode, message, detailedMessage, exception)
    }

    override fun logAppErrorGenericException(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: AppErrorGenericException
    ) {
        // Unpacks the exception's code, title and messages so this path produces the same JSON
        // layout as logServiceException.
        logServiceException(exception.code, requestKey, requestJson, requestDurationMs, exception.title, exception.message, exception.detailedMessage, exception)
    }

    override fun logGeneralNetworkError(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: Exception
    ) {
        // Only HttpErrorException carries an HTTP status; any other failure, such as an I/O error,
        // is reported with status 0.
        val statusCode =
            if (exception is HttpErrorException) exception.statusCode else 0
        // requestKey serves as both the top-level JSON key and the error type; statusMessage is
        // null here, and the string template in logDetailedError renders it as the text null.
        logDetailedError(requestKey, requestJson, requestDurationMs, requestKey, statusCode, null, null, exception)
    }

    /**
     * Produces a flat JSON object with no nesting, holding the URL, the throwable's message and
     * the shared identity and device fields.
     */
    override fun logOffMarketListingAPIError(url: URL, throwable: Throwable) {
        val errorParams = JSONObject()
        try {
            errorParams.put(OffMarketListingApiErrorParamKey.ERROR_TYPE.key, "Realist API error")
            errorParams.put(OffMarketListingApiErrorParamKey.REQUEST_URL.key, url.toString())
            // With org.json, putting a null value removes the key, so a throwable without a
            // message leaves the message field absent.
            errorParams.put(OffMarketListingApiErrorParamKey.MESSAGE.key, throwable.message)
            errorParams.put(OffMarketListingApiErrorParamKey.BOARD_ID.key, getBoardId())
            addUserIdentifier(errorParams)
            addDeviceParam(errorParams)

            // The throwable is wrapped because reportWithLog accepts only Exception; the original
            // stays reachable as the cause.
            reportWithLog("Realist API error", errorParams.toString(), Exception(throwable))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * The Volley request class name becomes the top-level key, and networkTimeMs is the
         * duration. networkResponse is null when no response arrived, for example on a timeout,
         * which yields status 0.
         */
        @JvmStatic
        fun logVolleyNetworkError(request: Request<*>, error: VolleyError) {
            logDetailedError(
                request.javaClass.simpleName,
                request.toString(),
                error.networkTimeMs,
                error.javaClass.simpleName,
                error.networkResponse?.statusCode ?: 0,
                null,
                null,
                error
            )
        }

        /**
         * The duration is derived from two Dates; for example, a start at 1000 ms and an end at
         * 1750 ms report 750.
         */
        @JvmStatic
        fun logGetRequestError(
            request: GetRequest,
            requestStartTime: Date,
            requestEndTime: Date,
            statusCode: Int,
            statusMessage: String?,
            detailedMessage: String?,
            exception: Exception
        ) {
            logDetailedError(
                request.javaClass.simpleName,
                request.toString(),
                requestEndTime.time - requestStartTime.time,
                "Service Error ($statusCode)",
                statusCode,
                statusMessage,
                detailedMessage,
                exception
            )
        }

        /**
         * The IP lookup runs before the try block, so a failure there is not caught by the
         * JSONException handler.
         */
        @JvmStatic
        fun logAppVersionMinError(currentAppVersionName: String?, exception: Exception?) {
            val ipAddress = NetworkUtil.getIPAddress(true)

            val errorParams = JSONObject()
            try {
                errorParams.put(ExpiredAppVersionErrorParamKey.ERROR_TYPE.key, "ExpiredAppVersion")
                errorParams.put(ExpiredAppVersionErrorParamKey.APP_VERSION.key, currentAppVersionName)

                // inject returns a Lazy whose value is resolved at once, and execute runs
                // synchronously on the caller's thread.
                val appVersionInteractor = inject<GetAppVersionInteractor>(GetAppVersionInteractor::class.java).value.execute()

                val minAppVersion = appVersionInteractor.minAppVersion
                errorParams.put(ExpiredAppVersionErrorParamKey.APP_VERSION_MIN.key, minAppVersion)
                errorParams.put(ExpiredAppVersionErrorParamKey.IP_V4.key, ipAddress)
                errorParams.put(ExpiredAppVersionErrorParamKey.BOARD_ID.key, getBoardId())
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                reportWithLog("ExpiredAppVersion", errorParams.toString(), exception)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        fun logExternalTrackerError(
            statusCode: Int,
            request: JSONObject?,
            response: String?,
            exception: Exception?
        ) {
            val errorTitle = "External Tracker API Error ($statusCode)"
            val errorParams = JSONObject()
            try {
                errorParams.put(ExternalTrackerAPIErrorParamKey.ERROR_TYPE.key, errorTitle)
                errorParams.put(ExternalTrackerAPIErrorParamKey.BOARD_ID.key, getBoardId())
                // A null request leaves the key out; a null response is also dropped, by
                // JSONObject.put.
                if (request != null)
                    errorParams.put(ExternalTrackerAPIErrorParamKey.REQUEST.key, request.toString())
                errorParams.put(ExternalTrackerAPIErrorParamKey.RESPONSE.key, response)
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                reportWithLog(errorTitle, errorParams.toString(), exception)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun logFacebookGraphAPIError(graphApiError: FacebookUtil.GraphApiError?, exception: Exception?) {
            // A null Graph error produces no report at all, even when an exception is supplied.
            if (graphApiError == null) return

            val errorParams = JSONObject()
            try {
                errorParams.put(FacebookGraphAPIErrorParamKey.ERROR_TYPE.key, graphApiError.type)
                errorParams.put(FacebookGraphAPIErrorParamKey.ERROR_CODE.key, graphApiError.code)
                errorParams.put(FacebookGraphAPIErrorParamKey.BOARD_ID.key, getBoardId())
                errorParams.put(FacebookGraphAPIErrorParamKey.MESSAGE.key, graphApiError.message)
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                // The Graph error's own type string becomes the Crashlytics log label.
                reportWithLog(graphApiError.type, errorParams.toString(), exception)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Ratio and version are stored as strings; for example, splashVersion 2.0f is stored as
         * "2.0".
         */
        @JvmStatic
        fun logSplashscreenTimeoutError(
            splashUrl: String?,
            splashRatio: Int,
            splashVersion: Float,
            exception: Exception?
        ) {
            val errorParams = JSONObject()

            // The Lazy is resolved inside the try block. The language is stored here under "lang"
            // and again by addDeviceParam under "app_language".
            val currentLanguageInteractorLazy = inject<GetCurrentLanguageInteractor>(GetCurrentLanguageInteractor::class.java)

            try {
                errorParams.put(SplashscreenTimeoutErrorParamKey.ERROR_TYPE.key, "SplashscreenNotFound")
                errorParams.put(SplashscreenTimeoutErrorParamKey.BOARD_ID.key, getBoardId())
                errorParams.put(
                    SplashscreenTimeoutErrorParamKey.LANGUAGE.key,
                    currentLanguageInteractorLazy.value.execute().key
                )
                errorParams.put(
                    SplashscreenTimeoutErrorParamKey.SPLASH_RATIO.key,
                    splashRatio.toString()
                )
                errorParams.put(
                    SplashscreenTimeoutErrorParamKey.SPLASH_VERSION.key,
                    splashVersion.toString()
                )
                errorParams.put(SplashscreenTimeoutErrorParamKey.SPLASH_URL.key, splashUrl)
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                reportWithLog("SplashscreenNotFound", errorParams.toString(), exception)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Records no exception. The JSON is stored as the Crashlytics custom key
         * "calculator_data", and each call overwrites the previous value, so later reports carry
         * only the latest inputs.
         */
        @JvmStatic
        fun logCalculatorData(
            salesPrice: BigDecimal?,
            downPayment: BigDecimal?,
            interestRate: BigDecimal?,
            yearlyPaymentPeriods: Int,
            amortization: Int
        ) {
            val errorParams = JSONObject()
            try {
                // BigDecimal values go in as numbers; any null argument removes its key.
                errorParams.put(CalculatorLogParamKey.SALES_PRICE.key, salesPrice)
                errorParams.put(CalculatorLogParamKey.DOWN_PAYMENT.key, downPayment)
                errorParams.put(CalculatorLogParamKey.INTEREST_RATE.key, interestRate)
                errorParams.put(CalculatorLogParamKey.YEARLY_PAYMENT_PERIODS.key, yearlyPaymentPeriods)
                errorParams.put(CalculatorLogParamKey.AMORTIZATION.key, amortization)
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                FirebaseCrashlytics.getInstance().setCustomKey("calculator_data", errorParams.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Adds a breadcrumb only. It appears in Crashlytics when a later crash or non-fatal event
         * is recorded.
         */
        fun logMessage(message: String) {
            FirebaseCrashlytics.getInstance().log(message)
        }

        /**
         * The layout is {requestKey: {fields}, "request": requestJson}. If requestKey were the
         * literal "request", the second put would replace the nested object.
         */
        private fun logDetailedError(
            requestKey: String,
            requestJson: String,
            requestTimeMs: Long,
            errorType: String,
            statusCode: Int,
            statusMessage: String?,
            detailedMessage: String?,
            exception: Exception?
        ) {
            // The IP lookup runs outside the try block, so it executes even when the JSON building
            // fails afterwards.
            val ipAddress = NetworkUtil.getIPAddress(true)

            val errorParams = JSONObject()
            try {
                val requestObject = JSONObject()
                requestObject.put(GetRequestErrorParamKey.ERROR_TYPE.key, errorType)
                requestObject.put(GetRequestErrorParamKey.STATUS_CODE.key, statusCode)
                // TextUtils.isEmpty treats null and "" alike, so either value omits the key.
                if (!TextUtils.isEmpty(statusMessage)) {
                    requestObject.put(GetRequestErrorParamKey.STATUS_MESSAGE.key, statusMessage)
                }
                if (!TextUtils.isEmpty(detailedMessage)) {
                    requestObject.put(GetRequestErrorParamKey.STATUS_MESSAGE_DETAILED.key, detailedMessage)
                }
                requestObject.put(GetRequestErrorParamKey.REQUEST_TIME.key, requestTimeMs)
                requestObject.put(GetRequestErrorParamKey.IP_V4.key, ipAddress)
                addUserIdentifier(requestObject)
                addDeviceParam(requestObject)

                errorParams.put(requestKey, requestObject)
                errorParams.put(GetRequestErrorParamKey.REQUEST.key, requestJson)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // For example, errorType "Service Error (500)" with a null statusMessage yields the
            // title "Service Error (500) null".
            val errorTitle = "$errorType $statusMessage"
            reportWithLog(errorTitle, errorParams.toString(), exception)
        }

        /**
         * Used only by logSupportedLanguageError. The errorType doubles as the log label, and an
         * empty message is omitted.
         */
        private fun logGenericError(errorType: String, message: String?, exception: Exception?) {
            val errorParams = JSONObject()
            try {
                if (!TextUtils.isEmpty(message)) {
                    errorParams.put(GenericErrorParamKey.ERROR_MESSAGE.key, message)
                }
                errorParams.put(GenericErrorParamKey.ERROR_TYPE.key, errorType)
                errorParams.put(GenericErrorParamKey.BOARD_ID.key, getBoardId())
                addUserIdentifier(errorParams)
                addDeviceParam(errorParams)

                reportWithLog(errorType, errorParams.toString(), exception)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Chooses identity fields from the application config. Non-free configs record the
         * username, passed through DataUtil.getValueOrEmpty. Free configs record either a contact
         * or a lead id, plus an agent id when present.
         */
        private fun addUserIdentifier(errorJSONObject: JSONObject) {
            //premium
            val getCurrentApplicationConfigInteractor = inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value
            val isFree = getCurrentApplicationConfigInteractor.execute().isFree
            if (!isFree) {
                errorJSONObject.put(UserIdentifierParamKey.USER_NAME.key, DataUtil.getValueOrEmpty(SettingsHelper.getLogin()))
            } else {
                // The contact id wins; the lead id is added only when the contact id is empty, so
                // at most one of the two appears.
                if (!TextUtils.isEmpty(SettingsHelper.getPublicClientContactId())) {
                    errorJSONObject.put(UserIdentifierParamKey.CONTACT_ID.key, SettingsHelper.getPublicClientContactId())
                } else if (!TextUtils.isEmpty(SettingsHelper.getPublicClientLeadId())) {
                    errorJSONObject.put(UserIdentifierParamKey.LEAD_ID.key, SettingsHelper.getPublicClientLeadId())
                }

                // The agent id is checked separately, so it can sit alongside a contact or lead
                // id.
                if (!TextUtils.isEmpty(SettingsHelper.getPublicClientAgentId())) {
                    errorJSONObject.put(UserIdentifierParamKey.AGENT_ID.key, SettingsHelper.getPublicClientAgentId())
                }
            }
        }

        /**
         * Adds the device id, app language, device locale, 12h/24h preference and a combined
         * date/time pattern. These fields appear in every report except the nested request
         * payloads, where they sit inside the per-request object.
         */
        private fun addDeviceParam(errorJSONObject: JSONObject) {
            errorJSONObject.put(DeviceParamKey.DEVICE_UID.key, Device.deviceIdentifier)
            val getCurrentLanguageInteractor = inject<GetCurrentLanguageInteractor>(GetCurrentLanguageInteractor::class.java).value
            errorJSONObject.put(DeviceParamKey.APP_LANGUAGE.key, getCurrentLanguageInteractor.execute().key)
            errorJSONObject.put(DeviceParamKey.DEVICE_LANGUAGE.key, Locale.getDefault().toString())

            val context = inject<Context>(Context::class.java).value

            var timeFormatStr = "12h"
            // is24HourFormat follows the user's system clock setting, so this reports the device
            // preference rather than the locale default.
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                timeFormatStr= "24h"
            }
            errorJSONObject.put(DeviceParamKey.TIME_FORMAT.key, timeFormatStr)

            val dateFormat = android.text.format.DateFormat.getDateFormat(context)
            // toLocalizedPattern returns the pattern string itself, such as "M/d/yy", not a
            // formatted date.
            val dateFormatPattern = (dateFormat as SimpleDateFormat).toLocalizedPattern()
            val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
            val timeFormatPattern = (timeFormat as SimpleDateFormat).toLocalizedPattern()
            val calendar = Calendar.getInstance()
            // rawOffset ignores daylight saving, and the conversion truncates toward zero. For
            // example, UTC+5:30 is 19,800,000 ms, which gives "GMT 5", and UTC-3 gives "GMT -3".
            val offsetDeviceTimeZone = "GMT " + TimeUnit.HOURS.convert(calendar.timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS)
            // A typical result is "M/d/yy h:mm a GMT -5".
            val dtFormatStr = dateFormatPattern + " " + timeFormatPattern + " " + offsetDeviceTimeZone

            errorJSONObject.put(DeviceParamKey.DATE_FORMAT.key, dtFormatStr)
        }

        /**
         * Resolution order: the current board's id if non-blank, then the user's boardId if
         * non-null, even when blank, and otherwise an empty string.
         */
        private fun getBoardId(): String {
            val getCurrentBoardInteractor = inject<GetCurrentBoardInteractor>(GetCurrentBoardInteractor::class.java).value
            val board = getCurrentBoardInteractor.execute()
            if (board != null) {
                val boardId = board.id
                if (!boardId.isNullOrBlank()) {
                    return boardId
                }
            }

            // Fall back to the board of the current user
            val getCurrentUserInfoInteractor = inject<GetCurrentUserInfoInteractor>(GetCurrentUserInfoInteractor::class.java).value
            val userInfo = getCurrentUserInfoInteractor.execute()
            if (userInfo != null) {
                val userBoardId = userInfo.boardId
                if (userBoardId != null) {
                    return userBoardId
                }
            }

            return ""
        }

        /**
         * Crashlytics attaches earlier log lines to the next recorded event, so the log must be
         * written before recordException for the JSON to travel with this report.
         */
        private fun reportWithLog(exceptionLabel: String, log: String, exception: Exception?) {
            // The prefix is this class's simple name, so each line reads "CrashReportingHelper
            // <label> : <json>".
            val appName = CrashReportingHelper::class.java.simpleName

            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("$appName $exceptionLabel : $log")

            if (exception != null) {
                crashlytics.recordException(exception)
            } else {
                // With no exception, a Throwable carrying the label as its message is recorded, so
                // the report still produces a non-fatal event.
                crashlytics.recordException(Throwable(exceptionLabel))
            }
        }

        /**
         * Reports under the fixed label "No Languages in RefValues" through the generic path,
         * which includes the board id.
         */
        @JvmStatic
        fun logSupportedLanguageError(message: String, exception : Exception){
            logGenericError("No Languages in RefValues", message, exception);
        }
    }

    /**
     * JSON keys for request-error payloads. Several enums below reuse strings such as "error_type"
     * and "board_id", so those fields share names across report types.
     */
    private enum class GetRequestErrorParamKey(val key: String) {
        REQUEST("request"),
        ERROR_TYPE("error_type"),
        STATUS_CODE("status_code"),
        STATUS_MESSAGE("status_message"),
        STATUS_MESSAGE_DETAILED("status_message_detailed"),
        /**
         * Holds milliseconds, computed by each caller.
         */
        REQUEST_TIME("req_time"),
        IP_V4("ip_v4");
    }

    /**
     * Keys for logGenericError; the message key is present only when non-empty.
     */
    private enum class GenericErrorParamKey(val key: String) {
        ERROR_MESSAGE("error_message"),
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id");
    }

    /**
     * Keys for expired-version reports, pairing the running version with the configured minimum.
     */
    private enum class ExpiredAppVersionErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        APP_VERSION("app_version"),
        APP_VERSION_MIN("app_version_min"),
        IP_V4("ip_v4"),
        BOARD_ID("board_id");
    }

    /**
     * Keys for external tracker failures; the request and response are stored as raw strings.
     */
    private enum class ExternalTrackerAPIErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        REQUEST("request"),
        RESPONSE("response");
    }

    /**
     * Keys for off-market listing failures, which use a flat layout with no nested request object.
     */
    private enum class OffMarketListingApiErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        REQUEST_URL("request_url"),
        MESSAGE("message");
    }

    /**
     * Keys for Graph API failures, filled from the GraphApiError fields.
     */
    private enum class FacebookGraphAPIErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        ERROR_CODE("error_code"),
        BOARD_ID("board_id"),
        MESSAGE("message");
    }

    /**
     * Splash timeout keys; the language uses "lang", separate from the device block's
     * "app_language".
     */
    private enum class SplashscreenTimeoutErrorParamKey(val key: String) {
        ERROR_TYPE("error_type"),
        BOARD_ID("board_id"),
        LANGUAGE("lang"),
        SPLASH_RATIO("ratio"),
        SPLASH_VERSION("splash_version"),
        SPLASH_URL("splash_url");
    }

    /**
     * Identity keys; addUserIdentifier writes either the username or some combination of
     * contact/lead and agent ids, never both kinds.
     */
    private enum class UserIdentifierParamKey(val key: String) {
        USER_NAME("username"),
        CONTACT_ID("contact_id"),
        LEAD_ID("lead_id"),
        AGENT_ID("agent_id");
    }

    /**
     * Device context keys written by addDeviceParam; date_format holds the combined date pattern,
     * time pattern and GMT offset.
     */
    private enum class DeviceParamKey(val key: String) {
        DEVICE_UID("device_id"),
        APP_LANGUAGE("app_language"),
        DEVICE_LANGUAGE("device_language"),
        TIME_FORMAT("time_format"),
        DATE_FORMAT("date_format");
    }

    /**
     * Keys for the calculator_data custom key; these values are stored, not reported as errors.
     */
    private enum class CalculatorLogParamKey(val key: String) {
        SALES_PRICE("sales_price"),
        DOWN_PAYMENT("down_payment"),
        INTEREST_RATE("interest_rate"),
        YEARLY_PAYMENT_PERIODS("yearly_payment_periods"),
        AMORTIZATION("amortization");
    }
}
