/*
 * Shows the city lookup values in a list with sections, lets the user select one city or several,
 * and repeats the selected cities as tappable rows in a list header where a tap removes them.
 * onStart shows a progress bar and runs ListBuilderAsyncTask with NEW, which builds the adapter
 * off the main thread and posts setupSearchBar to it. Its onPostExecute then calls processFinish,
 * which attaches the adapter and the data set observer. List clicks change mSelectedValues and run
 * the task with UPDATE, which redraws the header through updateSelectedValuesLayout.
 * mAddOrRemoveRowState tells that redraw how far to move the scroll offset, and the observer
 * re-applies the checked rows after each adapter change.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.city.City;
import com.quanelor.data_old.city.CityKey;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.SearchLookupAlphaListFragBinding;
import com.alsavia.ui.common.AsyncResponse;
import com.alsavia.ui.common.CacheHelper;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.UIUtil;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Displays the city lookup values in a searchable section list, with the selected
 * cities shown in the list header.
 */
public class SearchLookupSearchableListFragment extends SearchLookupFragment implements AsyncResponse {

    /**
     * Values for mAddOrRemoveRowState; -1 means neither, and then updateSelectedValuesLayout
     * applies no scroll compensation.
     */
    private static final int STATE_ADD_ROW = 1;
    private static final int STATE_REMOVE_ROW = 2;

    /**
     * Set by the click and removal handlers just before the header is rebuilt, and read there to
     * pick the direction of the scroll shift; only a single-select replacement sets it back to -1.
     */
    private int mAddOrRemoveRowState = -1;
    /**
     * Pixel heights used to shift the scroll: a 1dp divider, the "selected" title row, and the
     * height of the last clicked list row, which stays 0 until a row is clicked.
     */
    private int mDividerHeight = 0;
    private int mMySelectionHeight = 0;
    private int mRowCityHeight = 0;


    /**
     * Created by the NEW task on a background thread, so it is null until that task has run once.
     */
    private LookupSearchableSectionCursorAdapter adapter;
    /**
     * Most recently started task; onDetach cancels it.
     */
    private ListBuilderAsyncTask mListBuilderAsyncTask = null;
    private ProgressBar mProgressBarPreload;
    private ListView mListView;
    /**
     * Recreated on every onStart and registered on the adapter in processFinish.
     */
    private ListDataSetObserver mObserver;
    private TextInputEditText mSearchFieldTextInputEditText;
    private TextInputLayout mSearchFieldTextInputLayout;
    private TextView mTextViewEmptyList;
    private ViewGroup mHeaderViewGroup;

    /**
     * Resolved lazily through Koin and used only for the accent colour of the header title.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    /**
     * Create a new {@link SearchLookupSearchableListFragment} instance
     */
    public static SearchLookupSearchableListFragment newInstance(final String code,
                                                                 final LookupSearchType lookupSearchType,
                                                                 final SearchMode searchMode) {
        // Defaults the index to 0.
        return newInstance(code, lookupSearchType, searchMode, 0);
    }

