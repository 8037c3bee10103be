/*
 * Hosts one notes fragment at a time in a bottom-sheet activity, choosing between a conversations
 * list and a notes list. onCreate reads the contact id, contact name, listing summary and view
 * mode from the launching intent's extras. It reuses a fragment restored under the shared tag, or
 * creates one for the view mode. showFragment swaps the content area and records the fragment in
 * mCurrentFragment. Successful activity results are forwarded to that fragment, and
 * REQUEST_SHOW_CONTACT_NOTES also replaces it with a conversations list for the returned contact.
 */
package com.alsavia.ui.notes;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanelor.data.listing.ListingSummary;
import com.alsavia.R;
import com.alsavia.ui.ListingBottomSheetActivity;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.contact.ContactsActivity;

public class NotesActivity extends ListingBottomSheetActivity implements NotesConversationsListFragment.NotesConversationsCallback {

    /**
     * Tag under which the shown fragment is added, letting onCreate find it again after the
     * activity is recreated.
     */
    private static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG";

    /**
     * Request code whose successful result swaps in a conversations list for the contact returned
     * in the result intent.
     */
    public static final int REQUEST_SHOW_CONTACT_NOTES = 5;

    private Fragment mCurrentFragment = null;

    private String mContactId;

    public String getContactId() {
        return mContactId;
    }

    /**
     * Stays on the conversations list when the intent carries no VIEWMODE extra.
     */
    private ViewMode mViewMode = ViewMode.CONVERSATIONS_LIST;

    public enum IntentKey {
        CURRENT_NOTES,
        REQUEST_CODE,
        CONTACT_ID,
        CONTACT_FULL_NAME,
        LISTING,
        VIEWMODE;

        private final String key;

        /**
         * Each key is the constant's own name, so CONTACT_ID maps to "CONTACT_ID" both when the
         * intent is built and when it is read here.
         */
        IntentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

    public enum ViewMode {CONVERSATIONS_LIST, NOTES_LIST}

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        String contactName = null;
        ListingSummary listingSummary = null;
        if (extras != null) {
            if (extras.containsKey(IntentKey.CONTACT_ID.getKey())) {
                mContactId = extras.getString(IntentKey.CONTACT_ID.getKey());
            }
            if (extras.containsKey(IntentKey.CONTACT_FULL_NAME.getKey())) {
                contactName = extras.getString(IntentKey.CONTACT_FULL_NAME.getKey());
            }
            if (extras.containsKey(IntentKey.LISTING.getKey())) {
                listingSummary = BundleExtentionFunctionKt.getListingSummary(extras, IntentKey.LISTING.getKey());
            }
            if (extras.containsKey(IntentKey.VIEWMODE.getKey())) {
                // Only NOTES_LIST changes the fragment chosen below; any other value, including
                // null, falls through to the conversations list.
                mViewMode = (ViewMode) extras.getSerializable(IntentKey.VIEWMODE.getKey());
            }
        }

        // When the fragment manager has restored the tagged fragment after recreation, it is only
        // looked up again; building a new one here would replace the restored fragment and its
        // state.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG) != null) {
            mCurrentFragment = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
        } else if (ViewMode.NOTES_LIST.equals(mViewMode)) {
            showFragment(NotesListFragment.newInstance(mContactId, contactName, listingSummary));
        } else {
            showFragment(NotesConversationsListFragment.newInstance(mContactId, contactName, listingSummary));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results reach neither the fragment nor super.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Results are forwarded only while the fragment is attached to this activity.
        if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);

        }
        if (requestCode == REQUEST_SHOW_CONTACT_NOTES && data != null) {
            // The contact id, full name (under the contacts screen's result key) and listing from
            // the result replace the current fragment with a new conversations list.
            showFragment(NotesConversationsListFragment.newInstance(data.getStringExtra(IntentKey.CONTACT_ID.getKey()), data.getStringExtra(ContactsActivity.ResultKey.FULL_NAME.getKey()), IntentExtensionFunctionKt.getListingSummary(data, IntentKey.LISTING.getKey())));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mCurrentFragment = fragment;
        fragmentTransaction.replace(R.id.contentFrameLayout, fragment, CURRENT_FRAGMENT_TAG);
        // commitAllowingStateLoss lets the swap run from onActivityResult even after state was
        // saved, though such a change may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public String getAutoOpenConversationForContact() {
        return null;
    }

    @Override
    public void clearAutoOpenConversationForContact() {
    }
}
