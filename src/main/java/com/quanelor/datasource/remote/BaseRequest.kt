/*
 * Contract for remote requests: a request body plus string encoding.
 */
package com.quanelor.datasource.remote

import com.quanelor.datasource.remote.common.service.request.BaseRequestBody

interface BaseRequest {

    val requestBody: BaseRequestBody

    fun encodeToString(): String

}