    /**
     * Create a new {@link SearchLookupSearchableListFragment} instance
     */
    public static SearchLookupSearchableListFragment newInstance(final String code,
                                                                 final LookupSearchType lookupSearchType,
                                                                 final SearchMode searchMode,
                                                                 final int index) {
        final SearchLookupSearchableListFragment fragment = new SearchLookupSearchableListFragment();
        SearchLookupFragment.newInstance(fragment, code, lookupSearchType, searchMode, index);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only CITY lookups are supported; any other type fails as soon as the fragment is
        // created.
        if (!LookupSearchType.CITY.equals(mLookupSearchType)) {
            throw new UnsupportedOperationException("Invalid lookup search type:" + mLookupSearchType);
        } else {
            mSearchCriterion = DefaultApp.getCitiesSearchCriterion();
        }

        // Seeds the selection from the callback's current criterion value only on first creation,
        // so a restored fragment does not add the values a second time.
        if (savedInstanceState == null) {
            mSelectedValues.addAll(UIUtil.getSelectedCityValues(mCallback.getSearchCriteriaListValue(code)));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View screen = SearchLookupAlphaListFragBinding.inflate(inflater, container, false).getRoot();

        mProgressBarPreload = screen.findViewById(R.id.progress_bar_preload);
        mSearchFieldTextInputEditText = screen.findViewById(R.id.searchFieldTextInputEditText);
        mSearchFieldTextInputLayout = screen.findViewById(R.id.searchFieldTextInputLayout);

        final GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor =
                KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();

        // The keyboard opens automatically only when the application config asks for it.
        if (getCurrentApplicationConfigInteractor.execute().isSoftKeyboardShownInCitySelection()) {
            UIUtil.showSoftKeyboard(mSearchFieldTextInputEditText);
        }

        mTextViewEmptyList = screen.findViewById(R.id.emptyListTextView);

        return screen;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        mCallback.updateUI(mSearchCriterion.getBaseSearchCriterionData().getLabel(), false, true);

        // Multiple choice mode lets checked flags mark every selected row; single-select mode
        // clears the other choices itself in onListItemClick.
        mListView = getListView();
        mListView.setItemsCanFocus(false);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setFastScrollEnabled(true);
        // Any touch on the list hides the keyboard, and returning false leaves the touch to the
        // list's normal handling.
        mListView.setOnTouchListener((v, event) -> {
            UIUtil.hideSoftKeyboard(mSearchFieldTextInputEditText);

            return false;
        });

        mHeaderViewGroup = (ViewGroup) requireActivity().getLayoutInflater().inflate(
                R.layout.search_lookup_alpha_list_header, mListView, false);

        // The header is added as not selectable and counts in getHeaderViewsCount, so every
        // ListView position is one ahead of the adapter position.
        mListView.addHeaderView(mHeaderViewGroup, null, false);

        // Converts 1dp to pixels for the divider height, which matches the divider views added in
        // updateSelectedValuesLayout.
        mDividerHeight = NumberExtensionFunctionsKt.getDpToPx(1.0F);
        mMySelectionHeight = requireActivity().getResources().getDimensionPixelOffset(R.dimen.
                search_lookup_alpha_list_section_row_height);

    }

    /**
     * Does nothing until the list is visible, which first happens in processFinish.
     */
    private void refreshFilterAndList() {
        if (mListView.isShown()) {
            // The filter runs asynchronously, so the count read by handleNoResultMessage below can
            // be stale; the observer checks again after the adapter reports a change.
            adapter.getFilter().filter(mSearchFieldTextInputEditText.getText());
            handleSelectedItemsVisibility(mSearchFieldTextInputEditText.getText().toString());
            handleNoResultMessage();
        }
    }

    /**
     * Handle the no result error message in the list.
     */
    private void handleNoResultMessage() {
        if (adapter.getCount() > 0) {
            mTextViewEmptyList.setVisibility(View.GONE);
        } else {

            mTextViewEmptyList.setVisibility(View.VISIBLE);

            mTextViewEmptyList.setText(getString(R.string.common_no_results));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mObserver = new ListDataSetObserver();

        // The list stays invisible until processFinish attaches the built adapter.
        mProgressBarPreload.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.INVISIBLE);
        mTextViewEmptyList.setVisibility(View.GONE);

        // Draws the header from the current selection before the list itself is built.
        updateSelectedValuesLayout();
        executeListBuilderAsyncTask(AsyncKey.NEW);
    }

    @Override
    public void onStop() {
        // Hides the keyboard only once the list has been set up, that is, when both the observer
        // and the adapter exist.
        if (mObserver != null && adapter != null) {
            final InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchFieldTextInputEditText.getWindowToken(), 0);
        }

        super.onStop();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // A task that is cancelled late still has its results ignored, because both of its
        // callbacks check isAdded.
        if (mListBuilderAsyncTask != null && !mListBuilderAsyncTask.isCancelled()) {
            mListBuilderAsyncTask.cancel(true);
        }
        mListBuilderAsyncTask = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Records this row's height, which the header redraw uses to shift the scroll position.
        mRowCityHeight = v.getHeight();
        // Removes the header from the index: with one header, ListView position 3 is adapter
        // position 2.
        final int adapterPosition = position - l.getHeaderViewsCount();
        // Section rows change nothing, but they still reach the onSelectionChanged call at the
        // end.
        if (!adapter.isSection(adapterPosition)) {
            final String value = adapter.getValue(adapterPosition);
            boolean actionDone = false;

            if (value == null) {
                //If the row has no value we don't do action and we only remove this click
                l.setItemChecked(position, false);
                mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
                return;
            }

            // A row the adapter already marks as selected is deselected, whether the lookup is
            // single-select or multi-select.
            if (adapter.isSelectedItem(adapterPosition)) {
                mSelectedValues.remove(value);
                mAddOrRemoveRowState = STATE_REMOVE_ROW;
                executeListBuilderAsyncTask(AsyncKey.UPDATE);
                mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
                return;
            }


            // Multi-select toggles the value, and it adds a value only when isMaxReachedHandled
            // returns false; the header is redrawn only if the selection actually changed.
            if (mSearchCriterion.getLookupParams() != null && mSearchCriterion.getLookupParams().isMultiSelect()) {
                if (mSelectedValues.contains(value)) {
                    mSelectedValues.remove(value);
                    mAddOrRemoveRowState = STATE_REMOVE_ROW;
                    actionDone = true;
                } else if (!isMaxReachedHandled(position)) {
                    mSelectedValues.add(value);
                    mAddOrRemoveRowState = STATE_ADD_ROW;
                    actionDone = true;
                }
                if (actionDone) {
                    executeListBuilderAsyncTask(AsyncKey.UPDATE);
                }
            } else {
                // Single-select replaces the selection; a click on the value already selected
                // changes nothing here.
                if (!mSelectedValues.contains(value)) {
                    // The first pick adds both a header row and the title, so the scroll is
                    // compensated; swapping one city for another keeps the header height, so -1
                    // skips the shift.
                    mAddOrRemoveRowState = mSelectedValues.isEmpty() ? STATE_ADD_ROW : -1;
                    l.clearChoices();
                    mSelectedValues.clear();
                    mSelectedValues.add(value);
                    executeListBuilderAsyncTask(AsyncKey.UPDATE);
                }
            }
        }
        mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
    }

