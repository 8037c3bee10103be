/*
 * Lets a caller set OkHttp's connect, read and write timeouts for a single request by adding
 * synthetic headers named by the companion constants. Each header is read as milliseconds, and the
 * chain's current value is used when the header is absent. The three headers are then stripped
 * from the request so they are not sent, and the request proceeds on a chain carrying the chosen
 * timeouts.
 */
package com.quanelor.remotedatasource_old.interceptor

import androidx.annotation.StringDef
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class RequestTimeoutInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val connectTimeout = getConnectionTimeoutForRequest(request, CONNECT_TIMEOUT_HEADER_KEY, chain.connectTimeoutMillis())
        val readTimeout = getConnectionTimeoutForRequest(request, READ_TIMEOUT_HEADER_KEY, chain.readTimeoutMillis())
        val writeTimeout = getConnectionTimeoutForRequest(request, WRITE_TIMEOUT_HEADER_KEY, chain.writeTimeoutMillis())

        // The headers are read from the original request before they are removed from the rebuilt
        // one; reversing this order would always yield the chain's timeouts.
        val builder = generateBuilderWithoutSyntheticTimeoutHeaders(request)

        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(builder.build())
    }

    private fun getConnectionTimeoutForRequest(

        request: Request,

        @RequestTimeoutInterceptor.Companion.TimeoutType timeoutKey: String,

        genericTimeout: Int

    ): Int {
        // A header value of "5000" gives 5000 ms; a non-numeric value makes toInt throw
        // NumberFormatException out of intercept.
        return request.header(timeoutKey)?.toInt() ?: genericTimeout
    }

    private fun generateBuilderWithoutSyntheticTimeoutHeaders(request: Request): Request.Builder {
        val builder = request.newBuilder()
        builder.removeHeader(CONNECT_TIMEOUT_HEADER_KEY)
        builder.removeHeader(READ_TIMEOUT_HEADER_KEY)
        builder.removeHeader(WRITE_TIMEOUT_HEADER_KEY)
        return builder
    }

    companion object {

        const val CONNECT_TIMEOUT_HEADER_KEY = "CONNECT_TIMEOUT"

        const val READ_TIMEOUT_HEADER_KEY = "READ_TIMEOUT"

        const val WRITE_TIMEOUT_HEADER_KEY = "WRITE_TIMEOUT"

        @StringDef(CONNECT_TIMEOUT_HEADER_KEY, READ_TIMEOUT_HEADER_KEY, WRITE_TIMEOUT_HEADER_KEY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class TimeoutType

    }

}
