package com.quanelor.datasource.remote

/**
 * Records network calls, keyed only by the request URL.
 */
interface NetCallPerformanceLoggerInteractor {

    /**
     * log a network call
     *
     * @param url request URL
     */
    fun log(url: String)
}