    /**
     * Rebuilds the checked flags from mSelectedValues, adding the header count to each adapter
     * position. The observer calls it after every adapter change because filtering moves the rows.
     */
    public void resetUIChoices() {
        if (mListView != null) {
            mListView.clearChoices();
            for (String value : mSelectedValues) {
                int pos = adapter.getPositionsFromValue(value);
                mListView.setItemChecked(pos + mListView.getHeaderViewsCount(), true);
            }
            mCallback.onSelectionChanged(mSearchCriterion, mSelectedValues.size());
        }
    }

    /**
     * Init the async task
     */
    private void executeListBuilderAsyncTask(final AsyncKey _key) {
        // Starts a new task on every call; the previous reference is overwritten, not cancelled.
        mListBuilderAsyncTask = new ListBuilderAsyncTask();
        mListBuilderAsyncTask.execute(_key.getKey());
    }


    @Override
    public void processFinish() {
        // Runs on the main thread, and only after a NEW build. The observer is registered before
        // notifyDataSetChanged, so that notification already triggers resetUIChoices and the
        // empty-result check.
        setListAdapter(adapter);
        adapter.registerDataSetObserver(mObserver);
        mProgressBarPreload.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        refreshFilterAndList();
    }

    /**
     * Key of the async task to manage the action. Update is for UI update (<b>UI Thread required<b/>) after selection click.
     * New is to build the data of the UI (<b>Job Thread required<b/>).
     */
    public enum AsyncKey {
        /**
         * Each key is the constant's name, for example "NEW", and it is passed as the task's only
         * parameter.
         */
        NEW, UPDATE;

        private final String key;

        AsyncKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Async task to manage the adapter listview by a job thread.
     */
    public class ListBuilderAsyncTask extends AsyncTask<String, Void, String> {

        public AsyncResponse delegate = SearchLookupSearchableListFragment.this;


        @Override
        protected String doInBackground(final String... params) {
            // A detached fragment skips the work, but the key is still returned.
            if (SearchLookupSearchableListFragment.this.getActivity() != null
                    && SearchLookupSearchableListFragment.this.isAdded()) {
                if (params[0].equals(AsyncKey.NEW.getKey())) {
                    // The adapter is built here, off the main thread. setupSearchBar is posted to
                    // the main thread because it touches views and reads the new adapter's count.
                    adapter = new LookupSearchableSectionCursorAdapter(getActivity(), mLookupSearchType);
                    requireActivity().runOnUiThread(SearchLookupSearchableListFragment.this::setupSearchBar);
                } else if (params[0].equals(AsyncKey.UPDATE.getKey())) {
                    // UPDATE does no background work; it only posts the header redraw to the main
                    // thread.
                    requireActivity().runOnUiThread(SearchLookupSearchableListFragment.this::updateSelectedValuesLayout);
                }
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(final String result) {
            // Only a NEW run ends in processFinish, and only while the fragment is still added.
            if (getActivity() != null && isAdded() && result.equals(AsyncKey.NEW.getKey())) {
                delegate.processFinish();
            }
            super.onPostExecute(result);
        }
    }

    private class ListDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // Skipped once the fragment is detached from its activity.
            if (getActivity() != null) {
                resetUIChoices();
                handleNoResultMessage();
            }
        }
    }

    /**
     * Handles a tap on a header row by redrawing the header directly instead of through the task,
     * then unchecking the matching list row, offset by the header count.
     */
    private void removeSelectedCity(City city) {
        mSelectedValues.remove(city.getKey().getValue());
        mAddOrRemoveRowState = STATE_REMOVE_ROW;
        updateSelectedValuesLayout();
        int pos = adapter.getPositionsFromValue(city.getKey().getValue());
        mListView.setItemChecked(pos + mListView.getHeaderViewsCount(), false);
        adapter.notifyDataSetChanged(false);
    }

    /**
     * Get header view section title for the selected values.
     */
    private View getMySelectionsTitleView(LinearLayout layout) {
        // The title uses the section row layout and the branding accent colour.
        final View screen = requireActivity().getLayoutInflater().inflate(R.layout.search_lookup_alpha_list_section_item, layout,
                false);

        TextView labelView = screen.findViewById(R.id.labelTextView);
        labelView.setTextColor(colorProvider.getValue().getAccentColor());
        labelView.setText(R.string.common_selected_title);

        return screen;
    }

    /**
     * Selected rows are shown only while the search query is empty; during a search the header is
     * emptied.
     */
    private void handleSelectedItemsVisibility(String query) {
        if (TextUtils.isEmpty(query)) {
            updateSelectedValuesLayout();
        } else {
            LinearLayout layout = mHeaderViewGroup.findViewById(R.id.header_layout);
            layout.removeAllViews();
            mHeaderViewGroup.requestLayout();
        }
    }

    private void updateSelectedValuesLayout() {
        // The whole rebuild is skipped while the search field holds text, so the header stays as
        // handleSelectedItemsVisibility left it.
        if (TextUtils.isEmpty(mSearchFieldTextInputEditText.getText())) {
            LinearLayout layout = mHeaderViewGroup.findViewById(R.id.header_layout);
            // The header is rebuilt from scratch each time, with the title first, then one row per
            // selected city in label order.
            layout.removeAllViews();
            if (mSelectedValues != null) {
                if (mSelectedValues.size() > 0) {
                    layout.setVisibility(View.VISIBLE);
                    layout.addView(getMySelectionsTitleView(layout));
                } else {
                    layout.setVisibility(View.GONE);
                }

                List<City> citys = getSortedSelectedValues();
                int index = 0;
                for (final City city : citys) {
                    LinearLayout rowLayoutInflated = (LinearLayout) requireActivity().getLayoutInflater().
                            inflate(R.layout.search_lookup_list_item, layout, false);

                    rowLayoutInflated.setClickable(true);
                    rowLayoutInflated.setBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.cities_list_row_background_selected));

                    // Tapping a selected row removes that city from the selection.
                    rowLayoutInflated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeSelectedCity(city);
                        }
                    });
                    TextView labelView = rowLayoutInflated.findViewById(R.id.labelTextView);
                    labelView.setText(city.getLabel());
                    layout.addView(rowLayoutInflated);

