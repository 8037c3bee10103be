// Stand-in for Firebase Performance Monitoring (firebase-perf; not served by the registry):
// hands out HttpMetric objects that time requests locally and upload nothing.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.HttpMetric
import java.net.URL

class FirebasePerformance private constructor() {
    @Volatile
    var isPerformanceCollectionEnabled: Boolean = true
        private set

    /**
     * Here the flag lasts only for this process, while Firebase Performance persists it for later
     * launches.
     */
    fun setPerformanceCollectionEnabled(enabled: Boolean) {
        isPerformanceCollectionEnabled = enabled
    }

    fun newHttpMetric(url: String, httpMethod: String): HttpMetric = HttpMetric(url, httpMethod)

    fun newHttpMetric(url: URL, httpMethod: String): HttpMetric = HttpMetric(url.toString(), httpMethod)

    object HttpMethod {
        const val GET = "GET"
        const val PUT = "PUT"
        const val POST = "POST"
        const val DELETE = "DELETE"
        const val HEAD = "HEAD"
        const val PATCH = "PATCH"
        const val OPTIONS = "OPTIONS"
        const val TRACE = "TRACE"
        const val CONNECT = "CONNECT"
    }

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
