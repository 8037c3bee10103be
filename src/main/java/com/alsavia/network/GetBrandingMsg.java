/*
 * Builds a request from a language, a content format and an optional contact id, and passes six
 * texts from the answer to a subclass of Response. The parameters go in the extension map that
 * getExtension builds, and no criteria are passed. A subclass can stop the error dialog through
 * its hook. A canceled request gets neither the dialog nor the result callback.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the texts used to share the branding with a contact, in the given language and format.
 */
public class GetBrandingMsg extends GetRequest {

    private static final String REQUEST_KEY = "getBrandingMsg";
    private static final String RESPONSE_KEY = "getBrandingMsgResponse";

    /**
     * Each format is sent as its lower-case key, not as the enum name.
     */
    public enum ContentFormat {
        INSTRUCTIONS("instructions"),
        EMAIL_TEXT("email"),
        SMS_TEXT("sms");

        private final String key;

        ContentFormat(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum RequestKey {
        LANGUAGE("language"),
        FORMAT("format"),
        CONTACT_ID("contactId");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        SUBJECT("subject"),
        TITLE_LINK("titleLink"),
        TITLE_CODE("titleCode"),
        LABEL_SMS_BUTTON("labelSmsButton"),
        LABEL_EMAIL_BUTTON("labelEmailButton"),
        CONTENT("content");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetBrandingMsg(String language, ContentFormat format, String contactId, Response response) {
        // getExtension is static because it runs inside the superclass constructor call, where it
        // can use only the arguments, not instance state.
        super(REQUEST_KEY, null, getExtension(language, format, contactId), null, response.getResponseListener());
    }

    /**
     * A null contact id is left out.
     */
    private static Map<String, Object> getExtension(String language, ContentFormat format, String contactId) {
        Map<String, Object> extension = new HashMap<>();
        // The language is added even when it is null, since HashMap accepts null values.
        extension.put(RequestKey.LANGUAGE.getKey(), language);
        // A null format throws a NullPointerException here. For example, (en, EMAIL_TEXT, null)
        // gives {language: en, format: email} with no contactId entry.
        extension.put(RequestKey.FORMAT.getKey(), format.getKey());
        if (contactId != null)
            extension.put(RequestKey.CONTACT_ID.getKey(), contactId);
        return extension;
    }

    public static abstract class Response {
        /**
         * The listener is created once per Response object, so every request built from the same
         * Response shares it.
         */
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    ErrorDialogs.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                // Missing texts become empty strings.
                if (!request.isCanceled())
                    Response.this.onResponse(request,
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.SUBJECT.getKey(), result, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.TITLE_LINK.getKey(), result, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.TITLE_CODE.getKey(), result, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.LABEL_SMS_BUTTON.getKey(), result, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.LABEL_EMAIL_BUTTON.getKey(), result, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTENT.getKey(), result, ""));
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int code, String title, String message) {
            // By default this returns false, so the dialog is shown unless a subclass overrides
            // it.
            return false;
        }

        /**
         * Arguments arrive in ResponseKey order, so any change to the parameter order must match
         * the call in the listener.
         */
        public abstract void onResponse(GetRequest request, String subject, String titleLink, String titleCode,
                                        String labelSmsButton, String labelEmailButton, String content);
    }
}
