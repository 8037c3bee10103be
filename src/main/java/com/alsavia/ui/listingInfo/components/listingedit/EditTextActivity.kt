/*
 * Hosts EditTextFragment inside the shared toolbar layout and hands it the activity's
 * listingEditConfig argument. A slide animation plays when the activity finishes.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import android.os.Bundle
import androidx.navigation.navArgs
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

class EditTextActivity : BaseAppCompatActivity() {

    private val args: EditTextActivityArgs by navArgs()

    override fun getActivityLayout(): Int = R.layout.common_toolbar_activity

    //region ====================Init Views====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only adds the fragment on first creation; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showEditFragment()
        }
    }

    private fun showEditFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.containerFrameLayout,
                EditTextFragment().apply {
                    // Rebuilds the fragment's argument bundle from the activity's own nav args, so
                    // the fragment's navArgs() sees the same config.
                    arguments = EditTextFragmentArgs.Builder(args.listingEditConfig).build().toBundle()
                },
                CURRENT_FRAGMENT_TAG
            )
            .commit()
    }

    //endregion Init Views

    //region ====================Life Cycle====================

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // Called after super.finish() so these animations apply to the closing transition. The
        // call is deprecated on newer APIs, hence the suppression.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    //endregion Life Cycle

    companion object {
        private const val CURRENT_FRAGMENT_TAG = "edit_text_tag"
    }

}
