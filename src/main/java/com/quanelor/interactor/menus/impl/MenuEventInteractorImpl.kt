/*
 * Turns a tapped menu item into a MenuEvent for the caller to act on, running any side effects
 * along the way. The execute method switches on the item's key. Logout builds a confirmation event
 * whose type depends on the kind of current user. Resetting the agent code either asks to confirm
 * deactivating the broker link or logs out and restarts the app. Entering an agent code first
 * records a code-login deep link and then takes the same logout path. Failed lookups and unmatched
 * keys fall back to EmptyEvent.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.menu.MenuEvent
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.data.user.User
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.branding.GetBrokerLinkDeactivationMessageInteractor
import com.quanelor.interactor.menus.MenuEventInteractor
import com.quanelor.interactor.menus.navigation.ShowPrivacySettingsInteractor
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.user.GetCentrisProfileUrlInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class MenuEventInteractorImpl(private val getCurrentUserInteractor: GetCurrentUserInteractor,
                              private val logOutInteractor: LogOutInteractor,
                              private val restartApplicationInteractor: RestartApplicationInteractor,
                              private val getBrokerLinkDeactivationMessageInteractor: GetBrokerLinkDeactivationMessageInteractor,
                              private val getStringResourceInteractor: GetStringResourceInteractor,
                              private val getCentrisProfileUrlInteractor: GetCentrisProfileUrlInteractor,
                              private val showPrivacySettingsInteractor: ShowPrivacySettingsInteractor,
                              private val updateDeepLinkNavigationInteractor: UpdateDeepLinkNavigationInteractor
) : MenuEventInteractor {

    /**
     * Unmatched keys return EmptyEvent with no side effect. Privacy settings shows its screen
     * directly and also returns EmptyEvent, so the caller has nothing further to display.
     */
    override suspend fun execute(menuItem: MenuItem): MenuEvent {
        return when (menuItem.key) {
            MenuId.LOGOUT -> handleLogoutConfirmation()
            MenuId.RESET_AGENT_CODE -> handleResetAgentCode()
            MenuId.ENTER_AGENT_CODE -> executeEnterNewCode()
            MenuId.MY_PROFILE -> getCentrisProfileUrl()
            MenuId.PRIVACY_SETTINGS -> {
                showPrivacySettingsInteractor.execute()
                MenuEvent.EmptyEvent
            }
            else -> MenuEvent.EmptyEvent
        }
    }

    /**
     * Only a SocialLoginGuest gets the social variant. Both variants carry the same three strings
     * (message, confirm label, cancel label), so the caller can tell them apart only by event
     * type.
     */
    private fun handleLogoutConfirmation(): MenuEvent = when (getCurrentUserInteractor.execute()) {
        is User.Consumer.SocialLoginGuest -> getSocialLogoutConfirmationEvent()
        else -> getLogoutConfirmationEvent()
    }

    private fun getSocialLogoutConfirmationEvent() = MenuEvent.DisplaySocialLogoutConfirmation(
        getStringResourceInteractor.execute(StringId.MENU_LOGOUT_CONFIRMATION_MESSAGE),
        getStringResourceInteractor.execute(StringId.COMMON_LOGOUT),
        getStringResourceInteractor.execute(StringId.COMMON_CANCEL)
    )

    private fun getLogoutConfirmationEvent() = MenuEvent.DisplayLogoutConfirmation(
        getStringResourceInteractor.execute(StringId.MENU_LOGOUT_CONFIRMATION_MESSAGE),
        getStringResourceInteractor.execute(StringId.COMMON_LOGOUT),
        getStringResourceInteractor.execute(StringId.COMMON_CANCEL)
    )

    private suspend fun handleResetAgentCode(): MenuEvent {
        val currentUser = getCurrentUserInteractor.execute()

        // If either completed-login flag is set, the user is asked to confirm deactivating the
        // broker link. A user with neither flag is logged out and the app restarted at once, with
        // no confirmation.
        return if (currentUser.hasCompletedConsumerLogin || currentUser.hasCompletedHalfBrandingLogin) {
            sendDeactivateBrokerLinkConfirmationEvent()
        } else {
            executeLogout()
        }
    }

    private suspend fun sendDeactivateBrokerLinkConfirmationEvent(): MenuEvent {
        val message = getBrokerLinkDeactivationMessageInteractor.execute()

        // A Success pairs the fetched message with OK and Cancel labels. Any other response yields
        // EmptyEvent, so no dialog appears when the message cannot be loaded.
        return when(message) {
            is Response.Success -> MenuEvent.DisplayDeactivateBrokerLinkConfirmation(message.value,
                getStringResourceInteractor.execute(StringId.COMMON_OK),
                getStringResourceInteractor.execute(StringId.COMMON_CANCEL))
            else -> MenuEvent.EmptyEvent
        }
    }

    private suspend fun executeLogout(): MenuEvent {
        // The when has only an else branch, so the logout result is not inspected and the restart
        // runs whatever it returns.
        return when(logOutInteractor.execute()) {
            else -> {
                restartApplicationInteractor.execute()
                return MenuEvent.EmptyEvent
            }
        }
    }

    private suspend fun executeEnterNewCode(): MenuEvent {
        // The deep link is stored before executeLogout runs, so it is already set by the time
        // logout and the restart happen.
        updateDeepLinkNavigationInteractor.execute(
            DeepLinkNavigation(listOf(MenuNavigation.CodeLogin()))
        )
        return executeLogout()
    }

    /**
     * A Success wraps the profile URL in CentrisProfileExternal; any other response yields
     * EmptyEvent.
     */
    private suspend fun getCentrisProfileUrl(): MenuEvent = when (val result = getCentrisProfileUrlInteractor.execute()) {
        is Response.Success -> MenuEvent.CentrisProfileExternal(result.value)
        else -> MenuEvent.EmptyEvent
    }
}
