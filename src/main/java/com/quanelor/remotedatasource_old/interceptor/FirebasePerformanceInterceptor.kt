/*
 * Wraps each HTTP call that passes through this OkHttp interceptor in a Firebase Performance HTTP
 * metric, recording the URL with every question mark removed, the method, the request body size
 * and the response code between start and stop.
 */
package com.quanelor.remotedatasource_old.interceptor

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString().replace("?", "")
        // A request with no body reports a payload size of 0.
        val size = originalRequest.body?.contentLength() ?: 0L
        val httpMethod = originalRequest.method

        val trace = FirebasePerformance.getInstance().newHttpMetric(url, httpMethod)
        trace.setRequestPayloadSize(size)

        trace.start()

        val response = chain.proceed(originalRequest)
        trace.setHttpResponseCode(response.code)

        trace.stop()

        return response
    }
}
