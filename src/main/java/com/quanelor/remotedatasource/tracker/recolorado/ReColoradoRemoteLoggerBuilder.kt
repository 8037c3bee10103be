/*
 * Builds a Retrofit client for the event tracking endpoint and hands out event loggers that share
 * it, each wired to the same CrashReportingService.
 */
package com.quanelor.remotedatasource.tracker.recolorado

import com.quanelor.crashreporting.CrashReportingService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ReColoradoRemoteLoggerBuilder(private val crashReportingService: CrashReportingService) {
    private val defaultUrl = "https://metrics.example/events/tracking/TRACKING_ID"

    /**
     * The connect, read and write timeouts are each 30000 ms, which is 30 seconds.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(30000, TimeUnit.MILLISECONDS)
        .readTimeout(30000, TimeUnit.MILLISECONDS)
        .writeTimeout(30000, TimeUnit.MILLISECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("$defaultUrl/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun getLogger(): ReColoradoEventLoggerRemoteDataSourceImpl {
        val service: ReColoradoEventService = retrofit.create(ReColoradoEventService::class.java)
        return ReColoradoEventLoggerRemoteDataSourceImpl(service, crashReportingService = crashReportingService)
    }
}
