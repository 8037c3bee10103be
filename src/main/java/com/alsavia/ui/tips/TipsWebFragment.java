/*
 * Shows one web page in a WebView, with the URL passed through fragment arguments under
 * ArgumentKey.ASSET_URL. getBundle builds those arguments and is used both by newInstance and by
 * the tab host in TipsActivity. onActivityCreated reads them back once the view inflated in
 * onCreateView exists, and onBackPressed lets the host step back through web history.
 */
package com.alsavia.ui.tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;
import com.alsavia.ui.common.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment for tips webview.
 */
public class TipsWebFragment extends BaseFragment {

    /**
     * Set in onActivityCreated. onBackPressed and TipsBrowser use it directly, so they rely on
     * that call having run first.
     */
    private WebView webView;

    public static TipsWebFragment newInstance(String assetUrl) {
        TipsWebFragment fragment = new TipsWebFragment();
        fragment.setArguments(getBundle(assetUrl));
        return fragment;
    }

    @NonNull
    public static Bundle getBundle(String assetUrl) {
        Bundle ret = new Bundle(1);
        // Stored with putSerializable but read back with getString; the value is a String either
        // way, so the read returns it.
        ret.putSerializable(ArgumentKey.ASSET_URL.getKey(), assetUrl);
        return ret;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String assetUrl = getArguments().getString(ArgumentKey.ASSET_URL.getKey());

        // getView() is the layout from onCreateView, which runs before onActivityCreated.
        webView = getView().findViewById(R.id.tips_web_view);
        webView.setWebViewClient(new TipsBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        final Map<String, String> headerMap = new HashMap<>();
        // These headers go with this first request; links followed through TipsBrowser are loaded
        // with plain loadUrl and no extra headers.
        headerMap.put("X-Frame-Options", "DENY");
        webView.loadUrl(assetUrl, headerMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tips_web_frag, container, false);
    }

    /**
     * Returns false after stepping back one page, so the caller keeps the screen open. It returns
     * true when no history is left, so the caller may handle back itself.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public enum ArgumentKey {
        ASSET_URL("u");

        private final String key;

        ArgumentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Keeps links the page opens inside this WebView by loading the URL itself and returning true,
     * instead of handing the link to another app.
     */
    private class TipsBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);

            return true;
        }
    }
}
