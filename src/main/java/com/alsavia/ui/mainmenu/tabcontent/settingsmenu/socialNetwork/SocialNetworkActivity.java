/*
 * Hosts the Facebook publishing screens in one content frame and serves as their shared callback.
 * On creation it sets the title and queues a request for the Facebook config, with a progress bar
 * shown meanwhile. The response replaces the held config. Whether the main account has both an
 * access token and a UID then decides the first screen. Child screens read and edit that one
 * FacebookConfig object through getFacebookConfig, then call saveFacebookConfig to queue an upload
 * and optionally redraw. Every screen change replaces the fragment tagged CURRENT_FRAG, and only
 * the pages screen is added to the back stack.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanelor.data.label.LabelKey;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.FacebookConfig;
import com.alsavia.network.GetFacebookConfig;
import com.alsavia.network.SetFacebookConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.pages.FacebookPagesFragment;
import com.alsavia.ui.utils.FacebookUtil;
import com.alsavia.ui.utils.UIUtil;

/**
 * Facebook publishing tool: loads the agent's Facebook config (getFacebookConfig), then shows the
 * Facebook connection when the main account is not connected, else the publication settings.
 */
public class SocialNetworkActivity extends BaseAppCompatActivity implements SocialNetworkCommonCallback {

    /**
     * Given to whichever fragment is current, so saveFacebookConfig can find it and check its
     * type.
     */
    private static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAG";

    /**
     * Starts as an empty config, so callers get an object rather than null before the response
     * replaces it.
     */
    private FacebookConfig mFacebookConfig = new FacebookConfig();
    /**
     * Kept so onDestroy can cancel the request if the activity is destroyed before it answers.
     */
    private GetFacebookConfig mGetFacebookConfig;

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetStatusAndActionbar();
        sendGetFacebookConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetFacebookConfig != null) {
            mGetFacebookConfig.cancel();
        }
    }

    private void sendGetFacebookConfig() {
        // The bar stays visible until one of the two callbacks hides it.
        showLoading(true);
        mGetFacebookConfig = new GetFacebookConfig(new GetFacebookConfig.Response() {
            @Override
            public void onResponse(GetRequest remoteRequest, FacebookConfig config) {
                showLoading(false);
                mFacebookConfig = config;
                if (isMainAccountConnected()) {
                    showPublicationSettings();
                } else {
                    // Shown without a back stack entry, so back does not return to an earlier
                    // screen of this activity.
                    showFragment(FacebookConnectFragment.newInstance(), false);
                }
            }

            @Override
            public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
                showLoading(false);
                // On error only the progress bar is hidden; no screen is shown and the content
                // frame stays empty.
                return false;
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetFacebookConfig);
    }

    /**
     * Both the access token and the UID must be non-empty; if either is null or empty, the account
     * counts as not connected.
     */
    private boolean isMainAccountConnected() {
        return !TextUtils.isEmpty(mFacebookConfig.getMainAccountConfig().getAccessToken())
                && !TextUtils.isEmpty(mFacebookConfig.getMainAccountConfig().getUID());
    }

    private void showLoading(boolean isLoading) {
        // The bar is looked up on every call, and a layout without it is simply skipped.
        View progressBar = findViewById(R.id.loadingProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFrameLayout, fragment, CURRENT_FRAGMENT_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the network callback swap screens even after the activity
        // has saved its state, at the cost of that transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    //----- SocialNetworkCommonCallback -----//

    @Override
    public FacebookConfig getFacebookConfig() {
        // Returns the held object itself, so any edit a screen makes is what saveFacebookConfig
        // later uploads.
        return mFacebookConfig;
    }

    /**
     * Sends the edited config to the board (setFacebookConfig), which answers it at the next
     * getFacebookConfig; it is kept here for the screens of this activity meanwhile.
     */
    @Override
    public void saveFacebookConfig(boolean refreshScreen) {
        // The upload is queued and its success callback does nothing, so the local config stays as
        // the screens left it.
        NetworkRequestHelper.getInstance().addToRequestQueue(new SetFacebookConfig(this, mFacebookConfig, new SetFacebookConfig.Response() {
            @Override
            public void onResponse(GetRequest request) {
            }
        }));
        if (refreshScreen) {
            Fragment current = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
            // Redraws only when the publications screen is current, by replacing it with a fresh
            // instance that reads the config again; other screens are left unchanged.
            if (current instanceof PublicationsFragment) {
                showPublicationSettings();
            }
        }
    }

    @Override
    public void onFacebookConnected(boolean isConnected) {
        if (isConnected) {
            showPublicationSettings();
        } else {
            // A false result closes the whole tool instead of showing the connect screen again.
            quitFacebookSettings(true);
        }
    }

    @Override
    public void onDisconnectFacebook() {
        // Logs out first, then takes the not-connected path, which finishes the activity.
        FacebookUtil.logoutAndRemovePermissions();
        onFacebookConnected(false);
    }

    @Override
    public void quitFacebookSettings(boolean isCanceled) {
        finish();
    }

    @Override
    public void showPublicationSettings() {
        showFragment(PublicationsFragment.newInstance(), false);
    }

    @Override
    public void showFacebookPagesSettings(String selectedPageUid) {
        // Pushed onto the back stack so back returns to the previous screen; the account name
        // comes from the config as currently held.
        showFragment(FacebookPagesFragment.newInstance(mFacebookConfig.getMainAccountConfig().getName(), selectedPageUid), true);
    }

    @Override
    public void resetStatusAndActionbar() {
        UIUtil.setActionBarTitle(this, UIUtil.getLabelOrLocalString(getResources(), LabelKey.SOCIAL_NETWORK_TITLE, R.string.social_network_actionbar_title));
    }
}
