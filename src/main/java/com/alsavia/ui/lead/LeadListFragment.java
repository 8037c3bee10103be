/*
 * Shows a paged, searchable list of leads inside a host that is notified when a lead is picked.
 * Lead data, paging position, search text and status filter are all held by
 * LeadListFragmentViewModel; the fragment observes its lead list and loading flag and mirrors them
 * into a ListView, an empty-state text and a swipe-refresh spinner. Search text comes from a
 * SearchView in the activity's toolbar, and status filters come from a multi-choice dialog. The
 * selected lead is owned by the host callback, and the fragment keeps the list's checked row in
 * step with that id after every reload, resume and filter change.
 */
package com.alsavia.ui.lead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data_old.lead.LeadStatus;
import com.quanelor.data_old.lead.LeadStatusLabel;
import com.quanelor.interactor_old.lead.GetAllLeadStatusLabelsInteractor;
import com.alsavia.BaseDefaultApp;
import com.alsavia.R;
import com.alsavia.data.Lead;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.EndlessScrollListener;
import com.alsavia.ui.common.component.AppSwipeRefreshLayout;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnProfileListFragmentEventListener;
import com.alsavia.ui.profile.RefreshableListInterface;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class LeadListFragment extends BaseFragment
        implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, RefreshableListInterface,
        BackPressHandledByInterface {

    private ListView mLeadListView;
    private LeadListAdapter mAdapter;
    private TextView mEmptyTextView;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place on each view model
     * update, so the adapter never needs replacing.
     */
    private List<Lead> mLeadsList = new ArrayList<>();

    private SearchView mSearchView;
    private AppSwipeRefreshLayout mSwipeRefreshLayout;
    private Lazy<LeadListFragmentViewModel> mViewModel = ViewModelCompat.viewModel(this, LeadListFragmentViewModel.class);

    /**
     * Set in onAttach, which throws if no listener is found, and nulled in onDetach, so the
     * methods that use it without a null check rely on running between those two calls.
     */
    private OnProfileListFragmentEventListener mCallback;

    /**
     * Enum names serve directly as Bundle keys for the state written in onSaveInstanceState and
     * read back in initViewModel.
     */
    private enum SaveInstanceStateKey {
        CURRENT_PAGE, SEARCH_FILTER, STATUS_FILTER;

        public String getKey() {
            return name();
        }
    }

    public static LeadListFragment newInstance() {
        return new LeadListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and the lead filter menu item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lead_list_frag, container, false);
        // The search view lives in the activity's toolbar, not in this fragment's layout, so it is
        // looked up and reconfigured each time the view is created.
        initSearchableToolbar(savedInstanceState);
        mSwipeRefreshLayout = (AppSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        mLeadListView = (ListView) v.findViewById(R.id.leadListView);
        mEmptyTextView = (TextView) v.findViewById(R.id.emptyTextView);
        mEmptyTextView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        initViewModel(savedInstanceState);
        initSwipeRefreshLayout();
        updateActionBarTitle();
    }

    private void initListView() {
        // mCallback is already set here because onAttach runs before onActivityCreated.
        if (mCallback.isProfileSelectable()) {
            mLeadListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        initPaging();
        mLeadListView.setOnItemClickListener(this);
        // Reuses an adapter already attached to the list view and only creates one when there is
        // none.
        mAdapter = (LeadListAdapter) mLeadListView.getAdapter();
        if (mAdapter == null) {
            mAdapter = new LeadListAdapter(getActivity(), R.layout.common_label_list_item, mLeadsList);
            mLeadListView.setAdapter(mAdapter);
        }
    }

    private void initPaging() {
        mLeadListView.setOnScrollListener(new EndlessScrollListener(Math.round(17.0F)) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Asks for another page only when every page loaded so far was full. For example,
                // if PAGE_SIZE were 20 and the current page were 1, the next page loads only once
                // at least 40 leads are present. A shorter list means the last page came back
                // partial, so no more data is expected.
                if (mLeadsList.size() >= LeadListFragmentViewModel.PAGE_SIZE * (mViewModel.getValue().getCurrentPage() + 1)) {
                    mViewModel.getValue().loadNextPage();
                }
            }
        });
    }

    private void initSearchableToolbar(Bundle savedInstanceState) {
        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        // init SearchView from parent activity
        if (activity != null && activity.getToolbar() != null) {
            mSearchView = (SearchView) activity.getToolbar().findViewById(R.id.searchView);
        }
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
            // On a fresh start, leftover text from an earlier screen is cleared. The listener is
            // detached first because setQuery reports a text change, which would otherwise start a
            // search and clear the host's selection; it is reattached on the next line.
            if (savedInstanceState == null) {
                mSearchView.setOnQueryTextListener(null);
                if (!mSearchView.isIconified()) {
                    mSearchView.setQuery("", false);
                    mSearchView.setIconified(true);
                }
            }
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            // Move search view to the right
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.END);
            mSearchView.setLayoutParams(params);
        }
    }
    private void initViewModel(Bundle savedInstanceState) {
        // Runs on every list emission: the backing list is refilled (a null list leaves it empty),
        // the host's selected lead is re-checked, a new scroll listener is installed and the
        // empty-state text is toggled.
        mViewModel.getValue().getLeadList().observe(getViewLifecycleOwner(), l -> {
            mLeadsList.clear();
            if(l != null) {
                mLeadsList.addAll(l);
            }
            mAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) {
                // The argument is false, so a selected lead that is missing from the new page
                // clears only the checked row and keeps the host's selection.
                selectOrClearSelectedLeadIfNeeded(false);
            }
            initPaging();
            if (mLeadsList.size() == 0) {
                showEmptyLayout();
            } else {
                hideEmptyLayout();
            }
        });

        mViewModel.getValue().getLoading().observe(getViewLifecycleOwner(), loading -> {
            // A null loading value counts as not loading, so the list stays visible.
            setListShown(loading == null || !loading);
        });

        // Without saved state the view model starts with its defaults; after recreation it is
        // restored with the page, status filter and search text written in onSaveInstanceState.
        if(savedInstanceState == null) {
            mViewModel.getValue().init();
        } else {
            String textFilter = savedInstanceState.getString(SaveInstanceStateKey.SEARCH_FILTER.getKey());
            int currentPage = savedInstanceState.getInt(SaveInstanceStateKey.CURRENT_PAGE.getKey());
            ArrayList<LeadStatus> statusFilter = (ArrayList<LeadStatus>) savedInstanceState.getSerializable(SaveInstanceStateKey.STATUS_FILTER.getKey());
            mViewModel.getValue().init(currentPage, statusFilter, textFilter);
        }
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> mViewModel.getValue().loadFirstPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mViewModel != null) {
            outState.putString(SaveInstanceStateKey.SEARCH_FILTER.getKey(), mViewModel.getValue().getCurrentSearchText());
            outState.putSerializable(SaveInstanceStateKey.STATUS_FILTER.getKey(), mViewModel.getValue().getCurrentFilterList());
            outState.putInt(SaveInstanceStateKey.CURRENT_PAGE.getKey(), mViewModel.getValue().getCurrentPage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes precedence over the hosting activity as the event listener.
        if (getParentFragment() instanceof OnProfileListFragmentEventListener) {
            mCallback = (OnProfileListFragmentEventListener) getParentFragment();
        } else if (context instanceof OnProfileListFragmentEventListener) {
            mCallback = (OnProfileListFragmentEventListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement " + OnProfileListFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page when the app comes back from the background, so the leads on
        // screen are not stale.
        if (BaseDefaultApp.wasInBackground()) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true lets a resume clear the host's selection when the host has no selected id
        // but a row is still checked.
        selectOrClearSelectedLeadIfNeeded(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.lead_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_filter_leads) {
            showLeadStatusesDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Compares the new text with the view model's current search text after passing both
        // through DataUtil.getValueOrEmpty. Only a real change clears the selection, including the
        // host's, and starts a search.
        if (!DataUtil.getValueOrEmpty(newText).equals(DataUtil.getValueOrEmpty(mViewModel.getValue().getCurrentSearchText()))) {
            clearSelectedLeadId(true);
            triggerTextSearch();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Lead selectedLead = (Lead) mLeadListView.getItemAtPosition(position);

        if (mCallback != null) {
            if (mCallback.isProfileSelectable()) {
                mLeadListView.setItemChecked(position, true);
            }
            // The host is notified even when rows are not selectable; only the checked-row
            // highlight depends on isProfileSelectable.
            mCallback.onProfileSelected(selectedLead);
        }
    }

    @Override
    public void refreshList() {
        mViewModel.getValue().loadFirstPage();
    }

    private void showEmptyLayout() {
        mEmptyTextView.setVisibility(View.VISIBLE);
    }


    private void hideEmptyLayout() {
        mEmptyTextView.setVisibility(View.GONE);
    }

    private void setListShown(boolean shown) {
        // While loading, the list and the empty text are hidden and the refresh spinner is shown.
        // When loading ends, only the list comes back, because the list observer decides whether
        // the empty text is shown.
        if (!shown) {
            mEmptyTextView.setVisibility(View.GONE);
        }
        mLeadListView.setVisibility(shown ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(!shown);
    }

    /**
     * Checks the host's selected id against the list when one exists. Otherwise it clears a
     * leftover checked row, and also the host's selection when clearProfileLead is true.
     */
    public void selectOrClearSelectedLeadIfNeeded(boolean clearProfileLead) {
        if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) { // select lead
            selectLeadInListView(mCallback.getSelectedProfileId());
        } else {
            // clear selection if needed
            if (mLeadListView.getCheckedItemCount() > 0) {
                clearSelectedLeadId(clearProfileLead);
            }
        }
    }

    private void selectLeadInListView(String profileId) {
        // May be called before the view or adapter exists, for example from onResume, so it
        // returns early in that case.
        if (getView() == null || mAdapter == null) {
            // do nothing
            return;
        }
        List<Lead> leads = mAdapter.getData();
        int selectedPos = -1;
        if (!DataUtil.isEmpty(leads)) {
            // get selected lead position in list
            for (int i = 0; i < leads.size(); i++) {
                if (leads.get(i).getId().equals(profileId)) {
                    mLeadListView.setItemChecked(i, true);
                    selectedPos = i;
                }
            }
        }

        // The host keeps its selected profile because only the list's checked state is cleared.
        if (selectedPos == -1) {
            // selected lead is not displayed in the current lead list
            // clear selected lead
            clearSelectedLeadId(false);
        }
    }

    private void clearSelectedLeadId(final boolean clearProfile) {
        if (mLeadListView != null) {
            // clear displayed selected lead
            mLeadListView.setItemChecked(-1, true);
        }
        // clear fragment selected lead
        if (mCallback != null && clearProfile) {
            mCallback.clearSelectedProfile();
        }
    }

    private void updateActionBarTitle() {
        String actionBarTitle = getString(R.string.leads_title);
        // The title switches to the filtered variant whenever the view model reports a filter
        // other than its default.
        if (!mViewModel.getValue().isDefaultFilter()) {
            actionBarTitle = getString(R.string.leads_filtered_title);
        }
        UIUtil.setActionBarTitle(getActivity(), actionBarTitle);
    }

    private void showLeadStatusesDialog() {

        final GetAllLeadStatusLabelsInteractor allLeadStatusLabelsInteractor = KoinJavaComponent.<GetAllLeadStatusLabelsInteractor>inject(GetAllLeadStatusLabelsInteractor.class).getValue();
        final List<LeadStatusLabel> leadStatusLabels = allLeadStatusLabelsInteractor.execute();
        List<CharSequence> leadStatusLabelsCharSequence = new ArrayList<>();
        // Parallel to leadStatusLabels: entry i is true when status i is in the view model's
        // current filter, so the dialog opens with the active filter ticked.
        boolean[] checkedItems = new boolean[leadStatusLabels.size()];
        int index = 0;
        for (LeadStatusLabel leadStatusLabel : leadStatusLabels) {
            checkedItems[index] = mViewModel.getValue().getCurrentFilterList().contains(leadStatusLabel.getLeadStatus());
            leadStatusLabelsCharSequence.add(leadStatusLabel.getLabel());
            index++;
        }
        CharSequence[] leadStatusLabelsArray = leadStatusLabelsCharSequence.toArray(new CharSequence[leadStatusLabelsCharSequence.size()]);

        // A working copy of the filter, so ticking and unticking boxes changes nothing until OK is
        // pressed; Cancel leaves the view model's filter unchanged.
        List<LeadStatus> selectedStatuses = new ArrayList<>(mViewModel.getValue().getCurrentFilterList());

        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.leads_filters_dialog_title))
                .setMultiChoiceItems(leadStatusLabelsArray, checkedItems, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        selectedStatuses.add(leadStatusLabels.get(which).getLeadStatus());
                    } else {
                        selectedStatuses.remove(leadStatusLabels.get(which).getLeadStatus());
                    }
                })
                .setPositiveButton(getString(R.string.common_ok), (dialog, which) -> {
                    // search with selected statuses
                    clearSelectedLeadId(true);
                    mViewModel.getValue().searchByStatuses(selectedStatuses);
                    // update action bar title
                    updateActionBarTitle();
                })
                .setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> {
                    // close dialog
                    dialog.dismiss();
                })
                .show();
    }

    private void triggerTextSearch() {
        if (mSearchView != null) {
            String query = mSearchView.getQuery().toString();
            String newSearchText = query;
            // Empty text becomes null so that a cleared box and a view model with no search text
            // count as the same search. The view model still receives the raw query, which may be
            // an empty string.
            if (TextUtils.isEmpty(newSearchText)) {
                newSearchText = null;
            }
            String currentSearchText = mViewModel.getValue().getCurrentSearchText();
            if (currentSearchText == null && newSearchText == null) {
                // same search
                return;
            }
            if (currentSearchText != null && currentSearchText.equals(newSearchText)) {
                // same search
                return;
            }
            // search new text
            mViewModel.getValue().filterListByText(query);
        }
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // An expanded search view is cleared and collapsed, and false is returned so the parent
        // does not handle this back press; otherwise true is returned.
        if (mSearchView != null && !mSearchView.isIconified()) {
            mSearchView.setQuery("", false);
            mSearchView.setIconified(true);
            return false;
        }
        return true;
    }
}
