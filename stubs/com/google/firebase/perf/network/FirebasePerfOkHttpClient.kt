// Stand-in for Firebase Performance's OkHttp helper (firebase-perf; not served by the registry):
// executes the call unchanged while timing it with a local HttpMetric.
package com.google.firebase.perf.network

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

object FirebasePerfOkHttpClient {
    @JvmStatic
    @Throws(IOException::class)
    fun execute(call: Call): Response {
        val request = call.request()
        val metric = FirebasePerformance.getInstance().newHttpMetric(request.url.toString(), request.method)
        request.body?.contentLength()?.takeIf { it >= 0 }?.let { metric.setRequestPayloadSize(it) }
        metric.start()
        try {
            val response = call.execute()
            metric.setHttpResponseCode(response.code)
            return response
        } finally {
            metric.stop()
        }
    }

    @JvmStatic
    fun enqueue(call: Call, callback: okhttp3.Callback) {
        call.enqueue(callback)
    }
}
