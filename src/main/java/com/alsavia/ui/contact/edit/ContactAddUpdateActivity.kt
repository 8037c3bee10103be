/*
 * Hosts a single ContactEditFragment, chosen from the intent extras, and turns the fragment's
 * profile callbacks into an activity result before closing. parseBundle fills the three fields,
 * then buildContactEditFragment picks the fragment variant from them. The fragment is added only
 * once, under a fixed tag.
 */
package com.alsavia.ui.contact.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.alsavia.R
import com.alsavia.data.Profile
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.extensionfunctions.getOwnerInfo
import com.alsavia.ui.profile.OnProfileEditFragmentEventListener

class ContactAddUpdateActivity : BaseAppCompatActivity(), OnProfileEditFragmentEventListener {

    companion object {
        /**
         * Looked up in onCreate so that a fragment restored by the fragment manager after
         * recreation is not added a second time.
         */
        private const val EDIT_FRAG_TAG = "edit_frag"
    }

    private var contactId: String? = null
    private var offMarketContactName: String? = null
    private var offMarketOwnerInfo: OwnerInfo? = null

    override fun getActivityLayout(): Int {
        return R.layout.contact_add_update_main
    }

    enum class ResultKey {
        CONTACT_ID, FIRST_NAME, LAST_NAME;

        /**
         * Each key equals the constant's name; for example, CONTACT_ID.key is "CONTACT_ID".
         */
        val key: String

        init {
            this.key = name
        }
    }

    /**
     * Callers must put extras under these exact strings for parseBundle to find them.
     */
    enum class IntentKey(val key: String) {
        CONTACT_ID(("contactId")), OFF_MARKET_CONTACT_NAME("offMarketContactName"),
        OFF_MARKET_OWNER_INFO("offMarketOwnerInfo");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before building the fragment, which reads the fields set here.
        parseBundle()
        if (supportFragmentManager.findFragmentByTag(EDIT_FRAG_TAG) == null) {
            val fragment = buildContactEditFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentFrameLayout, fragment, EDIT_FRAG_TAG)
                .commit()
        }
    }

    private fun parseBundle() {
        val extras = intent.extras
        if (extras != null && extras.containsKey(IntentKey.CONTACT_ID.key)) {
            contactId = extras.getString(IntentKey.CONTACT_ID.key)
        }
        // The name is read only when owner info is present, and a missing name becomes "". The two
        // checks are independent, so contactId and owner info can both be set.
        if (extras != null && extras.containsKey(IntentKey.OFF_MARKET_OWNER_INFO.key)) {
            offMarketContactName = extras.getString(IntentKey.OFF_MARKET_CONTACT_NAME.key)
                ?: ""
            offMarketOwnerInfo = extras.getOwnerInfo(IntentKey.OFF_MARKET_OWNER_INFO.key)
        }
    }

    private fun buildContactEditFragment(): ContactEditFragment {
        // contactId takes priority over owner info; with neither, the overload taking only the
        // flag is used.
        return if (contactId != null) {
            ContactEditFragment.newInstance(contactId!!, false)
        } else if (offMarketOwnerInfo != null) {
            ContactEditFragment.newInstance(offMarketContactName, offMarketOwnerInfo!!, false)
        } else {
            ContactEditFragment.newInstance(false)
        }
    }

    override fun onProfileAdded(profile: Profile) {
        val intent = Intent()
        // The caller reads these values back under the ResultKey names.
        intent.putExtra(ResultKey.CONTACT_ID.key, profile.id)
        intent.putExtra(ResultKey.FIRST_NAME.key, profile.firstName)
        intent.putExtra(ResultKey.LAST_NAME.key, profile.lastName)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onProfileUpdated(profile: Profile) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onProfileDeleted(ProfileId: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onProfileNotFound() {
        // No setResult here, so the caller receives the default RESULT_CANCELED.
        finish()
    }

    override fun onAddUpdateCanceled() {
        //Nothing to do
    }
}
