package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork

import android.content.Intent
import android.os.Bundle
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * Entry of the Facebook publishing tool from the menu. It carries whether the agent's Facebook
 * account is already connected and opens the tool, which shows the connection or the
 * publication settings from the config it loads.
 */
class SocialNetworkViewTourActivity : BaseAppCompatActivity() {

    override fun getActivityLayout(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val isConnected = intent?.getBooleanExtra(IntentKey.IS_CONNECTED.key, false) ?: false
            startActivity(Intent(this, SocialNetworkActivity::class.java).apply {
                putExtra(IntentKey.IS_CONNECTED.key, isConnected)
            })
        }
        finish()
    }

    enum class IntentKey {
        IS_CONNECTED;

        val key: String
            get() = this.name
    }
}
