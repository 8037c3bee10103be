package com.alsavia.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;

public class WebActivity extends BaseAppCompatActivity {

    public enum IntentKey {
        TITLE,
        URL,
        CONTENT,
        /**
         * Serializable Map<String, String> from image key to local image path. See
         * replaceKeysVsImages.
         */
        IMAGES_URLS,
        /**
         * JSON object string parsed into a Map<String, String> of extra HTTP request headers.
         */
        HEADERS
    }

    private WebView mWebView;
    private ProgressBar mLoadingBar;
    private class CustomWebViewClient extends WebViewClient {
        /**
         * Null or empty when HTML content was passed instead of a URL.
         */
        private String mCurrentUrl;

        public CustomWebViewClient(String pUrl) {
            mCurrentUrl = pUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // If mCurrentUrl is null or empty, meaning we passed HTML content
            // If mCurrentUrl isn't null or empty, meaning we passed a full URL.
            // We want to avoid shouldOverrideUrlLoading to redirect to native browser for external urls
            if (!TextUtils.isEmpty(mCurrentUrl)) {
                view.loadUrl(url);
            }
            // Always consumed. With a URL, navigation stays inside this WebView. With HTML
            // content, link navigation is dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(mWebView, url);
            mLoadingBar.setVisibility(View.INVISIBLE);
        }


    }

    private StringRequest mGetHtmlContentStringRequest;

