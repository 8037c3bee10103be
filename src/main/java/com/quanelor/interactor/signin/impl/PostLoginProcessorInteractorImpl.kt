/*
 * Runs the setup steps that follow a sign-in, in a fixed order, and returns the first failure that
 * stops the run. Reference values load first, and a failure there ends the run before anything
 * else happens. User properties, remote config and the notification token refresh run next, and
 * their results are not checked. The current user is then fetched once and decides whether terms
 * and conditions and badges are initialized, with menus loaded between those two steps. Any
 * Failure from these steps returns early, so the later steps never run.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.interactor.application.config.UpdateApplicationDataUserPropertiesInteractor
import com.quanelor.interactor.badges.InitializeBadgesInteractor
import com.quanelor.interactor.device.UpdateDeviceDataUserPropertiesInteractor
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.refvalues.RefValuesInitializerInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.UpdateUserDataUserPropertiesInteractor

class PostLoginProcessorInteractorImpl(
    private val refValuesInitializerInteractor: RefValuesInitializerInteractor,
    private val updateApplicationDataUserPropertiesInteractor: UpdateApplicationDataUserPropertiesInteractor,
    private val updateUserDataUserPropertiesInteractor: UpdateUserDataUserPropertiesInteractor,
    private val updateDeviceDataUserPropertiesInteractor: UpdateDeviceDataUserPropertiesInteractor,
    private val remoteConfigInitializerInteractor: RemoteConfigInitializerInteractor,
    private val refreshNotificationTokenRegistrationInteractor: RefreshNotificationTokenRegistrationInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val termsAndConditionsInitializerInteractor: TermsAndConditionsInitializerInteractor,
    private val getMenusInitializeInteractor: GetMenusInitializeInteractor,
    private val initializeBadgesInteractor: InitializeBadgesInteractor
) : PostLoginProcessorInteractor {

    override suspend fun execute(): Response<Unit> {
        val refValuesInitializerResponse = refValuesInitializerInteractor.execute()
        // The failure is returned as it is. User properties, remote config and token registration
        // are not touched when this happens.
        if (refValuesInitializerResponse is Response.Failure) return refValuesInitializerResponse

        initializeUserProperties()

        remoteConfigInitializerInteractor.execute()

        refreshNotificationTokenRegistrationInteractor.execute()

        // The same User is passed to both helpers, so the terms decision and the badge decision
        // agree on one snapshot of the user.
        val user = getCurrentUserInteractor.execute()

        val initializeAgentSpecificDataResponse = initializeAgentSpecificData(user)
        if (initializeAgentSpecificDataResponse is Response.Failure) return initializeAgentSpecificDataResponse

        val getMenusInitializeResponse = getMenusInitializeInteractor.execute()
        if (getMenusInitializeResponse is Response.Failure) {
            // A new Failure is built from the throwable so the result matches Response<Unit>. Only
            // the throwable carries over from the menus response.
            return Response.Failure(getMenusInitializeResponse.throwable)
        }

        val initializeBadgeResponse = initializeBadge(user)
        if (initializeBadgeResponse is Response.Failure) {
            return Response.Failure(initializeBadgeResponse.throwable)
        }

        return Response.Success(Unit)
    }

    /**
     * Terms and conditions are initialized only when hasCompletedAgentLogin is true. In every
     * other case this returns Success without calling the terms interactor.
     */
    private suspend fun initializeAgentSpecificData(user: User): Response<Unit> {
        if (user.hasCompletedAgentLogin) {
            val response = termsAndConditionsInitializerInteractor.execute()
            if (response is Response.Failure) return Response.Failure(response.throwable)
        }
        return Response.Success(Unit)
    }

    private suspend fun initializeBadge(user: User): Response<Unit> {
        // Badges are initialized only for User.Agent and User.Consumer.Branded. Any other User
        // subtype gets Success without calling the badges interactor.
        if (user is User.Agent || user is User.Consumer.Branded) {
            val response = initializeBadgesInteractor.execute()
            if (response is Response.Failure) return Response.Failure(response.throwable)
        }
        return Response.Success(Unit)
    }

    /**
     * The three updates run in this order, and their results are not checked, so they never cause
     * execute to return early.
     */
    private fun initializeUserProperties() {
        updateApplicationDataUserPropertiesInteractor.execute()
        updateUserDataUserPropertiesInteractor.execute()
        updateDeviceDataUserPropertiesInteractor.execute()
    }
}
