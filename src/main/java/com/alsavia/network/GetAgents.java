/*
 * Sends a criteria map as a request and maps the returned array into Agent objects for a subclass
 * of Response. Callers fill the criteria with RequestKey names and values such as LookupType
 * codes. Errors show a dialog unless the subclass hook returns true or the request was canceled.
 * Results are delivered only for requests that are not canceled.
 */
package com.alsavia.network;

import com.quanelor.data.user.agent.Agent;
import com.quanelor.remotedatasource_old.agent.AgentRemoteEntityMapper;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches agents. The criteria go under "search"; the agents come back under "agents".
 */
public class GetAgents extends GetRequest {

    private static final String REQUEST_KEY = "getAgents";
    private static final String RESPONSE_KEY = "getAgentsResponse";

    private static final String JSON_ROOT_ELEMENT = "agents";

    public enum RequestKey {
        ID("id"),
        BOARD_ID("bid"),
        PAGE("page"),
        PAGE_SIZE("pageSize"),
        LOOKUP("lookup"),
        SORT_FILTER("sortf"),
        FIRSTNAME_LASTNAME("search");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum LookupType {
        ID("0"),
        SUMMARY("1"),
        FULL("2");

        private final String key;

        LookupType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetAgents(Map<String, ?> criteria, Response response) {
        // The wildcard map is cast to Map<String, Object> without a check, so values of any type
        // go through as they are.
        super(REQUEST_KEY, (Map<String, Object>) criteria, null, null, response.getResponseListener());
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
                // A canceled request returns before any mapping, so no Agent objects are built for
                // it.
                if (request.isCanceled())
                    return;
                List<Agent> agents = new ArrayList<>();
                // A new mapper is made for each response instead of being shared between calls.
                AgentRemoteEntityMapper mapper = new AgentRemoteEntityMapper();
                for (Object o : toArray(result.get(JSON_ROOT_ELEMENT))) {
                    // Elements that are not maps are skipped, so the list can be shorter than the
                    // array; the order of the array is kept.
                    if (o instanceof Map)
                        agents.add(mapper.toAgent((Map<String, Object>) o));
                }
                Response.this.onResponse(request, agents);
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

        public abstract void onResponse(GetRequest request, List<Agent> agents);
    }
}
