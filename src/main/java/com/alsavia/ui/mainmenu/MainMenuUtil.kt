package com.alsavia.ui.mainmenu

import android.text.TextUtils
import com.alsavia.ui.common.SettingsHelper

/**
 * What the fixed-tab client menu shows, from the public client info saved by the agent code
 * activation (SettingsHelper).
 */
object MainMenuUtil {

    /**
     * Full branding: an agent and a contact are saved.
     */
    fun isFullBranded(): Boolean = SettingsHelper.hasCompletePublicLoginInfos()

    /**
     * An agent is saved (full branding or demi-branding).
     */
    fun isLinkedToAgent(): Boolean = !TextUtils.isEmpty(SettingsHelper.getPublicClientAgentId())

    /**
     * The client tab bar holds the calculator in the slot that full branding gives to messages.
     */
    fun isCalculatorTabVisible(): Boolean = !isFullBranded()
}
