package com.alsavia.ui.common.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.quanelor.localdatasource_old.utility.JsonJavaMapper;
import com.quanelor.remotedatasource_old.getrequests.GetBrandingAccessCode;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.DefaultApp;
import com.alsavia.ui.common.BaseFragment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandingAccessCodeFragment extends BaseFragment {
    private OnUserAgentInfoRefreshListener mCallback;
    private GetBrandingAccessCode mGetBrandingAccessCode;
    private boolean mStopped;
    private Map<String, Object> mPendingParams;

    private WebView mWebView;

    public static GetBrandingAccessCodeFragment newInstance(final OnUserAgentInfoRefreshListener callback) {
        final GetBrandingAccessCodeFragment fragment = new GetBrandingAccessCodeFragment();
        fragment.setCallback(callback);

        return fragment;
    }

    public void setCallback(OnUserAgentInfoRefreshListener callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Instantiate the WebView
        mWebView = new WebView(getContext());
        // Enable JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Add interface to fetch the user-agent information.
        mWebView.addJavascriptInterface(new FetchBrowserInfoJavaScriptInterface(), "UserAgentInfoWV");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hands the page's body markup to setUserInfo through the bridge registered as
                // "UserAgentInfoWV", so the two names must match. The body text must be a JSON
                // object.
                mWebView.loadUrl("javascript:window.UserAgentInfoWV.setUserInfo(document.getElementsByTagName('body')[0].innerHTML);");
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning false keeps redirects and links inside this WebView.
                return false;
            }
        });

        mWebView.loadUrl("https://app.agency.example/bs-share/params.html"); // Trigger the callback when the html is finished

        return mWebView;
    }

    @Override
    public void onStart() {
        super.onStart();
        synchronized (this) {
            mStopped = false;
            if (mPendingParams != null) {
                sendGetBrandingAccessCodeRequest(mPendingParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Cancelled here so no response reaches the callback after the fragment has stopped.
        synchronized (this) {
            mStopped = true;
            cancelGetRequest(mGetBrandingAccessCode);
        }
        super.onStop();
    }

    protected synchronized void sendGetBrandingAccessCodeRequest(Map<String, Object> params) {
        // Cancels any request still in flight, so repeated page loads leave only the latest one
        // able to call back. Params not answered yet are sent again at onStart.
        cancelGetRequest(mGetBrandingAccessCode);
        mPendingParams = params;
        if (mStopped) {
            return;
        }

        mGetBrandingAccessCode = new GetBrandingAccessCode(DefaultApp.getServiceUrl(true), params, new GetBrandingAccessCode.Response() {
            @Override
            public void onResponse(GetRequest request, String response) {
                mPendingParams = null;
                if (mCallback != null) {
                    // The raw response body is passed on as the access code, and it may still be
                    // invalid.
                    mCallback.onCodeUsed(response);
                }
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int statusCode, String errorMessage, String detailedErrorMessage) {
                mPendingParams = null;
                if (mCallback != null) {
                    mCallback.onError();
                }

                // The callback is notified first. The return value comes from the base Response's
                // default handling.
                return super.onResponseWithError(request, statusCode, errorMessage, detailedErrorMessage);
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetBrandingAccessCode);
    }

    public class FetchBrowserInfoJavaScriptInterface {
        FetchBrowserInfoJavaScriptInterface() {}

        /**
         * Called from JavaScript on the WebView's bridge thread, not the main thread. Malformed
         * JSON reports onError instead of sending a request.
         */
        @JavascriptInterface
        public void setUserInfo(final String userInfoJson) {
            try {
                JSONObject jsonRoot = new JSONObject(userInfoJson);
                // Assumes a top-level JSON object, which the mapper turns into the map of request
                // parameters.
                Map<String, Object> params = (Map<String, Object>) JsonJavaMapper.getJavaFromJSON(jsonRoot);

                sendGetBrandingAccessCodeRequest(params);

            } catch (JSONException ex) {
                ex.printStackTrace();

                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        }
    }

    public interface OnUserAgentInfoRefreshListener {

        /**
         * Either the user agent info is found to be current, or it has been refreshed and now being used.
         *
         * @param accessCodeStr The code attempting to be validated. NOTE: This code may or may not be valid at this point.
         */
        void onCodeUsed(final String accessCodeStr);

        /**
         * When an error occurs while trying to get the current user agent information and/or it's access code.
         */
        void onError();
    }
}
