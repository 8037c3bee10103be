/*
 * Carries the result of an addContacts call: the source request and two maps keyed by the caller's
 * contact ids. One map gives server-generated ids for created contacts, the other ids of contacts
 * the server already had. Both maps are stored and returned by reference, not copied.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;

import java.util.Map;

public class AddContactsResponse {

    private GetRequest mRequest;
    private Map<String, String> mMappingIds;
    private Map<String, String> mMappingExistingIds;

    public AddContactsResponse(GetRequest request, Map<String, String> mappingIds, Map<String, String> mappingExistingIds) {
        mRequest = request;
        mMappingIds = mappingIds;
        mMappingExistingIds = mappingExistingIds;
    }

    public GetRequest getRequest() {
        return mRequest;
    }

    /**
     * @return Map(Provided id, Server generated id)
     */
    public Map<String, String> getMappingIds() {
        return mMappingIds;
    }

    /**
     * @return Map(Provided id, Server existing id)
     */
    public Map<String, String> getMappingExistingIds() {
        return mMappingExistingIds;
    }
}
