/*
 * Displays the terms of use in a WebView, taken either from the stored copy or from a GetTerms
 * request. The launch extras choose the mode: with the settings key, only a Close button is shown.
 * Otherwise Accept and Decline are shown, and Accept saves the version and text through
 * SettingsHelper and returns RESULT_OK before finishing. A pending request is kept in mGetTerms so
 * it can be cancelled on pause and sent again on resume.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.GetTerms;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.SettingsHelper;

/**
 * Shows the Terms of Use agreements by means of requesting them to the web service. Also stores the
 * latest message in memory.
 */
public class TermsOfUserAgreement extends BaseAppCompatActivity {

    private WebView mWeb;

    /**
     * Filled either from stored content or from a response; mTermVersion is set only by a
     * response.
     */
    private String mTermMessage;
    private String mTermVersion;

    private Button mDeclineButton;
    private Button mAcceptButton;
    private Button mCloseButton;

    private boolean mForSettings;
    /**
     * Non-null only while a request is in flight; cleared when the response arrives.
     */
    private GetTerms mGetTerms = null;
    private boolean mResendTermsOnResume = false;

    @Override
    protected int getActivityLayout() {
        return R.layout.settings_terms_main;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeclineButton = findViewById(R.id.declineTermsButton);
        mAcceptButton = findViewById(R.id.acceptTermsButton);
        mCloseButton = findViewById(R.id.closeButton);
        mWeb = findViewById(R.id.toua_text);

        // Placeholder shown until the real terms are loaded into the same view.
        mWeb.loadData(
                "<html><body>Loading...<br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br><br></body></html>",
                "text/html; charset=UTF-8", null);

        Bundle extras = getIntent().getExtras();
        // Only the presence of the key matters, not its value.
        mForSettings = extras != null && extras.containsKey(
                IntentKey.SHOW_TERMS_IN_SETTINGS.getKey());

        if (mForSettings) {
            loadAndShowAgreement();
        } else {
            sendTOUARequest();
        }

        mAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives RESULT_OK.
                setLastAgreement();
                finish();
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Declining finishes without setting any result.
        mDeclineButton.setOnClickListener(v -> finish());

    }

    private void setLastAgreement() {
        SettingsHelper.saveAcceptedTerms(mTermVersion, mTermMessage);

        Intent data = new Intent();
        setResult(RESULT_OK, data);
    }

    private void loadAndShowAgreement() {
        mTermMessage = SettingsHelper.getTermsContent();

        // Falls back to the network when nothing has been stored yet.
        if (mTermMessage != null) {
            initButtons(true);
            mWeb.loadDataWithBaseURL(null, mTermMessage, "text/html", "UTF-8", null);
        } else {
            sendTOUARequest();
        }
    }

    private void sendTOUARequest() {
        // Cancels any earlier request so only one is in flight.
        if (mGetTerms != null) mGetTerms.cancel();

        mGetTerms = new GetTerms(this, new GetTerms.Response() {
            @Override
            public void onResponse(GetRequest request, String[] data) {
                mGetTerms = null;
                initButtons(mForSettings);
                // The response array holds the terms body at index 0 and its version at index 1.
                mTermMessage = data[0];
                mTermVersion = data[1];
                mWeb.loadDataWithBaseURL(null, mTermMessage, "text/html", "UTF-8",
                        null);
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetTerms);
    }

    private void initButtons(boolean forSettings) {
        mAcceptButton.setVisibility(forSettings ? View.GONE : View.VISIBLE);
        mDeclineButton.setVisibility(forSettings ? View.GONE : View.VISIBLE);
        mCloseButton.setVisibility(forSettings ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending request is cancelled when paused. onResume sends it again.
        if (mGetTerms != null) {
            mGetTerms.cancel();
            // The flag is set only when a request was actually pending, so onResume resends
            // nothing otherwise.
            mResendTermsOnResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResendTermsOnResume) {
            mResendTermsOnResume = false;
            sendTOUARequest();
        }
        setCurrentScreenName(ScreenNameUtil.TrackedScreen.TERMS.getScreenName());
    }

    public enum IntentKey {
        SHOW_TERMS_IN_SETTINGS("toua_settings");

        private final String mKey;

        IntentKey(String key) {
            mKey = key;
        }

        public String getKey() {
            return mKey;
        }
    }
}
