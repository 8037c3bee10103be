/*
 * Declares a suspending guest conversion from two tokens and a profile id, reporting the outcome
 * as a Response.
 */
package com.quanelor.interactor.user.guest

import com.quanelor.data.common.Response

interface ConvertGuestToSocialLoginGuestInteractor {
    suspend fun execute(
        socialAuthToken: String,
        prospectsAuthToken: String,
        profileId: String
    ): Response<Unit>
}
