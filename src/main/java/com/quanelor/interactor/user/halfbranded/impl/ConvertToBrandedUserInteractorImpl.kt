/*
 * Promotes a half-branded consumer to branded by saving the new user locally, validating the
 * broker link, and restoring the old user if validation fails.
 */
package com.quanelor.interactor.user.halfbranded.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.user.halfbranded.ConvertToBrandedUserInteractor

class ConvertToBrandedUserInteractorImpl(
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val validateBrokerLinkInteractor: ValidateBrokerLinkInteractor,
) : ConvertToBrandedUserInteractor {

    override suspend fun execute(
        user: User.Consumer.HalfBranded,
        contactId: String
    ): Response<User.Consumer> {
        // Agent id and code carry over; the contact id is the only new value.
        val convertedUser = User.Consumer.Branded(user.agentId, contactId, user.code)

        currentUserLocalDataSource.update(convertedUser)
        return when (val result = validateBrokerLinkInteractor.execute(convertedUser)) {
            is Response.Success -> Response.Success(convertedUser)
            is Response.Failure -> {
                // Rolls the stored user back so a failed validation leaves the half-branded user
                // in place; the original throwable is passed on.
                currentUserLocalDataSource.update(user)
                Response.Failure(result.throwable)
            }
        }
    }
}
