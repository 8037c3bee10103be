/*
 * Shows the profile web screen: the TITLE extra sets the toolbar title, and the intent's extras
 * are passed to CentrisProfileWebFragment as its arguments, so the fragment reads URL and PAYLOAD
 * under the same keys.
 */
package com.alsavia.ui.web

import android.os.Bundle

import androidx.fragment.app.add
import androidx.fragment.app.commit

import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

class CentrisProfileWebActivity : BaseAppCompatActivity() {


    override fun getActivityLayout(): Int {
        return R.layout.centris_profile_web_activity;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // A missing extra or TITLE key gives an empty title instead of null.
        val title: String = intent.extras?.getString(CentrisProfileWebFragment.IntentKey.TITLE.name) ?: ""
        setToolbarTitle(title)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            add<CentrisProfileWebFragment>(R.id.fragment_container_view, args = intent.extras)
        }
    }
}
