package com.quanelor.remotedatasource.realist

import com.quanelor.remotedatasource.interceptor.SimpleLoggerInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class RealistSessionIdServiceBuilder {

    // Every call passes its full URL with @Url, which replaces this base.
    private val defaultUrl = "http://localhost/"

    private val okHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(15000, TimeUnit.MILLISECONDS)
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .writeTimeout(15000, TimeUnit.MILLISECONDS)
        .addInterceptor(SimpleLoggerInterceptor())
        .build()

    /**
     * The SOAP body goes out as a plain string; the response envelope is read by SimpleXML.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(defaultUrl)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
        .build()

    fun getService(): RealistSessionIdService = retrofit.create(RealistSessionIdService::class.java)
}
