package com.alsavia.ui.mainmenu.startupaction

import com.alsavia.ui.mainmenu.MainMenuTabKey
import java.io.Serializable

/**
 * What the main menu does when it opens: passed in the activity's intent under
 * BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION; startupTabKey is the tab it opens on.
 */
open class BaseMainMenuStartupAction(
    val startupTabKey: MainMenuTabKey? = null
) : Serializable
