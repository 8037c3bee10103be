/*
 * Builds the activateBrokerLink GET request from an optional code and, on request, the stored
 * public client lead id, then turns the reply into typed values for a caller-supplied Response.
 * The Response subclass owns a ResponseListener that is handed to GetRequest at construction. When
 * the reply arrives, the listener maps the user info and the first picture entry through mappers
 * injected with Koin, collects the contact, agent and lead ids, and forwards everything to the
 * abstract onResponse. mFromUI records the fromBrowser flag given at construction and is read back
 * through isFromUI.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.data.UserInfo;
import com.quanelor.data.branding.BrandingConfig;
import com.quanelor.remotedatasource.branding.current.CurrentBrandingConfigRemoteEntityMapper;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.user.UserInfoRemoteEntityMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;
import com.quanelor.remotedatasource_old.getrequests.RequestFromUiInterface;

public class ActivateBrokerLink extends GetRequest implements RequestFromUiInterface {
    public static final String REQUEST_KEY = "activateBrokerLink";
    public static final String RESPONSE_KEY = "activateBrokerLinkResponse";

    public enum RequestKey {
        CODE("code"),
        CONTACT_ID("contactId"),
        AGENT_ID("agentId"),
        LEAD_ID("leadId");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    public enum ResponseKey {
        USER_INFO("userInfo"),
        STATUS("status"),
        MESSAGE("message"),
        CONTACT_ID("contactId"),
        AGENT_ID("agentId"),
        LEAD_ID("leadId"),
        PICTURES("pictures");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    private boolean mFromUI;

    /**
     * Always asks for the lead id: it passes true both to getExtension and to the superclass flag
     * that the other constructor sets from includeLeadId.
     */
    public ActivateBrokerLink(Context context, String code, boolean fromBrowser, Response getResponse) {
        super(context, REQUEST_KEY, null, getExtension(code, true), true, null, getResponse.getResponseListener());
        mFromUI = fromBrowser;
    }

    public ActivateBrokerLink(Context context, String code, boolean includeLeadId, boolean fromBrowser, Response getResponse) {
        super(context, REQUEST_KEY, null, getExtension(code, includeLeadId), includeLeadId, null, getResponse.getResponseListener());
        mFromUI = fromBrowser;
    }

    /**
     * Builds the request parameters, leaving out an empty or null code and lead id. For example,
     * code "ABC" with stored lead id "42" and includeLeadId true gives {code=ABC, leadId=42},
     * while code "" with includeLeadId false gives an empty map.
     */
    private static Map<String, Object> getExtension(String code, boolean includeLeadId) {
        Map<String, Object> extension = new HashMap();
        if (!TextUtils.isEmpty(code)) {
            extension.put(RequestKey.CODE.getKey(), code);
        }
        // The stored lead id is read even when includeLeadId is false, but it is only added when
        // the flag is set.
        String leadId = mSettingsHelperWrapper.getPublicClientLeadId();
        if (includeLeadId && !TextUtils.isEmpty(leadId)) {
            extension.put(RequestKey.LEAD_ID.getKey(), leadId);
        }
        return extension;
    }

    public boolean isFromUI() {
        return this.mFromUI;
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(ActivateBrokerLink.RESPONSE_KEY) {
            public void onResponse(GetRequest getRequest, Map<String, Object> userInfo, int code) {
                BrandingConfig config = null;
                UserInfo user = null;
                Object userInfoObject = userInfo.get(ResponseKey.USER_INFO.getKey());
                if (userInfoObject != null) {
                    // User info is mapped only when its key is present in the reply; otherwise
                    // user stays null.
                    user = ((UserInfoRemoteEntityMapper) KoinJavaComponent.inject(UserInfoRemoteEntityMapper.class).getValue()).toEntity((Map) userInfoObject);
                }
                List<Object> pictures = RemoteServiceUtil.toArray(userInfo.get(ResponseKey.PICTURES.getKey()));
                // Only the first picture entry is mapped into the branding config; with no
                // entries, config stays null.
                if (pictures.size() > 0) {
                    config = ((CurrentBrandingConfigRemoteEntityMapper) KoinJavaComponent.inject(CurrentBrandingConfigRemoteEntityMapper.class).getValue()).toEntity((Map) pictures.get(0));
                }
                // True as soon as any of the contact, agent or lead ids is present
                boolean hasId = false;
                // Each id defaults to an empty string, and any non-null value is turned into text,
                // so a number 17 becomes "17".
                String contactId = "";
                Object idObject = userInfo.get(ResponseKey.CONTACT_ID.getKey());
                if (idObject != null) {
                    contactId = idObject.toString();
                    hasId = true;
                }
                String agentId = "";
                idObject = userInfo.get(ResponseKey.AGENT_ID.getKey());
                if (idObject != null) {
                    agentId = idObject.toString();
                    hasId = true;
                }
                String leadId = "";
                idObject = userInfo.get(ResponseKey.LEAD_ID.getKey());
                if (idObject != null) {
                    leadId = idObject.toString();
                    hasId = true;
                }
                // With no id at all, the message inside the status map is shown in an error
                // dialog, yet the subclass still gets onResponse below with hasId false.
                if (!hasId) {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), RemoteServiceUtil.getKeyValueAsString(ResponseKey.MESSAGE.getKey(), RemoteServiceUtil.getKeyValueAsMap(ResponseKey.STATUS.getKey(), userInfo)));
                }
                // The dialog above is shown whether or not the request was canceled, but the
                // subclass callback is skipped for a canceled request.
                if (!getRequest.isCanceled()) {
                    Response.this.onResponse(getRequest, user, config, contactId, agentId, leadId, hasId);
                }
            }

            public void onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFromKey) {
                // Here the subclass returns true to let the standard error dialog appear;
                // returning false suppresses it.
                if (Response.this.onResponseWithError(getRequest, errorCode, errorMessage, errorFromKey) && !getRequest.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), errorCode, errorMessage, errorFromKey);
                }
            }
        };

        public abstract void onResponse(GetRequest getRequest, UserInfo userInfo, BrandingConfig brandingConfig, String contactId, String agentId, String leadId, boolean hasId);

        /**
         * By default every error reaches the dialog.
         */
        public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFromKey) {
            return true;
        }

        public ResponseListener getResponseListener() {
            return this.responseListener;
        }
    }
}
