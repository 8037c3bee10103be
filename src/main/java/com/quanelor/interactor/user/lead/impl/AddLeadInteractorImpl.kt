/*
 * Submits lead info through the remote data source, then converts the locally stored half-branded
 * consumer based on the identifiers that come back. A remote failure is passed on as a new Failure
 * carrying the same throwable. On success, handleAddLeadResult reads the current user, chooses
 * branded conversion when a contact ID is present and lead conversion otherwise. Any exception
 * thrown in that second step becomes a Failure and does not propagate to the caller.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.data.user.lead.LeadCreationResult
import com.quanelor.data.user.lead.LeadInfo
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.remote.user.lead.LeadRemoteDataSource
import com.quanelor.interactor.user.halfbranded.ConvertToBrandedUserInteractor
import com.quanelor.interactor.user.halfbranded.ConvertToLeadUserInteractor
import com.quanelor.interactor.user.lead.AddLeadInteractor

class AddLeadInteractorImpl(
    private val leadRemoteDataSource: LeadRemoteDataSource,
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val convertToLeadUserInteractor: ConvertToLeadUserInteractor,
    private val convertToBrandedUserInteractor: ConvertToBrandedUserInteractor,
) : AddLeadInteractor {
    override suspend fun execute(leadInfo: LeadInfo): Response<User.Consumer> = when (
        val response = leadRemoteDataSource.addLead(leadInfo = leadInfo)
    ) {
        is Response.Failure ->
            Response.Failure(throwable = response.throwable)
        is Response.Success ->
            handleAddLeadResult(leadCreationResult = response.value)
    }

    private suspend fun handleAddLeadResult(
        leadCreationResult: LeadCreationResult
    ): Response<User.Consumer> =
        try {
            currentUserLocalDataSource.get().let { currentUser ->
                val userHalfBranded = currentUser as User.Consumer.HalfBranded
                // A blank contactId, such as "" or "  ", takes the lead branch with leadId.
                // Branded conversion already yields a Response, while the lead conversion result
                // has to be wrapped in Success.
                if (leadCreationResult.contactId.isNotBlank()) {
                    convertToBrandedUserInteractor.execute(
                        user = userHalfBranded,
                        contactId = leadCreationResult.contactId,
                    )
                } else {
                    Response.Success(
                        value = convertToLeadUserInteractor.execute(
                            user = userHalfBranded,
                            leadId = leadCreationResult.leadId,
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            // This catch also covers exceptions thrown by either conversion interactor, not only
            // the cast.
            Response.Failure(throwable = throwable)
        }
}
