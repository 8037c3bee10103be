/*
 * Suspending contract that applies version changes and returns a string Response.
 */
package com.quanelor.interactor.version

import com.quanelor.data.Response

interface DoVersionChangesInteractor {
    suspend fun execute(): Response<String>
}
