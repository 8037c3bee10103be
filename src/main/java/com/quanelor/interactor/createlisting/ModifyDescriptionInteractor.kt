package com.quanelor.interactor.createlisting

import com.quanelor.data.common.Response

/**
 * Returns the modified description text, wrapped in a Response.
 */
interface ModifyDescriptionInteractor {

    /**
     * @param clip - a property description that must be modified
     * @param message - details what should be modified
     */
    suspend fun execute(
        clip: String,
        message: String
    ): Response<String>
}
