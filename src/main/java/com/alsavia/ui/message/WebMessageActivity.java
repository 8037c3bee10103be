/*
 * Shows a series of HTML messages, passed as a serializable WebMessage list in the intent, one at
 * a time in a WebView, and lets page script drive it through a bridge named Android. Each load
 * fills in the app version; when the page finishes, a javascript: URL calls page functions to show
 * Previous, Next or Close and to tick the don't-show-again box. Bridge calls move the shared index
 * pCurrentWebMessageIndex, flip the flag, close, or open app screens. finish writes every message,
 * with its flag and last viewed date, back through DatabaseHelper.
 */
package com.alsavia.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.alsavia.R;
import com.alsavia.data.WebMessage;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.ContextExtensionFunctionKt;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.SettingsActivity;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.SelectListingsColorActivity;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class WebMessageActivity extends BaseAppCompatActivity {

    private WebView mWebView;
    /**
     * Starts empty, so without the extra onStart finishes at once: index 0 is not below size 0.
     */
    private ArrayList<WebMessage> mWebMessagesList = new ArrayList<>();
    /**
     * Shared by loading, the injected button script, the page-finished handler and the bridge
     * callbacks.
     */
    private int pCurrentWebMessageIndex = 0;

    @Override
    protected int getActivityLayout() {
        return R.layout.web_message_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(IntentKey.WEB_MESSAGES_LIST.getKey())) {
            mWebMessagesList = (ArrayList<WebMessage>) extras.getSerializable(IntentKey.WEB_MESSAGES_LIST.getKey());
        }

        mWebView = findViewById(R.id.messageWebView);
        // Exposes JavaScriptInterface to page script as window.Android.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "Android");

        ProgressBar progress = findViewById(R.id.progressBar);
        mWebView.setWebViewClient(new CustomWebViewClient(progress));

        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setClickable(false);
        // With no cache and a cleared cache, each message is rendered from its stored content.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearCache(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads the current message each time the activity becomes visible, including after
        // returning from a screen opened by a go-to link.
        loadHtmlContent(pCurrentWebMessageIndex);
    }

    private void loadHtmlContent(int messageIndex) {
        // Any index at or past the end closes the activity; this covers the empty list and a Next
        // press on the last message.
        if (messageIndex < mWebMessagesList.size()) {
            mWebView.loadDataWithBaseURL(
                    null,
                    replaceAppVersion(mWebMessagesList.get(messageIndex).getContent()),
                    "text/html",
                    "utf-8",
                    null);
        } else {
            finish();
        }
    }

    /**
     * Only the exact text var appVersion = "" is filled in; for app version V it becomes var
     * appVersion = "V", and any other spelling is left unchanged.
     */
    private String replaceAppVersion(String message) {
        return message.replace("var appVersion = \"\"", "var appVersion = \"" + getAppVersion() + "\"");
    }

    /**
     * Builds a self-invoking javascript: URL. Example with three messages: index 0 calls
     * ShowNextButton, index 1 calls ShowPreviousButton and ShowNextButton, index 2 calls
     * ShowPreviousButton and ShowCloseButton. A single message gets only ShowCloseButton. An index
     * past the end yields an empty string.
     */
    private String getInterfaceInitScriptForHtml() {
        String script = "";
        if (pCurrentWebMessageIndex < mWebMessagesList.size()) {
            script = "javascript:(function () {\n";
            if (pCurrentWebMessageIndex != 0) {
                script += "ShowPreviousButton();\n";
            }
            if (mWebMessagesList.size() > 1 && pCurrentWebMessageIndex < mWebMessagesList.size() - 1) {
                script += "ShowNextButton();\n";
            }
            if (pCurrentWebMessageIndex == mWebMessagesList.size() - 1) {
                script += "ShowCloseButton();\n";
            }
            if (mWebMessagesList.get(pCurrentWebMessageIndex).getDoNotShowAgain()) {
                script += "CheckDontShowAgain()\n;";
            }
            script += "})()";
        }

        return script;
    }

    private String getAppVersion() {
        return ContextExtensionFunctionKt.getAppVersion(getApplicationContext(), false);
    }

    /**
     * Only the in-memory flag changes here; finish stores it.
     */
    private void onToggleDoNotShowAgain() {
        WebMessage webMessage = mWebMessagesList.get(pCurrentWebMessageIndex);
        webMessage.setDoNotShowAgain(!webMessage.getDoNotShowAgain());
        mWebMessagesList.set(pCurrentWebMessageIndex, webMessage);
    }

    /**
     * Bridge calls arrive off the main thread, so the index change and reload are posted to the UI
     * thread.
     */
    private void onPreviousButtonCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pCurrentWebMessageIndex--;
                loadHtmlContent(pCurrentWebMessageIndex);
            }
        });
    }

    private void onNextButtonCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pCurrentWebMessageIndex++;
                loadHtmlContent(pCurrentWebMessageIndex);
            }
        });
    }

    /**
     * Opens the screen named by the key. When a screen opens, the message is marked
     * don't-show-again and the activity closes; an unknown key or a disabled feature keeps it open
     * and shows a toast.
     */
    private void onGoToCall(String page) {

        boolean canClose = false;
        GoToKey goTo = GoToKey.fromKey(page);
        switch (goTo) {
            case SETTINGS:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                settingsIntent.putExtra(SettingsActivity.IntentKey.VIEWMODE.getKey(), SettingsActivity.ViewMode.SETTINGS);
                startActivity(settingsIntent);
                canClose = true;
                break;
            case SETTINGS_FACEBOOK:
                // The Facebook screen opens only when a Facebook app id is configured.
                if (!DataUtil.isEmpty(SettingsHelper.getFacebookAppId())) {
                    startActivity(new Intent(this, SocialNetworkActivity.class));
                    canClose = true;
                }
                break;
            case SETTINGS_BRAND_AND_SHARE:
                // Brand and share opens only when the user has the listing colors permission.
                if (KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue().execute(UserFeaturePermissionType.SEND_LISTING_COLORS)) {
                    startActivity(new Intent(this, SelectListingsColorActivity.class));
                    canClose = true;
                }
                break;
            // Opens the app's store listing URL built from the package name and returns early, so
            // this message is not marked don't-show-again.
            case UPDATE_APP:
                final String appPackageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                finish();
                return;
        }

        if (canClose) {
            WebMessage webMessage = mWebMessagesList.get(pCurrentWebMessageIndex);
            webMessage.setDoNotShowAgain(true);
            mWebMessagesList.set(pCurrentWebMessageIndex, webMessage);
            finish();
        } else {
            AppToast.makeText(this, R.string.web_message_error_feature_unavailable, Toast.LENGTH_LONG).show();
        }

    }

    /*
    Activity events
    */

    @Override
    public void onBackPressed() {
        // Back is ignored until the last message is reached, so the user has to page through the
        // whole series.
        if (pCurrentWebMessageIndex == mWebMessagesList.size() - 1) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every exit through finish, whether bridge, go-to or back, stores each message's flag and
        // last viewed date.
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();

        for(WebMessage webMessage : mWebMessagesList) {
            dbHelper.updateWebMessage(webMessage);
        }

        super.finish();
    }

    /*
    Private objects
     */

    private enum WebElement {

        DNS_INPUT_DIV("donotshow"),
        DNS_INPUT("dnsinput"),
        PREVIOUS_BUTTON("previousbutton"),
        NEXT_BUTTON("nextbutton"),
        CLOSE_BUTTON("closebutton");

        private String mId;

        WebElement(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }

    }

    private enum GoToKey {

        SETTINGS("settings"),
        SETTINGS_FACEBOOK("settings.facebook"),
        SETTINGS_BRAND_AND_SHARE("settings.brandandshare"),
        UPDATE_APP("update.app"),
        UNDEFINED("");

        private String key;

        GoToKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Linear search over the constants; null or unknown keys give UNDEFINED, and an empty
         * string matches UNDEFINED's own key.
         */
        public static GoToKey fromKey(String key) {
            for (GoToKey goToKey : GoToKey.values()) {
                if (goToKey.getKey().equals(key)) {
                    return goToKey;
                }
            }
            return UNDEFINED;
        }

    }

    public enum IntentKey {

        WEB_MESSAGES_LIST;

        /**
         * The key is the constant's name, so sender and reader use the same extra key.
         */
        public String getKey() {
            return name();
        }

    }

    /*
    Private classes
     */

    /**
     * Handles the interaction between the mobile app and the JavaScript executed in the WebView.
     */
    private class JavaScriptInterface {

        /**
         * Posts the flag flip to the UI thread, where the message list is otherwise changed.
         */
        @JavascriptInterface
        public void DoDontShowAgain() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onToggleDoNotShowAgain();
                }
            });
        }

        @JavascriptInterface
        public void DoPrevious() {
            onPreviousButtonCall();
        }

        @JavascriptInterface
        public void DoNext() {
            onNextButtonCall();
        }

        @JavascriptInterface
        public void DoClose() {
            // finish runs on the UI thread and persists all messages before closing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void DoGoTo(final String page) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onGoToCall(page);
                }
            });
        }

        /**
         * Same path as a go-to with the update key: the store page opens and the activity closes.
         */
        @JavascriptInterface
        public void DoUpdateApp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onGoToCall(GoToKey.UPDATE_APP.getKey());
                }
            });
        }

    }

    /**
     * A custom WebViewClient that handles the load of a web page.
     * It shows a progress bar while the page is loading and calls the JavaScript to initialize the buttons and checkbox.
     *
     * @see WebViewClient
     */
    private class CustomWebViewClient extends WebViewClient {

        private ProgressBar mProgressBar;

        CustomWebViewClient(ProgressBar progressBar) {
            mProgressBar = progressBar;
        }

        /**
         * Open link in the default browser.
         *
         * @see WebViewClient
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any non-empty URL is handed to an external viewer, and returning true keeps the
            // WebView on the message.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Only an empty URL falls through; the progress bar shows and the WebView loads it
            // itself.
            mProgressBar.setVisibility(View.VISIBLE);
            return false;
        }

        /**
         * Populate buttons and checkbox with JavaScript and configure it if necessary.
         * After page loaded, the progress bar will disappear.
         *
         * @see WebViewClient
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("X-Frame-Options", "DENY");
            // The script runs after the page loads, so the page's Show and Check functions already
            // exist.
            view.loadUrl(getInterfaceInitScriptForHtml(), extraHeaders);
            mProgressBar.setVisibility(View.GONE);

            // Set last viewed date for current message
            WebMessage messageViewed = mWebMessagesList.get(pCurrentWebMessageIndex);
            messageViewed.setLastViewedDate(new Date());
        }

    }

}
