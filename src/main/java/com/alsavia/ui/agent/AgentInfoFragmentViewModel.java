/*
 * Loads one agent by id or board id and exposes three LiveData values: the agent, a buyer-side
 * listing count and the result of adding the agent to contacts. Calling init sends a full-lookup
 * agent request. When an agent comes back and the buyer-side feature is allowed for a non-consumer
 * app, a second request counts that agent's listings. In-flight requests are tracked so onCleared
 * can cancel them, and two static helpers build listing criteria maps for a board id.
 */
package com.alsavia.ui.agent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.data.listing.listingstatus.ListingStatusGroupKt;
import com.quanelor.data.user.agent.Agent;
import com.quanelor.data.user.agent.AgentListingConfig;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingIds;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.alsavia.data.Contact;
import com.alsavia.network.AddContacts;
import com.alsavia.network.GetAgents;
import com.alsavia.ui.common.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AgentInfoFragmentViewModel extends BaseViewModel {
    private final MutableLiveData<Agent> mAgentLiveData = new MutableLiveData<>();

    private final MutableLiveData<Integer> mBuyerSideListingsCount = new MutableLiveData<>();
    private final MutableLiveData<String> mAddMemberToContacts = new MutableLiveData<>();

    /**
     * Holds buyer-side requests still in flight. Each is added after being queued and removed by
     * its own callback, and anything left is cancelled in onCleared.
     */
    private final List<GetRequest> mCurrentAsyncRequestsList = new ArrayList<>();

    private final Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor =
            KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

    private GetAgents mGetAgentsRequest;
    private Agent mAgent;
    /**
     * Set by init before each request and read when building criteria, so it decides whether the
     * argument is sent as a board id or a plain id.
     */
    private boolean isBoardProfileId = false;

    public void init(String idOrBoardId, boolean isBoardId) {
        this.isBoardProfileId = isBoardId;
        // Skips the network call when the cached agent's id already equals the argument, so
        // repeated init calls reuse the loaded value.
        if (mAgent == null || !mAgent.getId().equals(idOrBoardId)) {
            sendGetAgentsRequest(idOrBoardId);
        }
    }

    public LiveData<Agent> getAgent() {
        return mAgentLiveData;
    }

    public LiveData<Integer> getBuyerSideCount() {
        return mBuyerSideListingsCount;
    }

    public LiveData<String> getAddMemberToContactsReturnedId() {
        return mAddMemberToContacts;
    }

    private void sendGetAgentsRequest(String idOrBoardId) {
        _loading.postValue(true);
        // Cancels any previous agent request so an earlier one is not left running alongside the
        // new one.
        cancelGetRequest(mGetAgentsRequest);
        Map<String, Object> criteria = new HashMap<>();
        if (isBoardProfileId) {
            criteria.put(GetAgents.RequestKey.BOARD_ID.getKey(), idOrBoardId);
        } else {
            criteria.put(GetAgents.RequestKey.ID.getKey(), idOrBoardId);
        }
        // The full lookup is requested whichever id type is used.
        criteria.put(GetAgents.RequestKey.LOOKUP.getKey(), GetAgents.LookupType.FULL.getKey());

        mGetAgentsRequest = new GetAgents(criteria, new GetAgents.Response() {
            @Override
            public boolean onResponseWithError(@NonNull GetRequest request, int errorId,
                                               String errorMessage, String detailedErrorMessage) {
                // On error the cached agent is cleared and null is posted, so observers see the
                // failure as a missing agent and the next init call refetches.
                mAgent = null;
                mAgentLiveData.postValue(mAgent);
                _loading.postValue(false);
                return false;
            }

            @Override
            public void onResponse(@NonNull GetRequest request, @NonNull List<Agent> listAgents) {
                // Only the first agent in the list is used; an empty list is handled like an error
                // by posting null.
                if (listAgents.size() > 0) {
                    mAgent = listAgents.get(0);
                    mAgentLiveData.postValue(mAgent);
                    // The count request needs the board id of the agent just received, so it can
                    // only start from here.
                    if (isBuyerSideAvailable()) {
                        requestBuyerSideListings(mAgent.getBoardId());
                    }
                }
                else {
                    mAgent = null;
                    mAgentLiveData.postValue(mAgent);
                }
                _loading.postValue(false);
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetAgentsRequest);
    }

    /**
     * Needs both the buyer-side display permission and a non-consumer application config. The
     * permission check runs first, so the config is not read when the permission is denied.
     */
    public boolean isBuyerSideAvailable() {
        IsUserFeatureAllowedInteractor isUserFeatureAllowed =
                KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();

        return isUserFeatureAllowed.execute(UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE) &&
                !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer();
    }

    /**
     * Builds listing criteria for one agent. The board id is wrapped in a one-element list, and
     * the config's status groups are turned into status keys and then into lookup keys through the
     * injected translator.
     */
    public static Map<String, Object> getAgentListingsCriteria(String boardId, AgentListingConfig listingConfig) {
        List<String> boardIds = new ArrayList<>();
        boardIds.add(boardId);
        Map<String, Object> criteria = new HashMap<>();
        criteria.put(GetListingsCommon.RequestKey.AGENT_BOARD_IDS.getKey(), boardIds);

        Lazy<TranslateStatusKeyToLookupKeyInteractor> translateStatusKeyToLookupKey =
                KoinJavaComponent.inject(TranslateStatusKeyToLookupKeyInteractor.class);
        List<String> statuses = ListingStatusGroupKt.toStatusKeys(listingConfig.getGroups());
        criteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(),
                translateStatusKeyToLookupKey.getValue().execute(statuses));

        return criteria;
    }

    /**
     * Uses the same one-element board id list plus a fixed listing-or-selling value; the
     * buyer-side count request is built from this map.
     */
    public static Map<String, Object> getAgentBuyerSideCriteria(String boardId) {
        List<String> boardIds = new ArrayList<>();
        boardIds.add(boardId);
        Map<String, Object> criteria = new HashMap<>();
        criteria.put(GetListingsCommon.RequestKey.AGENT_BOARD_IDS.getKey(), boardIds);
        criteria.put(GetListingsCommon.RequestKey.LISTING_OR_SELLING.getKey(), "s");

        return criteria;
    }

    protected void cancelGetRequest(GetRequest request) {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelGetRequest(mGetAgentsRequest);
        // Iterates over a copy so the loop is not disturbed if a callback removes a request from
        // the list during cancellation.
        for (GetRequest request : new ArrayList<>(mCurrentAsyncRequestsList)) {
            cancelGetRequest(request);
        }
        mCurrentAsyncRequestsList.clear();
    }

    private void requestBuyerSideListings(String boardId) {
        GetListingIds getBuyerSideCount = new GetListingIds(getAgentBuyerSideCriteria(boardId),
                new GetListingIds.Response() {
                    @Override
                    public boolean onResponseWithError(@NonNull GetRequest request, int errorId, String errorMessage, String detailedErrorMessage) {
                        // A failed count is shown as zero rather than left unset.
                        mBuyerSideListingsCount.setValue(0);
                        mCurrentAsyncRequestsList.remove(request);
                        return true;
                    }

                    @Override
                    public void onResponse(@NonNull GetRequest request, @NonNull List<String> listListingIds, int totalListingCount, int listingCount) {
                        // The count is the size of the returned id list, not the totalListingCount
                        // argument.
                        mBuyerSideListingsCount.setValue(listListingIds.size());
                        mCurrentAsyncRequestsList.remove(request);
                    }
                });

        NetworkRequestHelper.getInstance().addToRequestQueue(getBuyerSideCount);
        // Tracked after queuing so onCleared can cancel it while it is pending.
        mCurrentAsyncRequestsList.add(getBuyerSideCount);
    }

    public void sendAddMemberToContactsRequest(Contact contact) {
        AddContacts sendAddContacts = new AddContacts(Collections.singletonList(contact), true,
                new AddContacts.Response() {
                    @Override
                    public boolean onResponseWithError(@NonNull GetRequest request, int errorId,
                                                       String errorMessage, String detailedErrorMessage) {
                        mAddMemberToContacts.postValue(null);
                        return super.onResponseWithError(request, errorId, errorMessage, detailedErrorMessage);
                    }

                    @Override
                    public void onResponse(@NonNull GetRequest request,
                                           Map<String, String> requestIdMap,
                                           Map<String, String> responseIdMap) {
                        // Posts the id that the request map holds for this contact's id. On error
                        // null is posted instead, and the response class's own error handling
                        // still runs.
                        mAddMemberToContacts.postValue(requestIdMap.get(contact.getId()));
                    }
                });

        NetworkRequestHelper.getInstance().addToRequestQueue(sendAddContacts);
    }
}
