/*
 * Logs each request's URL and body, then the full response body, all under one debug tag, and
 * returns a rebuilt response because reading the body with string() consumes it.
 */
package com.quanelor.remotedatasource_old.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException

class SimpleLoggerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        Log.d("ProspectService", originalRequest.url.toString())
        Log.d("ProspectService", requestBodyToString(originalRequest.body))

        val response = chain.proceed(originalRequest)
        val bodyString = response.body?.string().orEmpty()
        Log.d("ProspectService", bodyString)

        // The logged string becomes a new body with the original content type; a missing body
        // becomes an empty one.
        return response.newBuilder()
            .body(bodyString.toResponseBody(response.body?.contentType()))
            .build()
    }

    private fun requestBodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            // A null request body logs as an empty string, and a write failure logs the exception
            // message instead.
            requestBody ?: return ""
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            e.message.orEmpty()
        }
    }

}
