/*
 * Declares a suspending fetch of a board's offices, returned inside Response.
 */
package com.quanelor.datasource.remote.office

import com.quanelor.data.common.Response
import com.quanelor.data.user.office.Offices

interface OfficesRemoteDataSource {

    suspend fun get(
        boardId: String,
    ): Response<Offices>
}
