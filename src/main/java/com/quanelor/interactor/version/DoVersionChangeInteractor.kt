/*
 * Declares a suspending version-change step that returns a string or a failure.
 */
package com.quanelor.interactor.version

import com.quanelor.data.common.Response

interface DoVersionChangeInteractor {

    suspend fun execute(): Response<String>
}
