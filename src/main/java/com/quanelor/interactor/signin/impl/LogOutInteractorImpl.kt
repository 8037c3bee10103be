/*
 * Logs the current user out by choosing a cleanup path from the stored user's type. Branded and
 * lead consumers first run the broker-link step and then the common cleanup. Social-login guests
 * are only switched to the plain guest user. Every other user gets the common cleanup, which
 * clears the stored user, board, configs, files, favorites and the other local data held by the
 * injected sources and interactors. All steps run one after another in a single suspend call, so a
 * step that throws stops every step after it.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.files.FileLocalDataSource
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.interactor.application.version.ClearTermsAndConditionsVersionInteractor
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.legacycode.localdata.ClearLegacyLocalDataSourceInteractor
import com.quanelor.interactor.notification.token.UnregisterNotificationInteractor
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.user.ClearAgentUserInfoInteractor
import com.quanelor.interactor.user.UpdateUserDataUserPropertiesInteractor

class LogOutInteractorImpl(
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val overriddenUrlLocalDataSource: OverriddenUrlLocalDataSource,
    private val applicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
    private val brandingConfigLocalDataSource: BrandingConfigLocalDataSource,
    private val fileLocalDataSource: FileLocalDataSource,
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
    private val unregisterNotificationInteractor: UnregisterNotificationInteractor,
    private val clearAgentUserInfoInteractor: ClearAgentUserInfoInteractor,
    private val deactivateBrokerLinkInteractor: DeactivateBrokerLinkInteractor,
    private val clearMyLocalFavoritesInteractor: ClearMyLocalFavoritesInteractor,
    private val termsAndConditionsLocalDataSource: TermsAndConditionsLocalDataSource,
    private val clearTermsAndConditionsVersionInteractor: ClearTermsAndConditionsVersionInteractor,
    private val clearLegacyLocalDataSourceInteractor: ClearLegacyLocalDataSourceInteractor,
    private val clearLastSearchedMlsNumbersInteractor: ClearLastSearchedMlsNumbersInteractor,
    private val clearOverridenUrlsInteractor: ClearOverridenUrlsInteractor,
    private val updateUserDataUserPropertiesInteractor: UpdateUserDataUserPropertiesInteractor,
) : LogOutInteractor {
    override suspend fun execute() {
        // The user is read once. Branded and Lead share one path, and any value that matches none
        // of the three listed types falls to the common cleanup.
        when (val user = currentUserLocalDataSource.get()) {
            is User.Consumer.Branded -> logOutBrandedUser()
            is User.Consumer.Lead -> logOutBrandedUser()
            is User.Consumer.SocialLoginGuest -> logOutSocialLoginUser()
            else -> logOutCommonUser()
        }
    }

    private suspend fun logOutBrandedUser() {
        // Runs before the common cleanup, so the stored user and branding config are still present
        // while it executes.
        deactivateBrokerLinkInteractor.execute()
        logOutCommonUser()
    }

    private suspend fun logOutCommonUser() {
        // Unregistration comes first, while the current user and board are still stored. The
        // clears below then follow in this fixed order.
        unregisterNotificationInteractor.execute()
        currentBoardLocalDataSource.clear()
        // From here on the stored user is gone, so each interactor called below runs after it has
        // been cleared.
        currentUserLocalDataSource.clear()
        overriddenUrlLocalDataSource.clear()
        applicationConfigLocalDataSource.clear()
        brandingConfigLocalDataSource.clear()
        // Files are deleted rather than cleared, unlike the other stores in this sequence.
        fileLocalDataSource.deleteAll()
        leadCreationLocalDataSource.clear()
        currentRefValuesVersionLocalDataSource.clear()
        clearAgentUserInfoInteractor.execute()
        clearMyLocalFavoritesInteractor.execute()
        termsAndConditionsLocalDataSource.clear()
        clearTermsAndConditionsVersionInteractor.execute()
        clearLegacyLocalDataSourceInteractor.execute()
        clearLastSearchedMlsNumbersInteractor.execute()
        clearOverridenUrlsInteractor.execute()
        // Runs last, after every local store and interactor above has finished.
        updateUserDataUserPropertiesInteractor.execute()
    }

    // Not a suspend function and touches no other store. Board, files, favorites, configs and URL
    // overrides stay as they were.
    private fun logOutSocialLoginUser() {
        // The stored user is replaced with the guest value instead of being cleared, so a user is
        // still present after this logout.
        currentUserLocalDataSource.update(User.Consumer.Guest)
    }
}
