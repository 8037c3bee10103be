/*
 * Validates a consumer's broker link through the remote source and applies the outcome to local
 * storage. On success, it reads the favorite storage type first. It then replaces the stored user
 * if the returned one differs, setting a flag when a lead became branded. Next it saves the
 * branding config and agent info, and exports local favorites if storage moved from local to
 * remote. On failure, it clears the stored user, branding config and agent info and returns the
 * original error.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.user.User
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.local.user.lead.LeadConvertedToContactLocalDataSource
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.favorite.myfavorite.ExportMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor

internal class ValidateBrokerLinkInteractorImpl(
    private val brokerLinkRemoteDataSource: BrokerLinkRemoteDataSource,
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource,
    private val brandingConfigLocalDataSource: BrandingConfigLocalDataSource,
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val exportMyLocalFavoritesInteractor: ExportMyLocalFavoritesInteractor,
    private val leadConvertedToContactLocalDataSource: LeadConvertedToContactLocalDataSource,
) : ValidateBrokerLinkInteractor {

    override suspend fun execute(user: User.Consumer): Response<Unit> {
        val response = brokerLinkRemoteDataSource.validateBrokerLink(user)

        return when (response) {
            is Response.Success -> handleActivationResults(response.value)

            is Response.Failure -> {
                // A failed validation wipes all three stored values, so none of the earlier user,
                // branding or agent data outlives the failure.
                clearUserAuthentication()

                Response.Failure(response.throwable)
            }
        }
    }

    private suspend fun handleActivationResults(activationResult: BrokerLinkActivationResult): Response<Unit> {
        // This is captured before the user and config updates so that isFavoriteExportationNeeded
        // can compare it with the type read after them.
        val type = getFavoriteStorageTypeInteractor.execute()

        handleUserConversion(activationResult)

        saveActivationResults(activationResult)

        if (isFavoriteExportationNeeded(type)) {
            exportMyLocalFavoritesInteractor.execute()
        }

        return Response.Success(Unit)
    }

    private fun handleUserConversion(result: BrokerLinkActivationResult) {
        val user = currentUserLocalDataSource.get()

        // The flag check and the user replacement run only when the returned user is not equal to
        // the stored one; an equal user leaves both untouched.
        if (user != result.user) {
            handleLeadConvertedToContactFlag(user, result.user)
            currentUserLocalDataSource.update(result.user)
        }
    }

    private fun handleLeadConvertedToContactFlag(initialUser: User, currentUser: User) {
        // Only a Lead-to-Branded change sets the flag to true, and nothing here ever resets it to
        // false.
        if (initialUser is User.Consumer.Lead && currentUser is User.Consumer.Branded) {
            leadConvertedToContactLocalDataSource.update(true)
        }
    }

    /**
     * Reads the type a second time, after the updates. LOCAL before and REMOTE after gives true;
     * LOCAL to LOCAL or REMOTE to REMOTE gives false.
     */
    private fun isFavoriteExportationNeeded(initial: FavoriteStorageType) =
        initial == FavoriteStorageType.LOCAL && getFavoriteStorageTypeInteractor.execute() == FavoriteStorageType.REMOTE

    private fun saveActivationResults(result: BrokerLinkActivationResult) {
        brandingConfigLocalDataSource.update(result.brandingConfig)

        agentUserInfoLocalDataSource.update(result.agentUserInfo)
    }

    private fun clearUserAuthentication() {
        currentUserLocalDataSource.clear()

        brandingConfigLocalDataSource.clear()

        agentUserInfoLocalDataSource.clear()
    }
}
