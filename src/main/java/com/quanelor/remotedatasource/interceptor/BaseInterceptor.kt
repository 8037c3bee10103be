/*
 * Helpers shared by the interceptors: finding the request key in a JSON body, reading a request
 * body as text, and timing a response.
 */
package com.quanelor.remotedatasource.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

internal open class BaseInterceptor {

    // The request key is the first top-level key of the JSON body
    protected fun getRequestKey(bodyString: String): String {
        // Gson keeps key order, so the first key written wins; an empty object makes next() throw
        // NoSuchElementException.
        return Gson().fromJson<JsonObject>(bodyString, JsonObject::class.java).keySet().iterator().next()
    }

    protected fun requestBodyToString(body: RequestBody?): String {

        try {
            val buffer = Buffer()
            return body?.let {
                body.writeTo(buffer)
                buffer.readUtf8()
            } ?: ""
        } catch (e: IOException) {
            // On an IO failure the exception message is returned in place of the body.
            return e.message ?: ""
        }


    }

    protected fun getRequestDuration(response: Response): Long {
        // Milliseconds between sending the request and receiving the response.
        return response.receivedResponseAtMillis - response.sentRequestAtMillis
    }
}
