/*
 * Builds the Retrofit instance behind SellScoreService. It uses an OkHttp client with 15-second
 * connect, read and write timeouts, SimpleLoggerInterceptor and SellScoreCookieJar. A scalars
 * converter lets responses be returned as plain strings.
 */
package com.quanelor.remotedatasource.listing.offmarket.sellscore.service

import com.quanelor.remotedatasource.interceptor.SimpleLoggerInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class SellScoreServiceBuilder {

    private val defaultUrl = "https://www.homes-data.example/"

    private val okHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(15000, TimeUnit.MILLISECONDS)
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .writeTimeout(15000, TimeUnit.MILLISECONDS)
        .addInterceptor(SimpleLoggerInterceptor())
        .cookieJar(SellScoreCookieJar())
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(defaultUrl)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    /**
     * The client and Retrofit are created once per builder, and each call here creates a new
     * service proxy over them.
     */
    fun getService(): SellScoreService = retrofit.create(SellScoreService::class.java)
}
