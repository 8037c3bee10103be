/*
 * Hosts one of three screens, chosen by a ViewMode passed in the launching Intent. On a first
 * creation, onCreate reads the VIEWMODE extra, falling back to SETTINGS, and swaps the matching
 * fragment into the content frame under a single tag. On recreation no transaction is made, and
 * the fragment manager keeps the one already shown.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.syncConfig.SyncConfigFragment

class SettingsActivity : BaseAppCompatActivity() {

    companion object {
        private const val CURRENT_FRAGMENT_TAG = "CURRENT_FRAG"
        private val CONTENT_FRAME_LAYOUT_RES_ID = R.id.contentFrameLayout
    }

    /**
     * Not saved in a Bundle, so after recreation this holds SETTINGS again whatever was launched.
     */
    private var mViewMode = ViewMode.SETTINGS

    override fun getActivityLayout(): Int {
        return R.layout.toolbar_fragment_activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so a restored fragment is never replaced.
        if (savedInstanceState == null) {
            val data = intent
            // Without the extra, mViewMode keeps its SETTINGS default.
            if(data != null && data.hasExtra(IntentKey.VIEWMODE.key))
                mViewMode = data.getSerializableExtra(IntentKey.VIEWMODE.key) as ViewMode

            when(mViewMode){
                ViewMode.SETTINGS -> {
                    showFragment(SettingsContainerFragment(), false)
                }
                ViewMode.SUPPORT -> {
                    showFragment(SupportFragment.newInstance(), false)
                }
                ViewMode.SYNC_CONFIG -> {
                    showFragment(SyncConfigFragment.newInstance(), false)
                }
            }
        }
    }

    /**
     * Every screen shares CURRENT_FRAGMENT_TAG, so replace swaps out whatever is showing; onCreate
     * passes false, so no back-stack entry is added.
     */
    private fun showFragment(fragment: Fragment, addToBackstack: Boolean) {
        supportFragmentManager.beginTransaction().run {
            replace(CONTENT_FRAME_LAYOUT_RES_ID, fragment, CURRENT_FRAGMENT_TAG)
            if(addToBackstack) addToBackStack(null)
            commit()
        }
    }


    enum class IntentKey {
        VIEWMODE;
        /**
         * The key is the enum constant's name, so the extra is stored under "VIEWMODE".
         */
        val key = name
    }

    /**
     * Enums are Serializable, which lets getSerializableExtra carry a ViewMode in the Intent.
     */
    enum class ViewMode{
        SETTINGS,
        SUPPORT,
        SYNC_CONFIG
    }
}
