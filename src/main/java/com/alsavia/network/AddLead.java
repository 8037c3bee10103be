package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Lead;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Request sent as "addLead"; its result is read under "addLeadResponse".
 */
public class AddLead extends GetRequest {

    private static final String REQUEST_KEY = "addLead";
    private static final String RESPONSE_KEY = "addLeadResponse";

    /**
     * Builds a new instance of {@link AddLead} class. This method adds one lead.
     *
     * @param lead     A lead object.
     * @param response {@link Response} receiving the result of the request.
     */
    public AddLead(Lead lead, Response response) {
        // getExtension always receives true here, so lead.toJSON is called with false.
        super(REQUEST_KEY, null, getExtension(lead, true), null, response.getResponseListener());
    }

    /**
     * lead must be non-null.
     */
    private static Map<String, Object> getExtension(Lead lead, boolean includeContact) {
        Map<String, Object> extension = new HashMap<>();
        try {
            extension.put(AddLead.RequestKey.LEAD.getKey(), lead.toJSON(!includeContact));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extension;
    }

    public enum RequestKey {
        LEAD("lead");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        LEAD_ID("leadId"),
        CONTACT_ID("contactId");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {

        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String message, String description) {
                // Shows the dialog only when the subclass did not handle the error and the request
                // was not canceled.
                if (!Response.this.onResponseWithError(request, code, message, description)
                        && !request.isCanceled()) {
                    ErrorDialogs.showErrorDialog(code, message, description);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int numberOfResults) {
                // Both ids are read from the top level of the response data and passed on as
                // strings.
                Response.this.onResponse(
                        request,
                        RemoteServiceUtil.getKeyValueAsString(ResponseKey.LEAD_ID.getKey(), data),
                        RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTACT_ID.getKey(), data));
            }
        };

        /**
         * Called when the server responds with a successful state.
         *
         * @param request   the source request.
         * @param lead_id   server generated lead id
         * @param contactId server generated contact id
         */
        public abstract void onResponse(GetRequest request, String lead_id, String contactId);

        /**
         * Called when the server responds with a not successful state.
         *
         * @param request     the source request.
         * @param errorCode   The error code
         * @param errorTitle  The title to display in error dialogs
         * @param errorDetail The description to display in error dialogs
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorDetail) {
            return false;
        }

        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