                    if (index < mSelectedValues.size() - 1) { // no divider on the last item
                        View divider = new View(getActivity());
                        LinearLayout.LayoutParams params;

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mDividerHeight);
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(requireActivity().getResources().getColor(R.color.white));

                        layout.addView(divider);
                    }

                    index++;
                }

                layout.requestLayout();
                // keep the list in place when a selected row is added to or removed from the header
                if (mListView.getFirstVisiblePosition() == 0 && (mAddOrRemoveRowState == STATE_ADD_ROW ||
                        mAddOrRemoveRowState == STATE_REMOVE_ROW)) {
                    // Reads the first visible position and its pixel offset, so that after the
                    // header changes size the same rows stay in place on screen.
                    int index1 = mListView.getFirstVisiblePosition();
                    View v = mListView.getChildAt(0);
                    // This is the first child's top relative to the list padding, or 0 when no
                    // child exists yet.
                    int top = (v == null) ? 0 : (v.getTop() - mListView.getPaddingTop());

                    // Example: with a 48px row and a 3px divider, adding a row moves top up by 51.
                    // If this was the first selection (one city), the title appeared too, so its
                    // height is also subtracted. Removal reverses this, and an emptied header also
                    // drops the title height.
                    if (mAddOrRemoveRowState == STATE_ADD_ROW) {
                        top -= mRowCityHeight + mDividerHeight;
                        if (citys.size() <= 1) {
                            top -= mMySelectionHeight;
                        }
                    } else {
                        top += mRowCityHeight + mDividerHeight;
                        if (citys.size() == 0) {
                            top += mMySelectionHeight;
                        }
                    }
                    // Restores the first visible item at the adjusted offset.
                    mListView.setSelectionFromTop(index1, top);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds City objects from the stored keys, with labels taken from CacheHelper, and returns an
     * empty list when nothing is selected.
     */
    private List<City> getSortedSelectedValues() {
        List<City> citys = new ArrayList<City>();
        if (mSelectedValues != null && mSelectedValues.size() > 0) {
            for (String value : mSelectedValues) {
                citys.add(new City(new CityKey(value), CacheHelper.getInstance().getCityLabel(value),
                        new ArrayList<>()));
            }
            Collections.sort(citys, new Comparator<City>() {
                @Override
                public int compare(City lhs, City rhs) {
                    // NFD decomposition followed by removing combining marks makes accents
                    // irrelevant, so "Évry" compares as "Evry", and the comparison then ignores
                    // case.
                    String lhsLabel = Normalizer.normalize(lhs.getLabel(), Normalizer.Form.NFD).
                            replaceAll("\\p{InCombiningDiacriticalMarks}", "");
                    String rhsLabel = Normalizer.normalize(rhs.getLabel(), Normalizer.Form.NFD).
                            replaceAll("\\p{InCombiningDiacriticalMarks}", "");
                    return lhsLabel.compareToIgnoreCase(rhsLabel);
                }
            });
        }

        return citys;
    }

    private void setupSearchBar() {
        // The search bar appears only when the adapter has 50 or more rows; smaller lists are
        // never filtered by text.
        if (adapter.getCount() < 50) {
            mSearchFieldTextInputLayout.setVisibility(View.GONE);
        } else {
            mSearchFieldTextInputLayout.setVisibility(View.VISIBLE);

            mSearchFieldTextInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Each edit re-filters the list and updates the header and the empty message.
                    refreshFilterAndList();
                }
            });
        }
    }
}
