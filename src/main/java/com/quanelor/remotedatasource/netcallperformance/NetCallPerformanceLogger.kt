/*
 * A single hook that records a performance entry for a called URL.
 */
package com.quanelor.remotedatasource.netcallperformance

import java.net.URL

interface NetCallPerformanceLogger {
    fun log(url: URL)
}
