/*
 * Declares a suspending step that brings reference values up to date and reports the outcome as a
 * Response.
 */
package com.quanelor.interactor.refvalues

import com.quanelor.data.common.Response

interface RefValuesInitializerInteractor {
    suspend fun execute(): Response<Unit>
}
