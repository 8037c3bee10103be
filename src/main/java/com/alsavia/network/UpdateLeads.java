/*
 * Builds one updateLeads request that gives every listed lead the same status and force flag, and
 * reads back ambiguous contact matches and unknown lead ids. getExtension copies each caller map,
 * adds the status, and collects the copies under "leads"; the force flag sits beside them at the
 * top level. The Response listener turns the "multipleContacts" object into a list of Contact per
 * lead id and the "nonExistingLeadIds" array into strings. It then calls the abstract onResponse.
 */
package com.alsavia.network;

import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.lead.LeadStatus;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes the status of leads. Each lead entry carries its id and, optionally, the contact it is
 * merged into; the status and the force flag apply to all entries.
 */
public class UpdateLeads extends GetRequest {

    private static final String REQUEST_KEY = "updateLeads";
    private static final String RESPONSE_KEY = "updateLeadsResponse";

    public enum RequestKey {
        LEADS("leads"),
        LEADS_LEAD_ID("id"),
        LEADS_CONTACT_ID("contactId"),
        LEADS_STATUS("status"),
        FORCE_CREATE("force");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        MULTIPLE_CONTACTS("multipleContacts"),
        NON_EXISTING_LEAD_IDS("nonExistingLeadIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public UpdateLeads(LeadStatus leadStatus, boolean forceCreate, List<? extends Map<String, String>> leadContactIds, Response response) {
        super(REQUEST_KEY, null, getExtension(leadStatus, forceCreate, leadContactIds), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(LeadStatus leadStatus, boolean forceCreate, List<? extends Map<String, String>> leadContactIds) {
        List<Map<String, Object>> leads = new ArrayList<>();
        // A null list sends an empty "leads" list; the force flag is sent in every case.
        if (leadContactIds != null) {
            for (Map<String, String> leadContactId : leadContactIds) {
                // Each map is copied, so the caller's maps are not changed, and every key a map
                // holds is sent unchanged.
                Map<String, Object> lead = new HashMap<>(leadContactId);
                // The status is written after the copy, so it overrides any "status" the caller
                // put in; for example, {"id":"L1","contactId":"C2"} becomes
                // {"id":"L1","contactId":"C2","status":<status key>}. leadStatus is read only
                // here, so a null status fails only when the list is not empty.
                lead.put(RequestKey.LEADS_STATUS.getKey(), leadStatus.getKey());
                leads.add(lead);
            }
        }
        Map<String, Object> extension = new HashMap<>();
        extension.put(RequestKey.LEADS.getKey(), leads);
        extension.put(RequestKey.FORCE_CREATE.getKey(), BinaryValue.fromBoolean(forceCreate).getKey());
        return extension;
    }

    public static abstract class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    ErrorDialogs.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                // Lead id -> the contacts that match the lead, when the server found several.
                HashMap<String, ArrayList<Contact>> multipleContacts = new HashMap<>();
                Object multipleNode = result.get(ResponseKey.MULTIPLE_CONTACTS.getKey());
                // A missing or non-map node leaves the result empty.
                if (multipleNode instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) multipleNode).entrySet()) {
                        ArrayList<Contact> contacts = new ArrayList<>();
                        for (Object o : toArray(entry.getValue()))
                            contacts.add(new Contact(o));
                        // Each element that toArray yields for the value becomes one Contact, and
                        // the key is stored in its string form.
                        multipleContacts.put(String.valueOf(entry.getKey()), contacts);
                    }
                }

                List<String> nonExistingIds = new ArrayList<>();
                for (Object o : toArray(result.get(ResponseKey.NON_EXISTING_LEAD_IDS.getKey()))) {
                    // Null ids are dropped and the others become strings, so 7 turns into "7".
                    if (o != null)
                        nonExistingIds.add(String.valueOf(o));
                }

                Response.this.onResponse(request, multipleContacts, nonExistingIds);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int code, String title, String message) {
            return false;
        }

        public abstract void onResponse(GetRequest request, HashMap<String, ArrayList<Contact>> multipleContacts, List<String> nonExistingIds);
    }
}
