/*
 * Emails the listings given through EnterActivityDataHolder to one recipient, either picked in
 * ContactsActivity or typed in. A language dropdown appears only when the app has more than one
 * language; it starts on the app language and switches to a picked contact's language when that
 * contact has one. The send menu item disables itself and sendEmail chooses contact id or email,
 * then sendEmailListing builds a SendListings request and queues it on NetworkRequestHelper. While
 * the request runs, a dimmed overlay shows and back presses are ignored. Success tracks the share,
 * toasts and finishes; an error re-enables the send item. Requests are cancelled in onPause, and
 * the listings survive recreation through the instance bundle.
 */
package com.alsavia.ui.send;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.label.LabelValue;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.tracker.ListingTrackerEvent;
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListings;
import com.alsavia.BaseDefaultApp;
import com.alsavia.R;
import com.alsavia.data.EnterActivityDataHolder;
import com.alsavia.data.Person;
import com.alsavia.network.SendListings;
import com.alsavia.network.SendListingsCommon;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.LanguageExposedDropdownMenuAdapter;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.ExposedDropdownMenu;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.contact.ContactsActivity;
import com.alsavia.ui.utils.UIUtil;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Send listings via email
 */

public class SendListingEmailActivity extends BaseAppCompatActivity {

    // Constantes
    //
    private static final String LISTINGS = "listings";
    /**
     * Matched in onActivityResult to read the contact picked in ContactsActivity.
     */
    private static final int REQUEST_CODE_GET_CONTACT = 0;

    // Prop.
    //
    private GetListings mGetListings;
    private SendListings mSendListings;
    private List<ListingSummary> mListings;
    private RelativeLayout mProgressBarLoadingLayout;

    // Menu.

    private MenuItem mSendEmailMenuItem;

    // Views
    //
    private ContactsCompletionView mContactsCompletionView;
    private TextInputEditText mContentTextInputEditText;
    private InputMethodManager mInputMethodManager;
    /**
     * Set only when the dropdown exists, first in onCreate and then on each pick; sendEmailListing
     * reads it only in that case.
     */
    private LabelValue selectedLanguage;
    private ExposedDropdownMenu mLanguageExposedDropdownMenu;

    @Override
    protected int getActivityLayout() {
        return R.layout.send_listing_email_activity;
    }

    @Override
    public void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // router params
        mListings = (List<ListingSummary>) EnterActivityDataHolder.INSTANCE.getData();
        if (mListings == null) {
            mListings = new ArrayList<>();
        }

        setToolbarTitle(R.string.listings_send_title);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mContactsCompletionView = findViewById(R.id.toContactsCompletionView);
        mContactsCompletionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
        mContactsCompletionView.setDeletionStyle(TokenCompleteTextView.TokenDeleteStyle.ToString);
        // One token only, so sendEmail always uses the first object as the single recipient.
        mContactsCompletionView.setTokenLimit(1);
        mContactsCompletionView.setLongClickable(true);

        GetApplicationLanguagesInteractor getApplicationLanguagesInteractor = KoinJavaComponent.<GetApplicationLanguagesInteractor>inject(GetApplicationLanguagesInteractor.class).getValue();
        // With one language or none, mLanguageExposedDropdownMenu stays null and its layout stays
        // hidden; other methods test that null to skip language handling.
        if (getApplicationLanguagesInteractor.execute().size() > 1) {
            //add language dropdown menu
            mLanguageExposedDropdownMenu = findViewById(R.id.languageExposedDropdownMenu);
            LanguageExposedDropdownMenuAdapter adapter = new LanguageExposedDropdownMenuAdapter(this, false);
            mLanguageExposedDropdownMenu.setAdapter(adapter);
            findViewById(R.id.languageTextInputLayout).setVisibility(View.VISIBLE);
            // Preselects the current app language so selectedLanguage is set before any send.
            bindLanguageExposedDropdownMenu(KoinJavaComponent.<GetCurrentLanguageInteractor>inject(GetCurrentLanguageInteractor.class).getValue().execute().getKey());

            mLanguageExposedDropdownMenu.setOnItemClickListener((adapterView, view, position, id) -> selectedLanguage = ((LanguageExposedDropdownMenuAdapter) mLanguageExposedDropdownMenu.getAdapter()).getLanguage(position));
        }

        mContentTextInputEditText = findViewById(R.id.contentTextInputEditText);
        mProgressBarLoadingLayout = findViewById(R.id.progressBarLoadingLayout);
        // Starts with the overlay hidden and transparent.
        hideProgressBar();

        showSoftKeyboard(mContactsCompletionView);

