/*
 * Holds the outcome of a deleteContacts call: the source request plus three lists of contact ids.
 * The server reported these ids as linked to data, nonexistent, or not deletable. The lists are
 * stored and returned by reference, so changing a returned list changes this object's state.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;

import java.util.List;

public class DeleteContactsResponse {

    private GetRequest mRequest;
    private List<String> mLinkedToDataIds;
    private List<String> mNonExistingIds;
    private List<String> mNonDeletableIds;

    public DeleteContactsResponse(GetRequest request, List<String> linkedToDataIds, List<String> nonExistingIds, List<String> nonDeletableIds) {
        mRequest = request;
        mLinkedToDataIds = linkedToDataIds;
        mNonExistingIds = nonExistingIds;
        mNonDeletableIds = nonDeletableIds;
    }

    public GetRequest getRequest() {
        return mRequest;
    }

    public List<String> getLinkedToDataIds() {
        return mLinkedToDataIds;
    }

    public List<String> getNonExistingIds() {
        return mNonExistingIds;
    }

    public List<String> getNonDeletableIds() {
        return mNonDeletableIds;
    }
}
