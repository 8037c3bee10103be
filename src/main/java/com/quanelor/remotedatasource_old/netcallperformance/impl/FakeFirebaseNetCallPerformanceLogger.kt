/*
 * Records a synthetic Firebase Performance HTTP metric for a URL from fixed values rather than
 * from a real request.
 */
package com.quanelor.remotedatasource_old.netcallperformance.impl

import com.google.firebase.perf.FirebasePerformance
import com.quanelor.datasource.remote.NetCallPerformanceLoggerInteractor
import java.net.URL

class FakeFirebaseNetCallPerformanceLogger: NetCallPerformanceLoggerInteractor {

    companion object {
        const val DEFAULT_HTTP_METHOD = "POST"
        const val DEFAULT_REQUEST_PAYLOAD_SIZE = 0L
        const val DEFAULT_RESPONSE_PAYLOAD_SIZE = 200
    }

    override fun log(url: String) {
        // URL(url) throws MalformedURLException on an unparseable string; start and stop run back
        // to back, and DEFAULT_RESPONSE_PAYLOAD_SIZE is passed as the response code, so each
        // metric reports 200.
        FirebasePerformance.getInstance().newHttpMetric(URL(url), DEFAULT_HTTP_METHOD).apply {
            setRequestPayloadSize(DEFAULT_REQUEST_PAYLOAD_SIZE)
            start()
            setHttpResponseCode(DEFAULT_RESPONSE_PAYLOAD_SIZE)
            stop()
        }
    }
}