        ((TextInputLayout) findViewById(R.id.recipientTextInputLayout)).setEndIconOnClickListener(view -> {
            // The old token is cleared before opening the contact picker, whose result adds the
            // new one.
            mContactsCompletionView.clear();
            startActivityForResult(new Intent(this, ContactsActivity.class), REQUEST_CODE_GET_CONTACT);
        });
    }

    private void bindLanguageExposedDropdownMenu(String languageKey) {
        LanguageExposedDropdownMenuAdapter adapter = (LanguageExposedDropdownMenuAdapter) mLanguageExposedDropdownMenu.getAdapter();
        // The key is mapped to an adapter position, then to its LabelValue, whose label is shown
        // in the field.
        selectedLanguage = adapter.getLanguage(adapter.getPositionFromValue(languageKey));
        mLanguageExposedDropdownMenu.setText(selectedLanguage.getLabel(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        // Created here with id send_by_email, which onOptionsItemSelected matches to start
        // sending.
        mSendEmailMenuItem = pMenu.add(Menu.NONE, R.id.send_by_email, 0, R.string.listings_send_action_send_test);
        mSendEmailMenuItem.setIcon(R.drawable.ic_send);
        mSendEmailMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(pMenu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem pItem) {
        boolean booleanReturn = true;

        if (pItem.getItemId() == R.id.send_by_email) {
            hideSoftKeyBoard();
            mContactsCompletionView.clearFocus();
            // Disabled against a second tap; the no-recipient, invalid-email and error-response
            // paths enable it again, while success finishes the activity.
            mSendEmailMenuItem.setEnabled(false);
            sendEmail();
        } else {
            booleanReturn = super.onOptionsItemSelected(pItem);
        }

        return booleanReturn;
    }

    @Override
    protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
        // A cancelled or failed pick returns before anything else, including the super call.
        if (pResultCode != RESULT_OK) {
            return;
        }
        switch (pRequestCode) {
            case REQUEST_CODE_GET_CONTACT:
                final String id;
                final String email;
                final String fullName;
                final String contactLanguage;
                final Person person;

                id = pData.getStringExtra(ContactsActivity.ResultKey.ID.getKey());
                email = pData.getStringExtra(ContactsActivity.ResultKey.EMAIL.getKey());
                fullName = pData.getStringExtra(ContactsActivity.ResultKey.FULL_NAME.getKey());
                contactLanguage = pData.getStringExtra(ContactsActivity.ResultKey.LANGUAGE.getKey());
                // A Person is built from the contact's extras and becomes the only token.
                person = new Person(id, fullName, email, contactLanguage);
                mContactsCompletionView.clear();
                mContactsCompletionView.addObject(person);
                if (mLanguageExposedDropdownMenu != null) {
                    if (!TextUtils.isEmpty(contactLanguage)) {
                        //if contact has no language we keep app language as selected language
                        bindLanguageExposedDropdownMenu(contactLanguage);
                    }
                }
                //we change the requestfocus to contentTextInputEditText
                mContentTextInputEditText.requestFocus();
                break;
        }

        super.onActivityResult(pRequestCode, pResultCode, pData);
    }

    @Override
    public void onBackPressed() {
        // While the overlay is shown a send is running, so back is ignored until a response hides
        // it.
        if (Boolean.valueOf(mProgressBarLoadingLayout.getVisibility() == View.VISIBLE)) {
            // Nothing to do.
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the listings per email. <br>
     *
     * @param pListings
     * @param pIdContact    The id of the contact.
     * @param pEmailAddress Optional email address.
     */
    private void sendEmailListing(final List<ListingSummary> pListings, final String pIdContact, String pEmailAddress) {
        // Variables.
        final Map<String, Object> parameters;
        final List<String> listingIds;

        // Listings id.
        listingIds = new ArrayList<>();
        // Only the ids go to the server; the full summaries are kept for the tracking events.
        for (final ListingSummary listing : pListings) {
            listingIds.add(listing.getId());
        }

        // Cancels a previous send call.
        cancelWebRequest(mSendListings);

        // Parameters.
        parameters = new HashMap<>();
        // Every request asks for the HTML type and sends the typed note, even when it is empty.
        parameters.put(SendListings.RequestKey.TYPE.getKey(), SendListingsCommon.Type.HTML.getKey());
        parameters.put(SendListings.RequestKey.LISTING_IDS.getKey(), listingIds);
        parameters.put(SendListings.RequestKey.NOTE.getKey(), mContentTextInputEditText.getText().toString());
        if (mLanguageExposedDropdownMenu != null) {
            // selectedLanguage is set whenever the dropdown exists, since onCreate binds it before
            // any send.
            parameters.put(SendListings.RequestKey.LANGUAGE.getKey(), selectedLanguage.getValue());
        }
        // Exactly one of EMAILS or CONTACT_IDS is sent: the typed address when given, otherwise
        // the contact id.
        if (!TextUtils.isEmpty(pEmailAddress)) {
            // An invalid address shows a toast, enables send again and returns before the overlay
            // and request, so nothing is queued.
            if (!UIUtil.isValidMultipleEmails(pEmailAddress)) {
                AppToast.makeText(this, R.string.common_error_invalid_email, Toast.LENGTH_SHORT).show();
                mSendEmailMenuItem.setEnabled(true);
                return;
            }
            parameters.put(SendListings.RequestKey.EMAILS.getKey(), pEmailAddress);
        } else {
            parameters.put(SendListings.RequestKey.CONTACT_IDS.getKey(), pIdContact);
        }

        // Web-service.
        showProgressBar(true);
        // showProgressBar(true) gives the dimmed background; the callbacks below hide it on either
        // outcome.
        mSendListings = new SendListings(parameters, new SendListings.Response() {

            @Override
            public boolean onResponseWithError(final GetRequest pRequest, final int pStatusCode, final String pTitle, final String pMessage) {
                mSendEmailMenuItem.setEnabled(true);
                // Hides the loading view.
                hideProgressBar();
                return false;
            }

            @Override
            public void onResponse(final GetRequest pRequest, final String pTitle, final String pMessage) {
                // Hides the loading view.
                hideProgressBar();
                List<ListingTrackerEvent> trackerDataList = new ArrayList<>();
                for (ListingSummary listingSummary : pListings) {
                    trackerDataList.add(listingSummary.buildTrackingEvent());
                }
                // Tracking.
                if (pIdContact != null) {
                    // A contact recipient logs the listings as linked to that contact; a typed
                    // address logs them as shared.
                    BaseDefaultApp.getTrackerControllerDispatcher()
                            .onListingLinkedToContact(trackerDataList, pIdContact);
                } else {
                    BaseDefaultApp.getTrackerControllerDispatcher()
                            .onListingsShared(trackerDataList);

                }

                // The listings has been sent.
                AppToast.makeText(SendListingEmailActivity.this, R.string.listings_send_confirm, Toast.LENGTH_SHORT).show();
                // Closing after success ends the flow; the send item is not enabled again.
                finish();
            }
        });
        // Nothing is sent until it is queued; the response callbacks run after this.
        NetworkRequestHelper.getInstance().addToRequestQueue(mSendListings);
    }

    /**
     * Sends the email
     */
    private void sendEmail() {
        final Person person;
        final List<Person> contactList;

        contactList = mContactsCompletionView.getObjects();
        // Null when no token was entered, which triggers the no-recipient toast below.
        person = contactList != null && contactList.size() > 0 ? contactList.get(0) : null;

        // check email
        if (person == null) {
            AppToast.makeText(this, R.string.listings_send_error_no_recipient, Toast.LENGTH_LONG).show();
            mSendEmailMenuItem.setEnabled(true);
        } else {
            // An empty contact id sends the token's email address; otherwise only the contact id
            // is sent and the email is passed as null.
            if (TextUtils.isEmpty(person.getContactId())) {
                sendEmailListing(mListings, null, person.getEmail());
            } else {
                sendEmailListing(mListings, person.getContactId(), null);
            }

        }
    }


    /**
     * Shows the loading progress bar.
     * <br>
     *
     * @param pIsInteractionEnabled Uses the dimmed background when true, a transparent one otherwise.
     */
    private void showProgressBar(final boolean pIsInteractionEnabled) {
        // Variables.
        final int color;

        // Transparent or dimmed background.
        if (!pIsInteractionEnabled) {
            // false gives a transparent overlay, true a dimmed one; the only call here passes
            // true.
            color = getResources().getColor(android.R.color.transparent);
            mProgressBarLoadingLayout.setBackgroundColor(color);
        } else {
            color = getResources().getColor(R.color.black_color_alpha);
            mProgressBarLoadingLayout.setBackgroundColor(color);
        }

        // Displays.
        mProgressBarLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // Hides.
        mProgressBarLoadingLayout.setVisibility(View.GONE);

        // Resets to transparent so the next showProgressBar starts from a known background.
        mProgressBarLoadingLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    // keyboard

    /**
     * Shows the soft keyboard.
     *
     * @param pView The input view.
     */
    private void showSoftKeyboard(final View pView) {
        // The keyboard is asked for only when the view actually took focus.
        if (pView.requestFocus()) {
            mInputMethodManager.showSoftInput(pView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard.
     */
    private void hideSoftKeyBoard() {
        View view = getWindow().getDecorView();
        IBinder token = view.getRootView().getWindowToken();
        // Uses the root window token so the keyboard closes whichever view holds focus.
        mInputMethodManager.hideSoftInputFromWindow(token, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels pending requests when the screen leaves the foreground, so their callbacks don't
        // update it afterwards.
        cancelWebRequest(mGetListings);
        cancelWebRequest(mSendListings);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the list read from the holder in onCreate with the one saved under LISTINGS.
        mListings = BundleExtentionFunctionKt.getListingSummaries(savedInstanceState, LISTINGS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the listings under the same key read back in onRestoreInstanceState.
        BundleExtentionFunctionKt.putListingSummaries(outState, LISTINGS, mListings);
    }
}
