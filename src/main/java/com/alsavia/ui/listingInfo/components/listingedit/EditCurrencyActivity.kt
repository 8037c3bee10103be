/*
 * Hosts EditCurrencyFragment in a toolbar layout, forwarding the listing edit config from its
 * navigation arguments to the fragment and playing a slide transition when it finishes.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.os.Bundle
import androidx.navigation.navArgs
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

class EditCurrencyActivity : BaseAppCompatActivity() {

    private val args: EditCurrencyActivityArgs by navArgs()

    override fun getActivityLayout(): Int = R.layout.common_toolbar_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) showEditFragment()
    }

    private fun showEditFragment() {
        val fragment = EditCurrencyFragment().apply {
            // The fragment receives only the listingEditConfig, repacked as
            // EditCurrencyFragmentArgs.
            arguments = EditCurrencyFragmentArgs.Builder(
                args.listingEditConfig
            ).build().toBundle()
        }

        supportFragmentManager.beginTransaction().apply {
            // This runs only on the first onCreate, so a fragment restored after recreation
            // is kept in the container.
            replace(
                R.id.containerFrameLayout,
                fragment,
                CURRENT_FRAGMENT_TAG
            )
            commit()
        }
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so the exit uses slide_in_left and slide_out_right instead of
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    companion object {
        /**
         * Tag given to the fragment placed in the container.
         */
        private const val CURRENT_FRAGMENT_TAG = "edit_currency_tag"
    }
}
