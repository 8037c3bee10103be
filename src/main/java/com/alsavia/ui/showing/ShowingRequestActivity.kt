package com.alsavia.ui.showing

import android.os.Bundle
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * The native showing-request screen, opened for an agent whose showing request is native. It
 * receives the listing's MLS number and the agent's board id.
 */
class ShowingRequestActivity : BaseAppCompatActivity() {

    enum class IntentKey {
        MLS_NUMBER,
        BOARD_AGENT_ID;

        val key = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.showing_request_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
