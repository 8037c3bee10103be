/*
 * Converts a half-branded consumer to a lead, stores it, then refreshes notification token
 * registration and menus before returning it.
 */
package com.quanelor.interactor.user.halfbranded.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.user.halfbranded.ConvertToLeadUserInteractor

class ConvertToLeadUserInteractorImpl(
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val refreshNotificationTokenRegistrationInteractor: RefreshNotificationTokenRegistrationInteractor,
    private val getMenusInitializeInteractor: GetMenusInitializeInteractor,
) : ConvertToLeadUserInteractor {

    override suspend fun execute(user: User.Consumer.HalfBranded, leadId: String): User.Consumer {
        // Keeps agent id and code from the half-branded user and swaps in the lead id.
        val convertedUser = User.Consumer.Lead(user.agentId, leadId, user.code)

        // Stored before the refresh calls so they run with the lead user; no step here reports
        // failure or rolls back.
        currentUserLocalDataSource.update(convertedUser)

        refreshNotificationTokenRegistrationInteractor.execute()
        getMenusInitializeInteractor.execute()

        return convertedUser
    }
}
