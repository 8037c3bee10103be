/*
 * Records a Firebase Performance HTTP metric for each request, timed around the rest of the chain.
 */
package com.quanelor.remotedatasource.interceptor

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response

internal class FirebasePerformanceInterceptor : BaseInterceptor(), Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // Every "?" is removed, so a URL like base?getBoards is recorded as basegetBoards.
        val url = request.url.toString().replace("?","")
        val requestPayloadSize = request.body?.contentLength() ?: 0L
        val methodType = request.method

        val httpMetric = FirebasePerformance.getInstance().newHttpMetric(url, methodType)

        httpMetric.setRequestPayloadSize(requestPayloadSize)
        httpMetric.start()

        val response = chain.proceed(request)

        httpMetric.setHttpResponseCode(response.code)
        httpMetric.stop()

        return response
    }
}
