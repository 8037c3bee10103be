package com.quanelor.remotedatasource.interceptor

import okhttp3.Interceptor
import okhttp3.Response

internal class RequestKeyInjectorInterceptor : BaseInterceptor(), Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val bodyString = requestBodyToString(request.body)
        val requestKey = getRequestKey(bodyString)

        val requestBuilder = chain.request().newBuilder()
        // The key is added after a literal "?" without any name=value form.
        requestBuilder.url("${request.url}?$requestKey")

        return chain.proceed(requestBuilder.build())
    }
}
