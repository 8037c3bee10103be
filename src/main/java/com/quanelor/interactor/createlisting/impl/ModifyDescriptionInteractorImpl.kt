/*
 * Asks the remote source to rewrite a property description clip according to a message that
 * details the change, and returns its Response with the new text unchanged.
 */
package com.quanelor.interactor.createlisting.impl

import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.createlisting.ModifyDescriptionRemoteDataSource
import com.quanelor.interactor.createlisting.ModifyDescriptionInteractor

internal class ModifyDescriptionInteractorImpl(
    private val modifyDescriptionRemoteDataSource: ModifyDescriptionRemoteDataSource
) : ModifyDescriptionInteractor {

    override suspend fun execute(clip: String, message: String): Response<String> {
        return modifyDescriptionRemoteDataSource.modify(clip, message)
    }
}
