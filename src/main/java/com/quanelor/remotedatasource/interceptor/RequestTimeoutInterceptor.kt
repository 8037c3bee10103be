package com.quanelor.remotedatasource.interceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that will listen for 3 special headers to be
 * part of each request and set the timeout accordingly:
 *
 * CONNECT_TIMEOUT, READ_TIMEOUT, WRITE_TIMEOUT
 *
 * All are given default values to take place if these headers
 * are not found by the interceptor.
 */
class RequestTimeoutInterceptor : Interceptor
{
    /**
     * Apply the per-request timeouts, falling back to the chain's own values
     */
    override fun intercept(chain: Interceptor.Chain): Response
    {
        // Initialize a request object
        val request: Request = chain.request()

        // Retrieve the timeout values
        val connectTimeout: Int = getConnectionTimeoutForRequest(request, "CONNECT_TIMEOUT", chain.connectTimeoutMillis())
        // All three timeouts are read before the builder strips the headers. The headers must not
        // be removed before this point, or every request would silently use the chain defaults.
        val readTimeout: Int = getConnectionTimeoutForRequest(request, "READ_TIMEOUT", chain.readTimeoutMillis())
        val writeTimeout: Int = getConnectionTimeoutForRequest(request, "WRITE_TIMEOUT", chain.writeTimeoutMillis())

        // Eliminate the fake headers before sending the request out
        val requestBuilder: Request.Builder = generateBuilderWithoutSyntheticTimeoutHeaders(request)

        // Return the response
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build())
    }

    /**
     * Retrieve the timeout value
     */
    private fun getConnectionTimeoutForRequest(request: Request, timeoutKey: String, genericTimeout: Int): Int
    {
        val timeoutStr: String? = request.header(timeoutKey)
        if (timeoutStr != null)
        {
            // A value that is not a plain integer makes Integer.valueOf throw
            // NumberFormatException, which leaves intercept before the request is sent.
            return Integer.valueOf(timeoutStr)
        }
        // An absent header falls back to the chain's configured value, already in milliseconds.
        return genericTimeout
    }

    /**
     * Clear out the timeout headers as they were only used for the transport
     * layer about to happen, so they are not sent on to the service.
     */
    private fun generateBuilderWithoutSyntheticTimeoutHeaders(request: Request): Request.Builder
    {
        val builder: Request.Builder = request.newBuilder()
        // These names must match the keys read in intercept. Any header not removed here is sent
        // on to the service.
        builder.removeHeader("CONNECT_TIMEOUT")
        builder.removeHeader("READ_TIMEOUT")
        builder.removeHeader("WRITE_TIMEOUT")
        return builder
    }
}
