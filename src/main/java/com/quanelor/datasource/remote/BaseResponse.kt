/*
 * Contract for remote responses, each exposing a remote status entity.
 */
package com.quanelor.datasource.remote

import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity

interface BaseResponse {

    val status: ResponseStatusRemoteEntity

}
