/*
 * Shows a paged, searchable list of agents inside a host that supplies selection callbacks, using
 * a search view found in the activity toolbar. Typing is debounced through a Handler and then
 * passed to the view model. The view model's posted list is copied into the adapter's backing
 * list, and scrolling near the end asks it for the next page. The selected profile is held by the
 * listener found in onAttach, and on resume the checked row is synced with it. Setup order
 * matters: the listener must be attached and the adapter created before the view model is
 * initialised, because the observers and the choice-mode check touch both.
 */
package com.alsavia.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.user.agent.Agent;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.EndlessScrollListener;
import com.alsavia.ui.common.component.AppSwipeRefreshLayout;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnAgentListFragmentEventListener;
import com.alsavia.ui.profile.OnProfileListFragmentEventListener;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class AgentListFragment extends BaseNavigationFragment implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, BackPressHandledByInterface {

    /**
     * Quiet period after the last keystroke before a search runs; each new keystroke restarts it.
     */
    private static final long SEARCH_TRIGGER_DELAY_IN_MS = 750L;
    /**
     * The what value of the debounce message, and the only message the handler acts on.
     */
    private static final int SEARCH_TRIGGER_ID = 1;
    private static final String ACTIONBAR_TITLE_KEY = "actionbar_fragment";

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in initViewModel;
     * each key is the constant's own name.
     */
    private enum SaveInstanceStateKey {
        CURRENT_PAGE, SEARCH_FILTER;

        public String getKey() {
            return name();
        }
    }

    private SearchView mSearchView;
    private ListView mAgentListView;
    private TextView mEmptyTextView;
    private AppSwipeRefreshLayout mSwipeRefreshLayout;
    private Handler mDelayedSearchHandler;

    /**
     * Tied to this fragment's view-model store, so its page, search text and list survive
     * configuration changes while the views are rebuilt.
     */
    private Lazy<AgentListFragmentViewModel> mViewModel = ViewModelCompat.viewModel(this, AgentListFragmentViewModel.class);

    private OnAgentListFragmentEventListener mCallback;
    private AgentListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the agent-list observer clears and refills it in place,
     * so the adapter always reads this same object. It may end with a null entry the view model
     * uses as a loading row.
     */
    private List<Agent> mAgentsList = new ArrayList<>();
    private String mCurrentSearchText;
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
    /**
     * Page handed to the view model on init, set from scroll paging and from saved state, while
     * the view model keeps the page actually loaded.
     */
    private int mCurrentPage = 0;

    /**
     * The title is stored in the arguments so it is still there when the system recreates the
     * fragment; initActionBar reads it back.
     */
    public static AgentListFragment newInstance(String title) {
        AgentListFragment f = new AgentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACTIONBAR_TITLE_KEY, title);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.agent_list_frag, container, false);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        mAgentListView = v.findViewById(R.id.agentListView);
        mEmptyTextView = v.findViewById(R.id.emptyTextView);
        setHasOptionsMenu(true);
        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        initSearchableToolbar(savedInstanceState);

        // Single-choice mode is what lets selectAgentInListView, onItemClick and
        // clearSelectedAgentId keep a checked row; with no choice mode setItemChecked has no
        // effect.
        if (mCallback.isProfileSelectable()) {
            mAgentListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        initPaging();

        mAgentListView.setOnItemClickListener(this);

        // Reuses an adapter already set on the list view, otherwise wraps mAgentsList in a new
        // one.
        mAdapter = (AgentListAdapter) mAgentListView.getAdapter();
        if (mAdapter == null) {
            mAdapter = new AgentListAdapter(getActivity(), R.layout.common_label_list_item, mAgentsList);
            mAgentListView.setAdapter(mAdapter);
        }

        // Runs the search once the user has stopped typing for the trigger delay
        mDelayedSearchHandler = new Handler(message -> {
            // The isAdded and null checks stop a message that arrives after the fragment has left,
            // or with no toolbar search view, from reaching the view model; the query is read when
            // the message fires, so it is whatever was typed last.
            if (message.what == SEARCH_TRIGGER_ID && isAdded() && mSearchView != null) {
                mCurrentSearchText = mSearchView.getQuery().toString();
                mViewModel.getValue().search(mCurrentSearchText);
            }
            return false;
        });
        initViewModel(savedInstanceState);
        initSwipeRefreshLayout();

        setEmptyTextAgentVsClient();
        // A consumer build starts no load while the search is empty, so the list is shown at once
        // for the hint text instead of waiting for a loading update.
        if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()) {
            setListShown(true);
        }
    }

    private void initPaging() {
        // The value passed is half a page: PAGE_SIZE / 2 is integer division, so 35 gives 17.
        mAgentListView.setOnScrollListener(new EndlessScrollListener(Math.round(AgentListFragmentViewModel.PAGE_SIZE / 2)) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Asks for more only when the loaded pages came back full: after page 0 the list
                // needs at least (0 + 1) * 35 = 35 rows, so a first page of 20 results stops
                // paging there.
                if (mAgentsList.size() >= (mViewModel.getValue().getCurrentPage() + 1) * AgentListFragmentViewModel.PAGE_SIZE) {
                    mCurrentPage = page;
                    mViewModel.getValue().loadNextPage();
                }
            }
        });
    }

    /**
     * The search view belongs to the activity toolbar, so it may still hold a query or be expanded
     * from an earlier screen.
     */
    private void initSearchableToolbar(Bundle savedInstanceState) {
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            mSearchView = baseAppCompatActivity.getToolbar().findViewById(R.id.searchView);
        }
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
            // On a fresh start the listener is removed before clearing, so resetting the query
            // does not run onQueryTextChange, which would clear the selection and post a search;
            // after recreation the restored query is kept.
            if (savedInstanceState == null) {
                mSearchView.setOnQueryTextListener(null);
                if (!mSearchView.isIconified()) {
                    mSearchView.setQuery("", false);
                    mSearchView.setIconified(true);
                }
            }
            mSearchView.setOnQueryTextListener(this);
            // Lets the expanded search view take the toolbar's full width, aligned to the end.
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            mSearchView.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));
        }
    }

    /**
     * Subscribes before init so the first posted list and loading flag reach the view; init then
     * starts a load only if the page or search differs from what the view model already holds, so
     * a retained view model after rotation does not reload.
     */
    private void initViewModel(Bundle savedInstanceState) {
        mViewModel.getValue().getAgentList().observe(getViewLifecycleOwner(), agentList -> {
            mAgentsList.clear();
            if (agentList != null) {
                mAgentsList.addAll(agentList);
            }
            mAdapter.notifyDataSetChanged();

            // A new scroll listener replaces the old one after every list change, so paging starts
            // again against the new contents.
            initPaging();
            setEmptyTextAgentVsClient();
        });

        mViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), (loading) -> {
            // A null loading value counts as finished; while loading the list is hidden, and
            // setListShown hides the empty text with it.
            setListShown(loading == null || !loading);
        });

        // Values saved from the view model are restored first so init can compare them with its
        // own state.
        if (savedInstanceState != null) {
            mCurrentSearchText = savedInstanceState.getString(SaveInstanceStateKey.SEARCH_FILTER.getKey());
            mCurrentPage = savedInstanceState.getInt(SaveInstanceStateKey.CURRENT_PAGE.getKey());
        }
        mViewModel.getValue().init(mCurrentPage, mCurrentSearchText);
    }

    private void initSwipeRefreshLayout() {
        // Pull to refresh reloads from page 0 with the current search text.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mViewModel.getValue().loadFirstPage();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            // Saves the view model's values, the ones actually loaded, not this fragment's own
            // fields.
            outState.putString(SaveInstanceStateKey.SEARCH_FILTER.getKey(), mViewModel.getValue().getCurrentSearchText());
            outState.putInt(SaveInstanceStateKey.CURRENT_PAGE.getKey(), mViewModel.getValue().getCurrentPage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host listener is looked up on the parent fragment first, then on the activity; if
        // neither passes the check, attaching fails with a ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnProfileListFragmentEventListener) {
            mCallback = (OnAgentListFragmentEventListener) getParentFragment();
        } else if (context instanceof OnProfileListFragmentEventListener) {
            mCallback = (OnAgentListFragmentEventListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement " + OnAgentListFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached host; onItemClick and
        // clearSelectedAgent check for null.
        mCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDelayedSearchHandler != null) {
            // Drops a pending debounced search so it does not fire while the fragment is paused.
            mDelayedSearchHandler.removeMessages(SEARCH_TRIGGER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        selectOrClearSelectedAgentIfNeeded();
        sendScreenToAnalytics();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    private void sendScreenToAnalytics() {
        BaseAppCompatActivity baseActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseActivity != null) {
            baseActivity.logScreen(Screen.AgentList.INSTANCE);
        }
    }

    @Override
    public boolean onQueryTextChange(String searchInput) {
        // Compares with the view model's filter, with null read as empty on both sides, so text
        // the view model already has posts nothing. A real change clears the selection and
        // restarts the 750 ms timer.
        if (!(DataUtil.getValueOrEmpty(searchInput)).equals(DataUtil.getValueOrEmpty(mViewModel.getValue().getCurrentSearchText()))) {
            clearSelectedAgent();
            mDelayedSearchHandler.removeMessages(SEARCH_TRIGGER_ID);
            mDelayedSearchHandler.sendEmptyMessageDelayed(SEARCH_TRIGGER_ID, SEARCH_TRIGGER_DELAY_IN_MS);
        }
        // Returning false leaves the search view's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit is consumed without running a search; the debounced text change already triggers
        // one.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mCallback == null) {
            return;
        }
        // The tapped row stays checked so the list matches the profile the host is told about.
        if (mCallback.isProfileSelectable()) {
            mAgentListView.setItemChecked(position, true);
        }

        Agent agent = (Agent) mAgentListView.getItemAtPosition(position);
        mCallback.onListItemClicked(agent);
    }

    private void setListShown(boolean shown) {
        // Showing the list does not show the empty text; setEmptyTextAgentVsClient decides that
        // separately.
        mAgentListView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    private void clearSelectedAgent() {
        clearSelectedAgentId();
        if (mCallback != null) {
            mCallback.clearSelectedProfile();
        }
    }

    public void selectOrClearSelectedAgentIfNeeded() {
        // A host-selected profile with no checked row gets its row checked; an empty host
        // selection with a checked row clears the check.
        if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) {
            if (mAgentListView.getCheckedItemCount() == 0) {
                selectAgentInListView(mCallback.getSelectedProfileId());
            }
        } else if (mAgentListView.getCheckedItemCount() > 0) {
            clearSelectedAgentId();
        }
    }

    private void selectAgentInListView(String agentId) {
        if (getView() != null & mAdapter != null) {
            List<Agent> agents = mAdapter.getData();
            if (!DataUtil.isEmpty(agents)) {
                // Every row whose id matches is checked; in single-choice mode the last match
                // keeps the check, and an agent not yet loaded gets none.
                for (int i = 0; i < agents.size(); i++) {
                    Agent currentAgent = agents.get(i);
                    if (currentAgent.getId().equals(agentId)) {
                        mAgentListView.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    private void clearSelectedAgentId() {
        if (mAgentListView != null) {
            // Checking the invalid position replaces any checked row in single-choice mode, so no
            // real row stays checked.
            mAgentListView.setItemChecked(ListView.INVALID_POSITION, true);
        }
    }

    private void initActionBar() {
        String strTitle = "";
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to an empty title when the arguments or the key are missing.
            strTitle = args.getString(AgentListFragment.ACTIONBAR_TITLE_KEY, "");
        }
        UIUtil.setActionBarTitle(getActivity(), strTitle);
    }

    /**
     * Picks the empty-state text only when the adapter has no rows. Consumer builds show the
     * search hint while the search has fewer than 2 characters, any other non-empty search shows
     * the no-results message, and an empty search outside consumer builds hides the text. Example:
     * a consumer search "a" gives the hint, "ab" with no results the no-results message.
     */
    private void setEmptyTextAgentVsClient() {
        int visibility = View.VISIBLE;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer() && (TextUtils.isEmpty(mViewModel.getValue().getCurrentSearchText()) || mViewModel.getValue().getCurrentSearchText().length() < 2)) {
                mEmptyTextView.setText(getString(R.string.agent_list_search_hint));
            } else if (!TextUtils.isEmpty(mViewModel.getValue().getCurrentSearchText())) {
                mEmptyTextView.setText(getString(R.string.agent_list_no_results_message, UIUtil.getAgentString(getResources(), false)));
            } else {
                visibility = View.GONE;
            }
            mEmptyTextView.setVisibility(visibility);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean showSearchBar() {
        return true;
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // An open search view takes the back press: its query is cleared, it collapses and false
        // is returned; otherwise true is returned.
        if (mSearchView != null && !mSearchView.isIconified()) {
            mSearchView.setQuery("", false);
            mSearchView.setIconified(true);
            return false;
        }
        return true;
    }
}
