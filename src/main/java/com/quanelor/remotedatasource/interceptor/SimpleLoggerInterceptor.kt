package com.quanelor.remotedatasource.interceptor

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * <h1>SimpleLoggerInterceptor class</h1>
 *
 * OkHttpClient interceptor that logs each outgoing request and its
 * corresponding response to LogCat.
 */
internal class SimpleLoggerInterceptor : BaseInterceptor(), Interceptor
{
    /**
     * Print the outgoing request and incoming response to Android's LogCat
     */
    override fun intercept(chain: Interceptor.Chain): Response
    {
        // Initialize our local properties
        val request: Request = chain.request()
        Log.d("ProspectService", request.url.toString())
        Log.d("ProspectService", requestBodyToString(request.body))

        // Execute the request and return the response
        val response: Response = chain.proceed(request)

        // string() reads the body stream, which can only be read once.
        val responseBodyString: String = response.body?.string() ?: ""
        Log.d("ProspectService", responseBodyString)

        // A fresh body is built from the same text so callers can still read the response after it
        // has been logged.
        val newBody: ResponseBody = ResponseBody.create(response.body?.contentType(), responseBodyString)
        return response.newBuilder().body(newBody).build()
    }
}
