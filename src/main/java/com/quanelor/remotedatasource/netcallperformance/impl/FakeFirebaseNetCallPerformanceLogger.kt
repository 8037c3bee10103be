/*
 * Reports a placeholder Firebase Performance HTTP metric for a URL, with no real request timed
 * behind it.
 */
package com.quanelor.remotedatasource.netcallperformance.impl

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.quanelor.remotedatasource.netcallperformance.NetCallPerformanceLogger
import java.net.URL

public class FakeFirebaseNetCallPerformanceLogger : NetCallPerformanceLogger {
  // Records a synthetic, empty and successful POST metric for the given URL.
  override fun log(url: URL) {
    val metric: HttpMetric = FirebasePerformance.getInstance()
      .newHttpMetric(url, FirebasePerformance.HttpMethod.POST)
    metric.requestPayloadSize = 0
    // Start and stop run back to back, so the recorded duration is near zero.
    metric.start()
    metric.setHttpResponseCode(200)
    metric.stop()
  }
}
