/*
 * Declares the crash-reporting calls that request code relies on: plain messages, failed GET
 * requests with their timing, status and API names, language-support errors and Volley network
 * errors.
 */
package com.quanelor.remotedatasource_old.getrequests.wrapper

import com.android.volley.Request
import com.android.volley.VolleyError
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import java.util.Date

interface CrashReportingHelperWrapper {

    fun logMessage(pMessage: String)

    fun logGetRequestError(
        pErrorRequest: GetRequest,
        pRequestStartTime: Date,
        pResponseTime: Date,
        pStatus: Int,
        pApiReferentiel: String,
        pApiRequest: String,
        pException: Exception
    )

    fun logSupportedLanguageError(message: String, exception: Exception)

    fun logVolleyNetworkError(pErrorRequest: Request<*>, pVolleyError: VolleyError)

}
