package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;

import java.util.List;
import java.util.Map;

/**
 * Result of UpdateContacts. The map and list are kept by reference, not copied.
 */
public class UpdateContactsResponse {

    private final GetRequest mRequest;
    private final Map<String, String> mMappingIds;
    private final List<String> mNonExistingIds;

    public UpdateContactsResponse(GetRequest request, Map<String, String> mappingIds, List<String> nonExistingIds) {
        mRequest = request;
        mMappingIds = mappingIds;
        mNonExistingIds = nonExistingIds;
    }

    public GetRequest getRequest() {
        return mRequest;
    }

    /**
     * @return Map(Provided id, Server id)
     */
    public Map<String, String> getMappingIds() {
        return mMappingIds;
    }

    /**
     * @return ids the server does not know
     */
    public List<String> getNonExistingIds() {
        return mNonExistingIds;
    }
}
