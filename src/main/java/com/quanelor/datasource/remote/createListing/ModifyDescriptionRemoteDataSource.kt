/*
 * Declares a suspending remote call that changes a text clip according to a message and returns
 * the resulting string.
 */
package com.quanelor.datasource.remote.createlisting

import com.quanelor.data.common.Response

interface ModifyDescriptionRemoteDataSource {
    suspend fun modify(clip: String, message: String): Response<String>
}
