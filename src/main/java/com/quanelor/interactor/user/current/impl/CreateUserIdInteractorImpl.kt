/*
 * Builds a user identifier string whose format depends on whether the app is free and on which
 * login details are stored. A free app takes the client path, which tries demi-branding, then full
 * public login, then the social login profile id. Other apps join the current board id and the
 * login. The board id comes through a safe call, so a missing board puts the text null into the
 * id.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.interactor.applicationconfig.IsApplicationFreeInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.user.CreateUserIdInteractor
import com.quanelor.utility.SettingsHelperWrapper

internal class CreateUserIdInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getSocialLoginInfoInteractor: GetSocialLoginInfoInteractor,
    private val isApplicationFreeInteractor: IsApplicationFreeInteractor,
    private val settingsHelperWrapper: SettingsHelperWrapper
) : CreateUserIdInteractor {

    companion object {
        const val DEMI_BRANDING = "DMB"
        const val FULL_BRANDING = "FLB"
    }

    override fun execute(): String {
        return if (isApplicationFreeInteractor.execute()) generateClientAppUserId()
        else generateAgentAppUserId()
    }

    private fun generateClientAppUserId(): String {
        // Demi-branding is checked first, so when both the demi-branding and the public login
        // details are complete, the demi-branded format wins.
        return when {
            isDemiBranded() -> generateDemiBrandedUserId()
            isFullBranded() -> generateFullBrandedUserId()
            else -> generateSocialLoginUserId()
        }
    }

    private fun generateDemiBrandedUserId(): String {
        // With board id 12 and agent id A7, the result is DMB_12_A7.
        return "${DEMI_BRANDING}_${getCurrentBoardInteractor.execute()?.id}_" +
                settingsHelperWrapper.publicClientAgentId
    }

    private fun generateFullBrandedUserId(): String {
        // With board 12, agent A7 and contact C3, the result is FLB_12_A7_C3.
        return "${FULL_BRANDING}_${getCurrentBoardInteractor.execute()?.id}_" +
                settingsHelperWrapper.publicClientAgentId + "_" +
                settingsHelperWrapper.publicClientContactId
    }

    private fun generateAgentAppUserId(): String {
        // Agent ids carry no prefix, so board 12 with login bob gives 12_bob.
        return "${getCurrentBoardInteractor.execute()?.id}_" +
                settingsHelperWrapper.login
    }

    private fun generateSocialLoginUserId(): String {
        return getSocialLoginInfoInteractor.execute().profileId
    }

    private fun isDemiBranded() = settingsHelperWrapper.hasCompleteDemiBrandingLoginInfos()

    private fun isFullBranded() = settingsHelperWrapper.hasCompletePublicLoginInfos()
}
