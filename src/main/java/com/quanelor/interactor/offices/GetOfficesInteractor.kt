/*
 * Contract for loading the offices of a given board as a Response.
 */
package com.quanelor.interactor.offices

import com.quanelor.data.common.Response
import com.quanelor.data.user.office.Offices

interface GetOfficesInteractor {
    suspend fun execute(boardId: String): Response<Offices>
}
