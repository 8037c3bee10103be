package com.alsavia.ui.comparables;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alsavia.R;
import com.alsavia.data.ComparableConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;

/**
 * Hosts a single ComparablesFragment and passes each config change back to the caller as this
 * activity's result.
 */
public class ComparablesActivity extends BaseAppCompatActivity implements ComparablesFragment.ComparablesCallback {

    private static final String CURRENT_FRAGMENT_TAG = "current_frag";

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init Toolbar
        setToolbarTitle(R.string.comparables_title);

        // Handles the intents properties
        ComparableConfig comparableConfig = null;
        // This runs on every creation, including recreation, so replace() installs a fresh
        // fragment that gets this activity as its callback again.
        Intent intent = getIntent();

        // The config extra is optional. Without it, the fragment builds a default config from the
        // current country.
        if (intent.hasExtra(IntentKey.COMPARABLES_CONFIG.getKey())) {
            comparableConfig = (ComparableConfig) intent.getSerializableExtra(IntentKey.COMPARABLES_CONFIG.getKey());
        }
        // A null listing id puts the fragment in settings mode, which hides its "next" action.
        String listingId = intent.getStringExtra(IntentKey.LISTING_ID.getKey());
        String comparablesTitle = intent.getStringExtra(IntentKey.COMPARABLES_TITLE.getKey());

        // Initialize the fragment content
        showFragment(ComparablesFragment.newInstance(
                comparableConfig, listingId,
                comparablesTitle, this));
    }

    /**
     * Handles the display of a fragment.
     *
     * @param fragment Fragment to be displayed
     */
    private void showFragment(Fragment fragment){

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fixed tag and replace() keep at most one fragment in the content frame.
        ft.replace(R.id.contentFrameLayout, fragment, CURRENT_FRAGMENT_TAG);
        ft.commit();
    }

    @Override
    public void comparableChanged(ComparableConfig comparableConfig) {
        // The result is overwritten on every change, so the last change wins. The activity does
        // not finish here.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ResultKey.COMPARABLES_CONFIG_NEW.getKey(), comparableConfig);
        setResult(RESULT_OK,returnIntent);
    }

    /**
     * This enum contains the keys used in the activity's intent.
     *
     */
    public enum IntentKey {
        /**
         * ComparableConfig: The comparable config object
         */
        COMPARABLES_CONFIG,
        /**
         * String: The listingId
         */
        LISTING_ID,
        /**
         * String: The comparables title to display
         */
        COMPARABLES_TITLE;

        private final String key;

        private IntentKey() {
            // Keys are the constant names, so renaming a constant changes the extra key callers
            // must use.
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * This enum contains the keys used in the activity's result.
     *
     */
    public enum ResultKey {
        /**
         * ComparableConfig: The new comparable config object
         */
        COMPARABLES_CONFIG_NEW;

        private final String key;

        private ResultKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }
}