    @Override
    protected int getActivityLayout() {
        return R.layout.web_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String urlString = null;
        String content = null;
        String title = null;
        Map<String, String> imagesUrls = null;
        Map<String, String> headers = new HashMap<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(IntentKey.TITLE.name())) {
                title = extras.getString(IntentKey.TITLE.name());
            }
            imagesUrls = (Map<String, String>) extras.getSerializable(IntentKey.IMAGES_URLS.name());
            content = extras.getString(IntentKey.CONTENT.name());
            // CONTENT takes precedence: URL is only read when no content was given.
            if (content == null) {
                urlString = extras.getString(IntentKey.URL.name());
            }
            if(extras.containsKey(IntentKey.HEADERS.name())) {
                String headersAsJson = extras.getString(IntentKey.HEADERS.name());
                Type typeHeaders = new TypeToken<Map<String, String>>() {
                }.getType();

                // Replaces the empty default map with the parsed headers.
                headers = new Gson().fromJson(headersAsJson, typeHeaders);

            }
        }
        mLoadingBar = findViewById(R.id.progress_bar_loading);
        mWebView = findViewById(R.id.web_web_view);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSaveFormData(false);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setClickable(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new CustomWebViewClient(urlString));
        setToolbarTitle(title);
        // Base URL used to resolve relative links and resources in HTML loaded as data.
        String baseHostUrl = KoinJavaComponent.<GetBaseHostUrlInteractor>inject(GetBaseHostUrlInteractor.class).getValue().execute();
        if (content != null) {
            loadContentInWebView(baseHostUrl, content, imagesUrls);
        } else if (urlString != null) {
            loadUrlInWebView(baseHostUrl, urlString, imagesUrls, headers);
        } else {
            // No content and no URL means there is nothing to show.
            finish();
        }

        // Downloads are not handled in the WebView. The URL is passed to whatever app handles
        // ACTION_VIEW.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });
    }

    /**
     * Load the content in the web view
     *
     * @param pBaseUrl    Base URL
     * @param pContent    HTML content to display
     * @param pImagesUrls Images that will be replaced in the content
     */
    private void loadContentInWebView(String pBaseUrl, String pContent, Map<String, String> pImagesUrls) {
        String contentUpdated = pContent;
        if (pImagesUrls != null && pImagesUrls.size() > 0) {
            contentUpdated = replaceKeysVsImages(pContent, pImagesUrls);
        }
        mWebView.loadDataWithBaseURL(pBaseUrl, contentUpdated, "text/html", "utf-8", null);
    }

    /**
     * Load the url in the web view
     *
     * @param pBaseUrl    Base URL
     * @param pUrl        URL to load
     * @param pImagesUrls Images that will be replaced in the content
     * @param headers     Additional HTTP headers
     */
    private void loadUrlInWebView(String pBaseUrl, String pUrl, Map<String, String> pImagesUrls, Map<String, String> headers) {
        // Images can only be substituted in HTML text, so the page is fetched as a string and
        // loaded as data. HEADERS are sent only on the direct loadUrl path below.
        if (pImagesUrls != null && pImagesUrls.size() > 0) {
            // Get Content from the given url
            mGetHtmlContentStringRequest = new StringRequest(Request.Method.GET, pUrl, response -> {

                // Display content if there is one
                if (!StringUtils.isEmpty(response)) {
                    // An empty response loads nothing, so the loading bar stays visible.
                    loadContentInWebView(pBaseUrl, response, pImagesUrls);
                }
            }, error -> {
                ErrorDialogs.showErrorDialog(error.getLocalizedMessage());
            });
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetHtmlContentStringRequest.getTag(), mGetHtmlContentStringRequest);
        } else {
            mWebView.loadUrl(pUrl, headers);
        }
    }

    /**
     * Replace the keys of the images by the full images path
     *
     * @param pStringWithKeys String that contains the keys to replace
     * @param pImagesUrls     Map that contains : <keys, images full path>
     * @return The string with images full path
     */
    private String replaceKeysVsImages(String pStringWithKeys, Map<String, String> pImagesUrls) {
        // Replaces the whole tag around the first occurrence of each key. Example: for key "K1" in
        // <img src="a.png" alt="K1">, the span from '<' to '>' is rewritten. If the key maps to a
        // path, only src changes. If it maps to an empty value, the tag becomes a span.
        StringBuilder contentWithImages = new StringBuilder(pStringWithKeys);

        // Loop through each keys
        for (String key : pImagesUrls.keySet()) {
            // Find key indexOf
            int keyIndex = contentWithImages.indexOf(key);
            if (keyIndex > -1) {
                // Get the previous tag
                int previousTagIndex = keyIndex - 1;
                while (previousTagIndex >= 0 && !contentWithImages.subSequence(previousTagIndex, previousTagIndex + 1).equals("<")) {
                    previousTagIndex--;
                }
                if (previousTagIndex > -1) {
                    // Get the next tag
                    int nextTagIndex = keyIndex + 1;
                    while (nextTagIndex < contentWithImages.length() && !contentWithImages.subSequence(nextTagIndex, nextTagIndex + 1).equals(">")) {
                        nextTagIndex++;
                    }
                    // No closing tag found, nothing to replace
                    if (nextTagIndex >= contentWithImages.length()) {
                        continue;
                    }

                    // We have the start and end img tags
                    String newImgTag = null;
                    // If the image exist in the local path, update path
                    if (!StringUtils.isEmpty(pImagesUrls.get(key))) {
                        String fullImgPath = LocalImageContentProvider.constructUri(getLocalImageContentProviderAuthorities(), pImagesUrls.get(key));
                        // The timestamp makes the URI differ on every load, so the image is read
                        // again rather than reused.
                        fullImgPath += "?" + System.currentTimeMillis();
                        // Get the current img tag
                        newImgTag = contentWithImages.substring(previousTagIndex, nextTagIndex + 1);
                        // Find the current source
                        Pattern p = Pattern.compile("src=\"(.*?)\"");
                        Matcher m = p.matcher(newImgTag);
                        if (m.find()) {
                            String oldPath = m.group(1);
                            if (oldPath != null) {
                                // Replace old path with new one
                                newImgTag = newImgTag.replace(oldPath, fullImgPath);
                            }
                        }
                    } else {
                        // Image is not in local path, no need to add <img> content, only a span
                        newImgTag = " <span id=\"curOutsideLogoImg\" />";
                    }
                    // Update content
                    contentWithImages.replace(previousTagIndex, nextTagIndex + 1, newImgTag);
                }
            }
        }
        return contentWithImages.toString();
    }

    /**
     * Return the package name that will be used for the content provider
     *
     * @return String
     */
    private String getLocalImageContentProviderAuthorities() {
        // For package "x.y" this gives "x.y.web.localfile". It must match the authority under
        // which the image content provider is declared.
        return getPackageName() + ".web.localfile";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGetHtmlContentStringRequest != null && !mGetHtmlContentStringRequest.isCanceled()) {
            // The activity is being destroyed, so the pending fetch is cancelled and its
            // response is not loaded.
            mGetHtmlContentStringRequest.cancel();
        }
    }
}
