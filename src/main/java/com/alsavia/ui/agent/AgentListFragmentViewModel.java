/*
 * Keeps the agent list for the list screen and fetches it page by page from the network, posting
 * the whole accumulated list and a loading flag through LiveData. Each load cancels the previous
 * request and builds a new one with the page, page size, sort order and optional name filter;
 * responses to canceled requests are ignored. Pages append to one list, which may carry a trailing
 * null as a loading row, and the current page advances only when a response arrives. In consumer
 * builds a search shorter than 2 characters sends no request.
 */
package com.alsavia.ui.agent;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.data.user.agent.Agent;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.network.GetAgents;
import com.alsavia.ui.common.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AgentListFragmentViewModel extends BaseViewModel {
    /**
     * Rows per request; the fragment also uses it to decide whether a page came back full.
     */
    public static final Integer PAGE_SIZE = 35;

    private GetAgents mGetAgents;

    private MutableLiveData<List<Agent>> mAgentsListLiveData = new MutableLiveData<>();
    private List<Agent> mCurrentAgentsList = new ArrayList<>();
    /**
     * -1 means not yet initialised, so the first init with any page differs and resets state.
     */
    private int mCurrentPage = -1;
    private String mCurrentSearchFilter = null;
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

    public void init(int currentPage, String currentSearch) {
        // Reloads from page 0 when the page differs or a non-null search differs; a null search is
        // not a change. Example: a new view model at -1 given a saved page 2 resets to 0 and loads
        // only the first page.
        if (currentPage != mCurrentPage || (currentSearch != null && !currentSearch.equals(mCurrentSearchFilter))) {
            mCurrentPage = 0;
            mCurrentSearchFilter = currentSearch;

            if (!(getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && TextUtils.isEmpty(mCurrentSearchFilter))) {
                loadFirstPage();
            }
        }
    }

    LiveData<List<Agent>> getAgentList() {
        return mAgentsListLiveData;
    }

    int getCurrentPage() {
        return mCurrentPage;
    }

    String getCurrentSearchText() {
        return mCurrentSearchFilter;
    }

    public void search(String search) {
        // Only a non-empty repeat is ignored; an empty search always goes on.
        if (!TextUtils.isEmpty(search) && search.equals(mCurrentSearchFilter)) {
            return;
        }
        mCurrentSearchFilter = search;
        // Example: in a consumer build "a" cancels any request and posts an empty list without a
        // request, while "ab" loads page 0 filtered by that text.
        if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && search.length() < 2) {
            cancelGetRequest(mGetAgents);
            mCurrentAgentsList.clear();
            mCurrentPage = 0;
            _loading.postValue(false);
            mAgentsListLiveData.postValue(mCurrentAgentsList);
        } else {
            loadFirstPage();
        }
    }

    public void loadFirstPage() {
        loadPage(0);
    }

    public void loadNextPage() {
        loadPage(mCurrentPage + 1);
    }

    private void loadPage(int page) {
        // The loading row is added before clearing, so a first-page load removes it again with the
        // rest of the list.
        addSpinnerItemIfNeeded();
        if (page <= 0) {
            mCurrentAgentsList.clear();
            mCurrentPage = 0;
            _loading.postValue(true);
        }
        // Canceling first means only the newest request can still pass the isCanceled check below.
        cancelGetRequest(mGetAgents);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(GetAgents.RequestKey.LOOKUP.getKey(), GetAgents.LookupType.SUMMARY.getKey());
        dataMap.put(GetAgents.RequestKey.PAGE.getKey(), Integer.toString(page));
        dataMap.put(GetAgents.RequestKey.PAGE_SIZE.getKey(), PAGE_SIZE.toString());
        dataMap.put(GetAgents.RequestKey.SORT_FILTER.getKey(), "FN_LN asc");
        // The name filter is sent only when non-empty; otherwise no name filter is applied.
        if (!TextUtils.isEmpty(mCurrentSearchFilter)) {
            dataMap.put(GetAgents.RequestKey.FIRSTNAME_LASTNAME.getKey(), mCurrentSearchFilter);
        }

        mGetAgents = new GetAgents(dataMap, new GetAgents.Response() {
            @Override
            public void onResponse(GetRequest request, List<Agent> response) {
                if (!request.isCanceled()) {
                    removeSpinnerItemIfNeeded();
                    mCurrentAgentsList.addAll(response);
                    // The page number is set only by an uncanceled response, so a canceled load
                    // leaves the last loaded page in place.
                    mCurrentPage = page;
                    _loading.postValue(false);
                    mAgentsListLiveData.postValue(mCurrentAgentsList);
                }
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetAgents);
    }

    // A trailing null entry stands for the loading row shown while the next page is fetched
    private void addSpinnerItemIfNeeded() {
        // Added only after a non-empty list whose last entry is a real agent, so at most one
        // loading row exists.
        if (mCurrentAgentsList.size() > 0 && mCurrentAgentsList.get(mCurrentAgentsList.size() - 1) != null) {
            mCurrentAgentsList.add(null);
            mAgentsListLiveData.postValue(mCurrentAgentsList);
        }
    }

    private void removeSpinnerItemIfNeeded() {
        if (mCurrentAgentsList.size() > 0 && mCurrentAgentsList.get(mCurrentAgentsList.size() - 1) == null) {
            mCurrentAgentsList.remove(mCurrentAgentsList.size() - 1);
        }
    }

    protected void cancelGetRequest(GetRequest getRequest) {
        if (getRequest != null) {
            getRequest.cancel();
        }
    }
}
