/*
 * Declares the crash-reporting calls the request layer uses. They cover a free message, a failed
 * GET request with its start and response times, status and API names, an error about supported
 * languages, and a Volley network error with its request.
 */
package com.quanelor.remotedatasource.getrequests.wrapper

import com.android.volley.Request
import com.android.volley.VolleyError
import com.quanelor.remotedatasource.getrequests.GetRequest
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
