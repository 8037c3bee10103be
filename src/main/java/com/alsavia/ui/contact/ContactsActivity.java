/*
 * Hosts one of several contact fragments, chosen from the launching intent's view mode, and
 * returns the user's choice to the caller as result extras. In single-select mode a list click may
 * first show a warning dialog. The view model then loads the contact's details, and the observer
 * on those details writes the result and finishes. In import mode the activity listens on the Otto
 * bus while a PrepareExportDeviceContactsTask reports progress and a final result; that result
 * starts an ExportLocalContacts upload, and one progress dialog field is reused for both stages.
 * The add and import screens are started for a result and come back through onActivityResult,
 * which fetches the new contact with a full lookup or refreshes the list.
 */
package com.alsavia.ui.contact;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.data.Profile;
import com.alsavia.network.ExportLocalContacts;
import com.alsavia.network.GetContacts;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BusHelper;
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity;
import com.alsavia.ui.profile.OnContactListFragmentEventListener;
import com.alsavia.ui.utils.ContactsUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Implements the fragment listener interfaces so the hosted fragments can report clicks and
 * selections back here; the profile-related callbacks at the end are empty stubs.
 */
public class ContactsActivity extends BaseAppCompatActivity implements OnContactListFragmentEventListener,
        MultiSelectDeviceContactListFragment.OnFragmentEventListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code for ContactAddUpdateActivity; its result is read in onActivityResult only when
     * it carries a CONTACT_ID extra.
     */
    public static final int OPEN_ADD_CONTACT_REQUEST_CODE = 30125;
    /**
     * Request code for a second instance of this activity launched in MULTI_SELECT_FOR_IMPORT
     * mode.
     */
    public static final int OPEN_IMPORT_CONTACT_REQUEST_CODE = 30126;
    public static final int REQUEST_CODE_CONTACT_ID = 3;
    /**
     * The same tag is used when replacing the fragment and by refreshContactsList to find it
     * again.
     */
    private static final String CURRENT_FRAGMENT_TAG = "current_frag";

    /**
     * When this request returns RESULT_OK and ContactMainFragment is shown, its leads list is
     * refreshed.
     */
    private static final int SHOW_LEAD_DETAILS_REQUEST = 1;

    // fragment
    Fragment mCurrentFragment;

    /**
     * Stays SINGLE_SELECT when the intent has no VIEWMODE extra.
     */
    private ContactViewMode mViewMode = ContactViewMode.SINGLE_SELECT;
    /**
     * When true, a clicked contact that ContactsUtil flags for a warning gets a dialog before any
     * selection.
     */
    private boolean mSelectBrandingActivatedOnly = false;
    private boolean mCanSkipSelection = false;
    /**
     * Set only by the branding dialogs' buttons, and copied into the result only when true.
     */
    private boolean mMustOpenShareIntent = false;

    /**
     * Holds either the preparation progress dialog or the upload spinner, never both;
     * cleanUpProgressDialog dismisses it and sets it to null.
     */
    private ProgressDialog mExportContactProgressDialog;
    /**
     * Non-null only while device contacts are being prepared. It blocks a second start in
     * onDeviceContactSelected and makes the progress dialog cancelable.
     */
    private PrepareExportDeviceContactsTask mExportContactsTask;
    /**
     * Last progress event received; onResume replays it while a task still exists.
     */
    private ProcessDeviceContactsProgressEvent mLatestContactsProgressEvent;
    /**
     * Reference to the pending upload request, cleared when it completes or fails.
     */
    private ExportLocalContacts mExportLocalContacts;
    /**
     * Resolved lazily; the view model is created on the first getValue call.
     */
    private final Lazy<ContactsActivityViewModel> mViewModel = ViewModelCompat.viewModel(this, ContactsActivityViewModel.class);

    @Override
    protected int getActivityLayout() {
        // The layout must contain R.id.contentFrameLayout, the container every fragment
        // transaction below replaces.
        return R.layout.toolbar_searchable_fragment_activity_main;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // get view mode
            if (extras.containsKey(IntentKey.VIEWMODE.getKey())) {
                // Cast from a Serializable extra; callers must put a ContactViewMode under this
                // key.
                mViewMode = (ContactViewMode) extras.getSerializable(IntentKey.VIEWMODE.getKey());
            }
            // get select branding activated only
            if (extras.containsKey(IntentKey.SELECT_BRANDING_ACTIVATED_ONLY.getKey())) {
                mSelectBrandingActivatedOnly = extras.getBoolean(IntentKey.SELECT_BRANDING_ACTIVATED_ONLY.getKey());
            }
            // get can skip selection
            if (extras.containsKey(IntentKey.CAN_SKIP_SELECTION.getKey())) {
                mCanSkipSelection = extras.getBoolean(IntentKey.CAN_SKIP_SELECTION.getKey());
            }
        }
        // Exactly one fragment is installed per view mode; an unknown mode finishes the activity
        // at once.
        if (ContactViewMode.SINGLE_SELECT.equals(mViewMode)) {
            // The single-select list is told whether a Skip action is allowed, which leads to
            // onSkipButtonClicked.
            mCurrentFragment = ContactListFragment.newInstance(ContactViewMode.SINGLE_SELECT, mCanSkipSelection);
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrameLayout, mCurrentFragment, CURRENT_FRAGMENT_TAG).commit();
        } else if (ContactViewMode.MULTI_SELECT_FOR_IMPORT.equals(mViewMode)) {
            // register to otto bus
            BusHelper.getInstance().register(this);

            mCurrentFragment = MultiSelectDeviceContactListFragment.newInstance(getString(R.string.common_action_import));
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrameLayout, mCurrentFragment, CURRENT_FRAGMENT_TAG).commit();
        } else if (ContactViewMode.NORMAL.equals(mViewMode)) {
            // The interactor is fetched from Koin each time; if branding is available the main
            // fragment is shown, otherwise the plain list in NORMAL mode.
            IsBrandingAvailableInteractor getBrandingAvailabilityInteractor = (IsBrandingAvailableInteractor) KoinJavaComponent.inject(IsBrandingAvailableInteractor.class).getValue();
            if (getBrandingAvailabilityInteractor.execute()) {
                // Branding available show main
                mCurrentFragment = ContactMainFragment.newInstance();
            } else {
                mCurrentFragment = ContactListFragment.newInstance(mViewMode);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrameLayout, mCurrentFragment, CURRENT_FRAGMENT_TAG).commit();
        } else {
            // we should not find ourselves here without something to show
            finish();
        }
        // Registered in every mode. Any non-null contact delivered later ends the activity with
        // that contact as the result.
        observeContactDetails();
    }

    private void observeContactDetails() {
        // Null values are ignored, so only a loaded contact triggers setResultIntent.
        mViewModel.getValue().getContactDetails().observe(this, contact -> {
            if (contact != null) {
                setResultIntent(contact);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handle contacts progress event again after resume
        if (mExportContactsTask != null && mLatestContactsProgressEvent != null) {
            handleContactsProgress(mLatestContactsProgressEvent);
        }

        if (ContactViewMode.MULTI_SELECT_FOR_IMPORT.equals(mViewMode)) {
            //Manage Logging screenview
            logScreen(Screen.ContactImport.INSTANCE);
        }

    }

    @Override
    public void onDestroy() {
        // if we were in multi-select then unregister from bus
        if (ContactViewMode.MULTI_SELECT_FOR_IMPORT.equals(mViewMode)) {
            BusHelper.getInstance().unregister(this);
        }
        // clean progress and task in case user left the activity
        if (isFinishing() && mExportContactsTask != null) {
            cleanUpExportContactsTask();
        }
        // The dialog is dismissed in every case, so it is not left attached to a destroyed window.
        cleanUpProgressDialog();
        super.onDestroy();
    }

    //
    // Event bus subscribers
    //
    @Subscribe
    public void handleContactsProgress(ProcessDeviceContactsProgressEvent event) {
        // The dialog is built on the first event only; its maximum comes from that first event's
        // total, and later events update only the progress.
        if (mExportContactProgressDialog == null) {
            mExportContactProgressDialog = new ProgressDialog(this);
            mExportContactProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A null number format hides the "x/y" counter text under the bar.
            mExportContactProgressDialog.setProgressNumberFormat(null);
            mExportContactProgressDialog.setMax(event.getTotalCount());
            mExportContactProgressDialog.setProgress(event.getProgress());
            mExportContactProgressDialog.setCanceledOnTouchOutside(false);
            // Whether a task exists decides the dialog kind: a cancelable "preparing" dialog while
            // collecting, or a non-cancelable "working" dialog otherwise.
            if (mExportContactsTask != null) {
                //we still are collecting, make progress cancelable
                mExportContactProgressDialog.setTitle(R.string.contacts_sync_prepare);
                mExportContactProgressDialog.setCancelable(true);
                mExportContactProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                        (dialog, which) -> dialog.cancel());
                // Cancelling through the button or the back key cancels the task and dismisses the
                // dialog.
                mExportContactProgressDialog.setOnCancelListener(dialog -> cleanUpExportContactsTask());
            } else {
                //processing received contacts
                mExportContactProgressDialog.setTitle(R.string.contacts_sync_old_working);
                mExportContactProgressDialog.setCancelable(false);
            }
            mExportContactProgressDialog.show();
        } else {
            // progress already showing, just update
            mExportContactProgressDialog.setProgress(event.getProgress());
        }
        // Stored after display so onResume can replay it.
        mLatestContactsProgressEvent = event;
    }

    @Subscribe
    public void handlePrepareContactsResult(PrepareExportDeviceContactsResultEvent event) {
        // The preparation dialog is dismissed before the result is examined.
        cleanUpProgressDialog();
        // A cancelled or null result only clears the task, and the activity stays open on the
        // selection list.
        if (!event.isCancelled() && event.getContacts() != null) {
            if (event.getContacts().length() > 0) {
                // Worked out now because the upload callback needs it later; one invalid email
                // among the prepared contacts is enough to show the warning dialog at the end.
                final boolean hasContactsWithInvalidEmail = event.getContactsWithInvalidEmail().size() > 0;
                //Send the json to the server
                mExportContactProgressDialog = ProgressDialog.show(this,
                        getString(R.string.contacts_sync_uploading_title),
                        getString(R.string.contacts_sync_uploading_message),
                        true, false);
                // perform contacts upload
                mExportLocalContacts = new ExportLocalContacts(event.getContacts(), new ExportLocalContacts.Response() {
                    @Override
                    public boolean onResponseWithError(final GetRequest request, final int errorCode, final String errorMessage, final String errorDetails) {
                        // On an upload error the request and spinner are cleared and the activity
                        // stays open.
                        cleanUpExportLocalContactsCall();
                        return false;
                    }

                    @Override
                    public void onResponse(final GetRequest request, final Map<String, String> failedPairs) {
                        // completed, clean up and finish
                        completeExportLocalContactsCall(hasContactsWithInvalidEmail, failedPairs);
                    }
                });
                // The upload runs through the shared request queue; the callbacks above decide how
                // the activity ends.
                NetworkRequestHelper.getInstance().addToRequestQueue(mExportLocalContacts);
            } else {
                Toast.makeText(this, R.string.contacts_no_results_message, Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared on every path so that a new selection can start another task.
        mExportContactsTask = null;
    }

    /**
     * Always clears the upload first. It then either finishes straight away after a toast, or
     * waits for the user to dismiss the invalid-email dialog.
     */
    private void completeExportLocalContactsCall(final boolean hasContactsWithInvalidEmail, final Map<String, String> failedPairs) {
        // cleanUp in progress
        cleanUpExportLocalContactsCall();
        // completed, show message if needed and finish
        if (hasContactsWithInvalidEmail) {
            // alert user that some contacts have an invalid email
            ErrorDialogs.showErrorDialog(
                    getString(R.string.contacts_sync_completed_with_invalid_emails),
                    // click listener
                    (dialog, which) -> setResultsAndFinishAfterExportLocalContact(failedPairs));
        } else {
            // no error to show just close dialog
            Toast.makeText(this, R.string.common_completed, Toast.LENGTH_SHORT).show();
            setResultsAndFinishAfterExportLocalContact(failedPairs);
        }
    }

    private void setResultsAndFinishAfterExportLocalContact(Map<String, String> failedPairs) {
        final Intent data = new Intent();
        // Only the map's values are returned, for example {a=12, b=15} becomes [12, 15], in the
        // map's key iteration order; when DataUtil reports the map empty, no extra is added.
        if (!DataUtil.isEmpty(failedPairs)) {
            ArrayList<String> localContactIds = new ArrayList<>();
            for (String key : failedPairs.keySet()) {
                localContactIds.add(failedPairs.get(key));
            }
            data.putStringArrayListExtra(ResultKey.LOCAL_CONTACT_EXPORTED.getKey(), localContactIds);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void cleanUpExportLocalContactsCall() {
        mExportLocalContacts = null;
        cleanUpProgressDialog();
    }

    /**
     * Cancelling with true allows the running task to be interrupted; the dialog is then
     * dismissed.
     */
    private void cleanUpExportContactsTask() {
        if (mExportContactsTask != null) {
            mExportContactsTask.cancel(true);
            mExportContactsTask = null;
        }
        cleanUpProgressDialog();
    }

    private void cleanUpProgressDialog() {
        if (mExportContactProgressDialog != null) {
            mExportContactProgressDialog.dismiss();
            mExportContactProgressDialog = null;
        }
    }

    /*
     * From On list fragment event listener
     */
    // list item clicked
    @Override
    public void onListItemClicked(Contact _contact) {
        // A null contact is ignored further down.
        handleSingleContactSelection(_contact);
    }

    private void handleSingleContactSelection(Contact contact) {
        if (contact != null) {
            // The warning applies only when the caller asked for branding-activated contacts and
            // ContactsUtil flags this contact; the activity stays open until a dialog button is
            // pressed.
            if (mSelectBrandingActivatedOnly && ContactsUtil.isSendMessageToContactWarning(contact)) {
                // check if user should be warned
                showBrandingActivationDialog(contact);
                // do not close activity until user made choice
            } else {
                // this is a standard single selection
                if (ContactViewMode.SINGLE_SELECT.equals(mViewMode)) {
                    // Details are requested only in SINGLE_SELECT mode. In other modes, including
                    // a lookup after add or import in NORMAL mode, no result is produced here.
                    mViewModel.getValue().sendGetContactDetails(contact.getId());
                }
            }
        }
    }

    private void showBrandingActivationDialog(Contact contact) {
        // never used the public app vs. used it a while ago
        if (contact.getPublicAppDateLastUse() == null) {
            showBrandingNotActivatedDialog(contact);
        } else {
            showBrandingActivatedAWhileAgoDialog(contact);
        }
    }

    // add contact button clicked
    @Override
    public void onAddContactClick() {
        Intent addIntent = new Intent(ContactsActivity.this, ContactAddUpdateActivity.class);
        // The result arrives in onActivityResult under OPEN_ADD_CONTACT_REQUEST_CODE.
        startActivityForResult(addIntent, ContactsActivity.OPEN_ADD_CONTACT_REQUEST_CODE);
    }

    // import contact button clicked
    @Override
    public void onImportContactClick() {
        Intent importIntent = new Intent(ContactsActivity.this, ContactsActivity.class);
        importIntent.putExtra(IntentKey.VIEWMODE.getKey(), ContactViewMode.MULTI_SELECT_FOR_IMPORT);
        // The child instance answers with a LOCAL_CONTACT_EXPORTED string list, or with no extra
        // at all.
        startActivityForResult(importIntent, OPEN_IMPORT_CONTACT_REQUEST_CODE);
    }

    @Override
    public void onSkipButtonClicked() {
        // A null contact makes setResultIntent return SELECTION_SKIPPED=true instead of contact
        // fields.
        setResultIntent(null);
    }

    /*
     * From OnFragmentEventListener
     */
    // selection completed callback (multi-select)
    @Override
    public void onDeviceContactSelected(List<String> deviceContactIdList) {
        // Ignored while a preparation task is already running, so repeated confirmations cannot
        // start parallel exports.
        if (mExportContactsTask == null) {
            mExportContactsTask = new PrepareExportDeviceContactsTask(deviceContactIdList);
            mExportContactsTask.execute();
        }
    }

    //
    // Help methods
    //

    /**
     * Set the result intent and finish
     */
    private void setResultIntent(Contact contact) {
        // Always sets RESULT_OK and finishes, whether or not a contact is given.
        final Intent contactIntent = new Intent();
        if (contact != null) {
            contactIntent.putExtra(ResultKey.ID.getKey(), contact.getId());
            contactIntent.putExtra(ResultKey.EMAIL.getKey(), contact.getFirstEmail());
            contactIntent.putExtra(ResultKey.FULL_NAME.getKey(), contact.getFullName());
            contactIntent.putExtra(ResultKey.FIRST_NAME.getKey(), contact.getFirstName());
            contactIntent.putExtra(ResultKey.LAST_NAME.getKey(), contact.getLastName());
            // Only the first cellular number is returned; the extra is left out when the contact
            // has none.
            PhoneNumber phone = contact.getFirstPhoneByType(PhoneType.CELLULAR);
            if (phone != null) {
                contactIntent.putExtra(ResultKey.CELLULAR.getKey(), phone.getNumber());
            }
            contactIntent.putExtra(ResultKey.BRAND_AND_SHARE_URL.getKey(), contact.getPublicAppUrl());
            contactIntent.putExtra(ResultKey.LANGUAGE.getKey(), contact.getLanguage());
            // The extra is written only when true, so callers should read it with a false default.
            if (mMustOpenShareIntent) {
                contactIntent.putExtra(ResultKey.MUST_OPEN_SHARE_INTENT.getKey(), mMustOpenShareIntent);
            }
        } else {
            //User clicked "Skip"
            contactIntent.putExtra(ResultKey.SELECTION_SKIPPED.getKey(), true);
        }
        setResult(RESULT_OK, contactIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callback the fragment in case they are listening too
        if (mCurrentFragment != null) {
            // Every result is forwarded to the current fragment before this activity handles its
            // own request codes.
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == SHOW_LEAD_DETAILS_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (mCurrentFragment instanceof ContactMainFragment) {
                    ((ContactMainFragment) mCurrentFragment).refreshLeadsList();
                }
            }
        } else if (requestCode == ContactsActivity.OPEN_ADD_CONTACT_REQUEST_CODE) {
            // The result code is not checked here; the presence of the new contact id is enough to
            // start the lookup.
            if (data != null && data.hasExtra(ContactAddUpdateActivity.ResultKey.CONTACT_ID.getKey())) {
                String newContactId = data.getStringExtra(ContactAddUpdateActivity.ResultKey.CONTACT_ID.getKey());
                // send network request to get lookup free contact to finish with it
                sendGetContactsRequestAndFinishWithData(newContactId);
            }
        } else if (requestCode == ContactsActivity.OPEN_IMPORT_CONTACT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                List<String> localContactExportedIdList = new ArrayList<>();
                if (data != null && data.hasExtra(ResultKey.LOCAL_CONTACT_EXPORTED.getKey())) {
                    localContactExportedIdList = data.getStringArrayListExtra(ResultKey.LOCAL_CONTACT_EXPORTED.getKey());
                }
                // Exactly one returned id leads to a lookup and selection; zero ids or several
                // (for example three) only refresh the list.
                if (DataUtil.isEmpty(localContactExportedIdList) || localContactExportedIdList.size() > 1) {
                    // refresh the contact list
                    refreshContactsList();
                } else {
                    // send network request to get lookup free contact to finish with it
                    sendGetContactsRequestAndFinishWithData(localContactExportedIdList.get(0));
                }
            }
        }
    }

    /**
     * Show warning on contact whose branding was never activated.
     */
    private void showBrandingNotActivatedDialog(Contact contact) {
        // Share sets the share flag and loads the contact; Cancel finishes without calling
        // setResult, so the caller gets the default canceled result.
        new MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.notes_conversations_contact_branding_never_activated))
                .setPositiveButton(getResources().getString(R.string.common_share), (dialog, which) -> {
                    // open Share dialog directly
                    mMustOpenShareIntent = true;
                    mViewModel.getValue().sendGetContactDetails(contact.getId());
                }).setNegativeButton(getResources().getString(R.string.common_cancel), (dialog, which) -> {
                    // leave activity
                    finish();
                }).show();
    }

    /**
     * Show warning on contact whose branding was activated a while ago,
     * user can go Share with the contact or select it without sharing.
     */
    private void showBrandingActivatedAWhileAgoDialog(Contact contact) {
        // Both buttons select the contact; Share also asks the caller to open the share intent,
        // while Ignore clears that request.
        new MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.notes_conversations_contact_branding_activated_a_while))
                .setPositiveButton(getResources().getString(R.string.common_share), (dialog, which) -> {
                    // open Share dialog directly
                    mMustOpenShareIntent = true;
                    mViewModel.getValue().sendGetContactDetails(contact.getId());
                }).setNegativeButton(getResources().getString(R.string.common_ignore), (dialog, which) -> {
                    // select contact without opening Share dialog
                    mMustOpenShareIntent = false;
                    mViewModel.getValue().sendGetContactDetails(contact.getId());
                }).show();
    }

    private void sendGetContactsRequestAndFinishWithData(String contactId) {
        // Asks the server for this one contact id with a FULL lookup, so the returned Contact has
        // the fields needed by setResultIntent.
        final Map<String, Object> requestParams = new HashMap<>();
        requestParams.put(GetContacts.RequestKey.IDS.getKey(), contactId);
        requestParams.put(GetContacts.RequestKey.LOOKUP.getKey(), GetContacts.LookupType.FULL.getKey());
        final GetContacts getNewContactRequest = new GetContacts(requestParams, new GetContacts.Response() {
            @Override
            public boolean onResponseWithError(final GetRequest request, final int errorCode, final String errorMessage, final String errorDetails) {
                // refresh contact list
                refreshContactsList();
                // On error the list is only refreshed, and the activity stays open.
                return false;
            }

            // The list is refreshed first, then the first returned contact goes through normal
            // single selection; an empty response only refreshes the list again.
            @Override
            public void onResponse(final GetRequest request, final List<Contact> contacts) {
                // refresh contact list
                refreshContactsList();
                // return selected contact
                if (contacts.size() > 0) {
                    // handle single contact selection only if there is a contact to pass
                    handleSingleContactSelection(contacts.get(0));
                } else {
                    // refresh contact list
                    refreshContactsList();
                }
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(getNewContactRequest);
    }

    private void refreshContactsList() {
        // Looks the fragment up by tag rather than using mCurrentFragment; only a
        // ContactListFragment is refreshed, and ContactMainFragment is left unchanged.
        final Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
        if (currentFragment instanceof ContactListFragment) {
            ((ContactListFragment) currentFragment).refreshList();
        }
    }

    /*
     * Unused callbacks required by the implemented listener interfaces
     */
    @Override
    public boolean isProfileSelectable() {
        // Profiles are never selectable here, and the profile callbacks below do nothing.
        return false;
    }

    @Override
    public String getSelectedProfileId() {
        return null;
    }

    @Override
    public void onProfileSelected(Profile profile) {
    }

    @Override
    public void clearSelectedProfile() {
    }

    @Override
    public void onProfileNotFound() {
    }

    /**
     * Define key for intent extra.
     */
    public enum IntentKey {
        /**
         * Must hold a ContactViewMode value; see the cast in onCreate.
         */
        VIEWMODE,
        SELECT_BRANDING_ACTIVATED_ONLY,
        CAN_SKIP_SELECTION; // Default: false

        private final String key;

        IntentKey() {
            // Each key is the constant's own name, so VIEWMODE is stored under "VIEWMODE".
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Define key for result extra.
     */
    public enum ResultKey {
        /**
         * Set to true only on the skip path, where no contact fields are returned.
         */
        SELECTION_SKIPPED,
        // contact info
        ID,
        EMAIL,
        FULL_NAME,
        FIRST_NAME,
        LAST_NAME,
        CELLULAR,
        BRAND_AND_SHARE_URL,
        LANGUAGE,
        /**
         * Present only when a branding dialog's Share button led to the selection.
         */
        MUST_OPEN_SHARE_INTENT,
        //for local contact imported into platform
        LOCAL_CONTACT_EXPORTED;

        private final String key;

        ResultKey() {
            // As with IntentKey, each key is the constant's name.
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

}
