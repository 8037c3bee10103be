package com.alsavia.ui.search;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.core_old.CloneUtil;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.autocompletegroup.Emplacement;
import com.quanelor.data.autocompletegroup.Place;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingcategory.ListingCategoryKeyKt;
import com.quanelor.data.listing.listingstatus.ListingStatus;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupKt;
import com.quanelor.data.listing.listingstatus.ListingStatusKt;
import com.quanelor.data.location.LatLng;
import com.quanelor.data.location.LatLngBounds;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.search.criterion.LookupParams;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor;
import com.quanelor.interactor_old.listing.listingstatus.GetDefaultListingStatusGroupsInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.quanelor.interactor_old.refvalues.listingcategory.GetDefaultListingCategoriesInteractor;
import com.quanelor.interactor_old.search.lastsearch.config.IsStartWithNewSearchInteractor;
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusGroupToLookupSearchKeyInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor;
import com.quanelor.interactor_old.utility.SuggestionUtils;
import com.quanelor.localdatasource_old.search.suggestion.emplacement.GetEmplacementGroupLocalDataSourceImpl;
import com.quanelor.localdatasource_old.utility.JsonJavaMapper;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.LatLngBoundsMapper;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.EmplacementGetListingsCriteriaMapper;
import com.alsavia.BaseDefaultApp;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.CacheHelper;
import com.alsavia.ui.common.SearchCriteriaFormat;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.SearchModeExtensionFunctionsKt;
import com.alsavia.ui.search.results.SearchResultsActivity;
import com.alsavia.ui.search.suggestion.SearchSuggestionActivity;
import com.alsavia.ui.search.suggestion.SearchSuggestionReadOnlyFragment;
import com.alsavia.ui.utils.AutoCompleteEnabledState;
import com.alsavia.ui.utils.SavedSearchUtil;
import com.alsavia.ui.utils.SearchCriteriaUtil;
import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * Activity that displays the forms that allow the user
 * to search for listings
 *
 * Depending on the context in which the activity was launched,
 * shows the advanced search form, map filters form or favorite filters form.
 *
 * This activity displays fragments, one for the main criteria selection
 * and a second for the extra criteria selection and a third for lookup list selection
 *
 * There is no dependency between the child fragments.
 * This activity take care of shared data and actions
 *
 */
public class SearchActivity extends BaseAppCompatActivity implements SearchMainCriteriaFragment.OnSearchMainFragmentEventListener, BaseDatePickerDialogFragment.OnDatePickerDialogFragmentEventListener, NumberFieldDialogListener, SearchSuggestionReadOnlyFragment.OnFragmentEventListener {

    public static final int MIN_SEARCH_FILTER_NUMBER = 50;
    private static final String CURRENT_FRAGMENT_TAG = "CURRENT_FRAGMENT_TAG";
    private static final String AUTOCOMPLETE_FRAGMENT_TAG = "AUTOCOMPLETE_FRAGMENT_TAG";
    private static final int REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS = 100;
    private static final int REQUEST_CODE_SHOW_SEARCH_RESULTS = 101;

    /**
     * The statuses of the last search, to restore when the search
     * is no longer for listings only
     */
    private ArrayList<String> mRealStatusesFromLastSearchToRestore = null;

    /**
     * The search mode to apply
     * The default search mode is ADVANCED, modified upon construction by an external request
     */
    private SearchMode mSearchMode = SearchMode.ADVANCED;

    /**
     * The search criteria, when the screen was launched.
     */
    private Map<String, Object> mInitialSearchCriteria;

    /**
     * The current search criteria, updated by the active form
     */
    private Map<String, Object> mCurrentSearchCriteria;

    /**
     * The current search criteria, when the screen was launched
     */
    private Map<String, Object> mCurrentSearchCriteriaOnInit;

    /**
     * Action bar of this activity. May be null.
     */
    private ActionBar mActionBar;

    /**
     * Fragment manager to manage the currently loaded fragment
     */
    private FragmentManager mFragmentMgr;

    /**
     * Last selected main criteria tab.
     */
    private String mMainCriteriaSelectedTab;

    /**
     * True if in the search criteria refine process
     */
    private boolean mIsInSearchCriteriaRefine = false;

    /**
     * If true, the autocomplete is opened as soon as the activity is created.
     *
     * @see #onCreate(Bundle)
     * @see #openSearchSuggestionActivity()
     */
    private boolean mMustFocusOnAutoCompleteListingsField = false;
    // Search view and button bar
    private LinearLayout mSearchButtonBar;
    private Button mResetButton;
    private Button mSearchButton;


    // Fragments
    private Fragment mCurrentFragment = null;

    /**
     * Maximum cities and areas selection qty
     * 0 if there is no maximum, number otherwise
     */
    private int mMaximumCitiesAreaSelectionQty;
    private AppToast mMaximumSelectionReachedToast = null;


    /**
     * Initialize the activity's internal components
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The null bundle stops the fragment manager from recreating the old fragments and their
        // back stack. The real savedInstanceState is still passed to initSearchMode below, which
        // restores the criteria maps and builds a fresh main criteria fragment. An open lookup
        // list is therefore not restored after recreation.
        super.onCreate(null); // Prevent the state restoration of the fragments
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mFragmentMgr = getSupportFragmentManager();

        mMaximumCitiesAreaSelectionQty = SettingsHelper.getLimitMaxSearchMunicipalities();

        ((FrameLayout) findViewById(R.id.search_fragment_container)).setVisibility(View.VISIBLE);

        mSearchButtonBar = (LinearLayout) findViewById(R.id.search_button_bar);
        mResetButton = (Button) findViewById(R.id.resetSearchFieldsButton);
        mSearchButton = (Button) findViewById(R.id.submitSearchButton);

        mActionBar = getSupportActionBar();


        // Initialize from saved search criteria
        initSearchMode(savedInstanceState, false);

        initSearchBarButtons();

        if (mMustFocusOnAutoCompleteListingsField) {
            // The flag is cleared before opening, so the suggestion screen opens only once even
            // though the flag is part of the saved state.
            mMustFocusOnAutoCompleteListingsField = false; //the focus must be request only on specific case
            openSearchSuggestionActivity();
        }
    }

    /**
     * Hook up listeners for button bar buttons
     */
    private void initSearchBarButtons() {
        mResetButton.setOnClickListener(view -> reset());
        mSearchButton.setOnClickListener(view -> search());
    }

    private void reset() {
        final String initialViewport;

        // Keep the current viewport of the map
        if (SearchMode.MAP.equals(mSearchMode)) {
            // In MAP mode the viewport survives a reset, so clearing the filters does not move the
            // map.
            initialViewport = DataUtil.getValueOrEmpty(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()));
        } else {
            initialViewport = null;
        }

        // Reset the initial search criteria, so they can be reloaded
        if (SearchMode.ADVANCED.equals(mSearchMode)) {
            // Only ADVANCED mode forgets the criteria it was launched with. Other modes reset back
            // to them.
            mInitialSearchCriteria = new HashMap<>();
        }

        setDefaultInitialListingStatus();
        setDefaultListingCategory();
        mCurrentSearchCriteria = CloneUtil.deepClone(mInitialSearchCriteria);

        //never clear the viewport, even when clearing a map filter
        if (!TextUtils.isEmpty(initialViewport)) {
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.VIEWPORT.getKey(), initialViewport);
        }
        // The snapshot is taken again so that a reset counts as the new baseline for the back
        // confirmation.
        mCurrentSearchCriteriaOnInit = CloneUtil.deepClone(mCurrentSearchCriteria);

        // In MAP mode without the start with new search setting, the reset criteria, viewport
        // included, replace the stored last search instead of clearing it.
        clearLastSearchCriteria();
        setDefaultDynamicCriterias();

        // The autocomplete bar holds its own copy of the emplacements, so it has to be reset
        // separately.
        SearchSuggestionReadOnlyFragment autocomplete = (SearchSuggestionReadOnlyFragment) getSupportFragmentManager().findFragmentByTag(AUTOCOMPLETE_FRAGMENT_TAG);
        if (autocomplete != null) {
            autocomplete.reset();
        }
        notifySearchCriteriaFragmentRefreshNeeded();
    }

    private void search() {
        // Dismiss the keyboard
        UIUtil.hideSoftKeyboard(getCurrentFocus());
        if (!isValidSearchCrit()) {
            return;
        }
        logSearchEvent();

        // In refine mode the caller gets the criteria back instead of a new results screen being
        // opened.
        if (mIsInSearchCriteriaRefine) {
            finishWithCurrentSearchCriteria(null);
        } else if (mCurrentFragment instanceof SearchMoreCriteriaFragment) {
            // The more criteria fragment is popped before the results open, so coming back shows
            // the main criteria. mCurrentFragment is looked up again because the pop has changed
            // it.
            mFragmentMgr.popBackStackImmediate();
            mCurrentFragment = mFragmentMgr.findFragmentByTag(CURRENT_FRAGMENT_TAG);

            showSearchResultsActivity();
        } else {
            showSearchResultsActivity();
        }
    }

    private void finishWithCurrentSearchCriteria(Object placeOrEmplacement) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ResultExtraKey.REFINE_SEARCH_CRITERIA.getKey(), (Serializable) mCurrentSearchCriteria);

        // The statuses to restore are returned only when an autocomplete listing search has
        // replaced them.
        if (mRealStatusesFromLastSearchToRestore != null) {
            resultIntent.putStringArrayListExtra(ResultExtraKey.REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey(), mRealStatusesFromLastSearchToRestore);
        }

        if (placeOrEmplacement instanceof Place) {
            IntentExtensionFunctionKt.putPlace(
                    resultIntent,
                    ResultExtraKey.REFINE_SEARCH_PLACE_SELECTION.getKey(),
                    (Place) placeOrEmplacement);
        } else if (placeOrEmplacement instanceof Emplacement) {
            IntentExtensionFunctionKt.putEmplacement(
                    resultIntent,
                    ResultExtraKey.REFINE_SEARCH_EMPLACEMENT_SELECTION.getKey(),
                    (Emplacement) placeOrEmplacement);
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void logSearchEvent() {
        // Every mode other than ADVANCED is logged as a MAP search.
        SearchTypeTrackerEvent event = mSearchMode == SearchMode.ADVANCED ? SearchTypeTrackerEvent.ADVANCED : SearchTypeTrackerEvent.MAP;

        BaseDefaultApp.getTrackerControllerDispatcher().onSearchEvent(event);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.search_main;
    }

    /**
     * Force the {@link SearchCriteriaFragment} pointed by {@link #mCurrentFragment} to refresh
     */
    private void notifySearchCriteriaFragmentRefreshNeeded() {
        if (mCurrentFragment instanceof SearchCriteriaFragment) {
            ((SearchCriteriaFragment) mCurrentFragment).notifyRefreshNeeded();
        }
    }

    /**
     * Setup the actionbar of the search page
     * @param title The title to show in the action bar
     * @param showUpHome Indicate (if true) if the UP HOME button shows the menu or the "previous/cancel" icon
     */
    private void setupSearchActionBar(String title, boolean showUpHome) {
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(true);
        }
        setToolbarTitle(title);
        setToolbarHomeIcon(showUpHome);
    }

    /**
     * Initialize the search mode and the search criteria from the intent
     * or the saved instance state, then show the main criteria
     */
    private void initSearchMode(Bundle savedInstanceState, boolean addToBackStack) {
        mSearchButtonBar.setVisibility(View.VISIBLE);

        initFromBundle();
        if(savedInstanceState == null) {
            mInitialSearchCriteria = initMapIfNull(mInitialSearchCriteria);
            // The last search is restored only when the caller gave no initial criteria. Defaults
            // are then applied to the initial map, and the current map falls back to a deep copy
            // of it.
            if (mInitialSearchCriteria.isEmpty()) {
                // If there is no initial search criteria, try restore the last current search criteria
                mCurrentSearchCriteria = getLastSearchCriteria();
            }
            setupInitialSearchCriteriaDefaultValues();

            if (mCurrentSearchCriteria == null || mCurrentSearchCriteria.isEmpty()) {
                // if there is no current search criteria, initialize it from the initial search criteria
                mCurrentSearchCriteria = CloneUtil.deepClone(mInitialSearchCriteria);
            }
            // This fills in only the dynamic criteria that have no value, so values restored from
            // the last search are kept.
            setDefaultDynamicCriterias();
        } else {
            initFromSavedInstanceState(savedInstanceState);
        }


        // Both the intent and the saved state may leave these maps null.
        mInitialSearchCriteria = initMapIfNull(mInitialSearchCriteria);
        // This snapshot is the baseline for the unsaved changes check in onBackPressed in MAP
        // mode, and for detecting new emplacements from the autocomplete.
        mCurrentSearchCriteriaOnInit = CloneUtil.deepClone(mCurrentSearchCriteria);
        mCurrentSearchCriteria = initMapIfNull(mCurrentSearchCriteria);


        // In refine mode, only ADVANCED shows the complete criteria form.
        showMainCriteria(addToBackStack, mustShowAllCriteria());

    }

    private boolean mustShowAllCriteria() {
        return !mIsInSearchCriteriaRefine || SearchMode.ADVANCED.equals(mSearchMode);
    }

    /**
     * Set the default value to the initial search criteria
     * depending on the search mode
     */
    private void setupInitialSearchCriteriaDefaultValues() {
        // Every initial criteria map carries the address count flag. This key is also removed from
        // the current criteria when a listing-only search starts.
        mInitialSearchCriteria.put(GetListingsCommon.RequestKey.INCLUDE_ADDRESS_COUNT.getKey(), BinaryValue.TRUE.getKey());
        setDefaultInitialListingStatus();
        setDefaultListingCategory();
    }


    /**
     * Extract the values passed from the Intent
     */
    private void initFromBundle() {
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(IntentKey.SEARCHMODE.getKey())) {
                mSearchMode = BundleExtentionFunctionKt.getSearchMode(extras, IntentKey.SEARCHMODE.getKey());
            }

            if (extras.containsKey(IntentKey.IS_REFINE_FORM.getKey())) {
                mIsInSearchCriteriaRefine = extras.getBoolean(IntentKey.IS_REFINE_FORM.getKey(), false);
            }

            if (extras.containsKey(IntentKey.INITIAL_SEARCH_CRITERIA.getKey())) {
                mInitialSearchCriteria = (Map<String, Object>) extras.getSerializable(IntentKey.INITIAL_SEARCH_CRITERIA.getKey());
            }

            if (extras.containsKey(IntentKey.CURRENT_SEARCH_CRITERIA.getKey())) {
                mCurrentSearchCriteria = (Map<String, Object>) extras.getSerializable(IntentKey.CURRENT_SEARCH_CRITERIA.getKey());
            }

            mMustFocusOnAutoCompleteListingsField = extras.getBoolean(IntentKey.MUST_FOCUS_ON_AUTO_COMPLETE_LISTINGS_FIELD.getKey(), false);
            mRealStatusesFromLastSearchToRestore = extras.getStringArrayList(IntentKey.REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey());
        }
    }

    private void initFromSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mInitialSearchCriteria = (Map<String, Object>) savedInstanceState.getSerializable(SavedInstanceKey.INITIAL_SEARCH_CRITERIA.getKey());
            mCurrentSearchCriteria = (Map<String, Object>) savedInstanceState.getSerializable(SavedInstanceKey.CURRENT_SEARCH_CRITERIA.getKey());

            mMustFocusOnAutoCompleteListingsField = savedInstanceState.getBoolean(SavedInstanceKey.MUST_FOCUS_ON_AUTO_COMPLETE_LISTINGS_FIELD.getKey(), false);
            mRealStatusesFromLastSearchToRestore = savedInstanceState.getStringArrayList(SavedInstanceKey.REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey());
        }
    }

    /**
     * Return the given map, or a new empty map if it is null.
     *
     * @param  mapSearchCriteria the map to initialize if null
     */
    private Map<String, Object> initMapIfNull(Map<String, Object> mapSearchCriteria) {
        if (mapSearchCriteria == null) {
            return new HashMap<>();
        } else {
            return mapSearchCriteria;
        }
    }

    /**
     * Make sure the search criteria contains at least one criterion to search on,
     * shows an error message otherwise
     *
     * @return True if the search criteria can be used in a search action
     */
    private boolean isValidSearchCrit() {
        if (mCurrentSearchCriteria == null || mCurrentSearchCriteria.size() <= 0) {
            // continue to error message
        } else {
            // Any location, identifier or listing ownership criterion is enough to search,
            // whatever tab is selected.
            if (getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.VIEWPORT.getKey()).length() > 0
                    || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.RADIUS.getKey()).length() > 0
                    || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.POLYGON.getKey()).length() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.CITY.getKey()).size() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.AREA.getKey()).size() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.NO_MLS.getKey()).size() > 0
                    || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.MY_LISTINGS.getKey()).length() > 0
                    || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.MY_TEAM_LISTINGS.getKey()).length() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.IDS.getKey()).size() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.AGENT_BOARD_IDS.getKey()).size() > 0
                    || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.RANDOM.getKey()).length() > 0
                    || getSearchCriteriaListValue(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey()).size() > 0) {
                return true;
            }

            // Cities and areas count only when their tab is selected. A street value counts on its
            // own, but the city limit is still checked.
            ArrayList<String> values = getSearchCriteriaListValue(GetListingsCommon.RequestKey.CITY_AREA.getKey());

            if ((GetListingsCommon.RequestKey.CITY_AREA.getKey().equals(mMainCriteriaSelectedTab) && values.size() > 0) || getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.STREET.getKey()).length() > 0) {

                // A limit of 0 means there is no limit. For example, with a limit of 5 and 6
                // cities or areas selected, the toast is shown and the search is refused.
                if (mMaximumCitiesAreaSelectionQty > 0 && values.size() > mMaximumCitiesAreaSelectionQty) {
                    onMaximumSelectionReached();
                    return false;
                }
                return true;
            }

            // Without a location, any main criterion with a value makes the search valid.
            for (SearchCriterion criterion : DefaultApp.getMainSearchCriteria()) {
                if (criterion.getType() == SearchCriterionType.LOOKUP) {
                    if (getExtraSearchCriteriaListValue(criterion.getBaseSearchCriterionData().getCode()).size() > 0) {
                        return true;
                    }
                } else {
                    if (getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode()).length() > 0) {
                        return true;
                    }
                }
            }
        }


        // On the city and area tab the error names the missing criterion with the app's
        // municipality label, in lower case.
        if (GetListingsCommon.RequestKey.CITY_AREA.getKey().equals(mMainCriteriaSelectedTab)) {
            GetAppLabelInteractor getAppLabelInteractor = (GetAppLabelInteractor) inject(GetAppLabelInteractor.class).getValue();
            String cityLabel = getAppLabelInteractor.execute(LabelKey.MUNICIPALITY).getLabel().toLowerCase();
            AppToast.makeText(this, getString(R.string.search_error_missing_city_criteria, cityLabel), Toast.LENGTH_SHORT).show();
        } else {
            AppToast.makeText(this, R.string.search_error_missing_criteria, Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    /**
     * Get last current search criteria or null.
     *
     * @return last current (or null) search criteria map
     */
    private Map<String, Object> getLastSearchCriteria() {
        IsStartWithNewSearchInteractor isStartWithNewSearchInteractor = (IsStartWithNewSearchInteractor) inject(IsStartWithNewSearchInteractor.class).getValue();
        // The start with new search setting, per mode, turns off restoring the last search.
        if (isStartWithNewSearchInteractor.execute(mSearchMode)) {
            return null;
        } else {
            Map<String, Object> lastMapSearchCriteria = SearchModeExtensionFunctionsKt.getLastSearchCriteria(mSearchMode);
            // A stored search is reused only for ADVANCED outside refine, or for MAP.
            if (lastMapSearchCriteria != null && ((SearchMode.ADVANCED.equals(mSearchMode) && !mIsInSearchCriteriaRefine) || SearchMode.MAP.equals(mSearchMode))) {

                // The viewport is only kept for the map search
                if (!SearchMode.MAP.equals(mSearchMode)) {
                    // A viewport is meaningful only for the map, so it is removed from the
                    // returned map.
                    lastMapSearchCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
                }

                return lastMapSearchCriteria;
            } else {
                return null;
            }
        }
    }

    /**
     * Save last current search criteria
     */
    private void saveLastSearchCriteria() {
        IsStartWithNewSearchInteractor isStartWithNewSearchInteractor = (IsStartWithNewSearchInteractor) inject(IsStartWithNewSearchInteractor.class).getValue();
        // The last search is saved on every change, except in MAP mode with start with new search.
        if(!(SearchMode.MAP.equals(mSearchMode) && isStartWithNewSearchInteractor.execute(mSearchMode))) {
            SearchModeExtensionFunctionsKt.updateLastSearchCriteria(mSearchMode, mCurrentSearchCriteria);
        }
    }

    private void clearLastSearchCriteria() {
        IsStartWithNewSearchInteractor isStartWithNewSearchInteractor = (IsStartWithNewSearchInteractor) inject(IsStartWithNewSearchInteractor.class).getValue();
        // Same condition as saveLastSearchCriteria, negated: MAP without start with new search
        // keeps the reset criteria, and every other case clears them.
        if((SearchMode.MAP.equals(mSearchMode) && !isStartWithNewSearchInteractor.execute(mSearchMode))) {
            SearchModeExtensionFunctionsKt.updateLastSearchCriteria(mSearchMode, mCurrentSearchCriteria);
        } else {
            SearchModeExtensionFunctionsKt.clearLastSearchCriteria(mSearchMode);
        }
    }

    /**
     * Set the default value to all the dynamic criteria.
     * If there is already a value for a criterion, keep it.
     */
    private void setDefaultDynamicCriterias() {
        for (SearchCriterion criteria : DefaultApp.getMainSearchCriteria()) {
            setDefaultValue(criteria);
        }

        for (SearchCriterion criteria : DefaultApp.getMainBottomSearchCriteria()) {
            setDefaultValue(criteria);
        }

        for (SearchCriterion criteria : DefaultApp.getAdvancedSearchCriteria()) {
            setDefaultValue(criteria);
        }
    }

    /**
     * Set the default initial listing status to the initial search criteria.
     */
    private void setDefaultInitialListingStatus() {
        // FAVORITES gets no default status in the initial criteria, although its current criteria
        // can still receive defaults through setDefaultCurrentListingStatus.
        if (SearchMode.FAVORITES.equals(mSearchMode)) {
            // No default status for the favorites
            mInitialSearchCriteria.remove(GetListingsCommon.RequestKey.STATUSES.getKey());
        } else {
            setDefaultListingStatus(mInitialSearchCriteria);
        }
    }

    private void setDefaultCurrentListingStatus() {
        setDefaultListingStatus(mCurrentSearchCriteria);
    }

    private void setDefaultListingStatus(Map<String, Object> initialOrCurrentSearchCriteria) {
        List<String> defaultListingStatuses = getDefaultListingStatusValues();

        // An empty default list leaves any existing statuses in place instead of clearing them.
        if (defaultListingStatuses.size() > 0) {
            initialOrCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), defaultListingStatuses);
        }
    }

    private List<String> getDefaultListingStatusValues() {
        List<String> statuses;

        // Modes other than those listed get no default statuses.
        if (SearchMode.MAP.equals(mSearchMode) || SearchMode.ADVANCED.equals(mSearchMode) || SearchMode.FAVORITES.equals(mSearchMode)) {
            statuses = getSearchDefaultListingStatusValues();
        } else if (SearchMode.MY_LISTINGS.equals(mSearchMode)) {
            statuses = getMyListingDefaultListingStatusValues();
        } else {
            statuses = new ArrayList<>();
        }

        return statuses;
    }

    private List<String> getSearchDefaultListingStatusValues() {
            GetDefaultListingStatusGroupsInteractor getDefaultListingStatusGroupsInteractor = (GetDefaultListingStatusGroupsInteractor) inject(GetDefaultListingStatusGroupsInteractor.class).getValue();
            List<ListingStatusGroup> defaultListingStatusGroups = getDefaultListingStatusGroupsInteractor.execute(mSearchMode);
            TranslateStatusGroupToLookupSearchKeyInteractor translateStatusGroupToLookupSearchKeyInteractor = (TranslateStatusGroupToLookupSearchKeyInteractor) inject(TranslateStatusGroupToLookupSearchKeyInteractor.class).getValue();
            return translateStatusGroupToLookupSearchKeyInteractor.execute(defaultListingStatusGroups);
    }

    private List<String> getMyListingDefaultListingStatusValues() {
        GetMyListingDefaultStatusesInteractor getMyListingDefaultStatusesInteractor = (GetMyListingDefaultStatusesInteractor) inject(GetMyListingDefaultStatusesInteractor.class).getValue();
        List<ListingStatus> selectedStatuses = getMyListingDefaultStatusesInteractor.execute();
        TranslateStatusKeyToLookupKeyInteractor translateStatusKeyToLookupKeyInteractor = (TranslateStatusKeyToLookupKeyInteractor) inject(TranslateStatusKeyToLookupKeyInteractor.class).getValue();
        return translateStatusKeyToLookupKeyInteractor.execute(ListingStatusKt.toKeys(selectedStatuses));
    }

    /**
     * Set the default listing category to the initial search criteria
     * If there is no default value to set, the initial one will not be modified
     */
    private void setDefaultListingCategory() {
        GetDefaultListingCategoriesInteractor getDefaultListingCategoriesInteractor = (GetDefaultListingCategoriesInteractor) inject(GetDefaultListingCategoriesInteractor.class).getValue();
        List<ListingCategoryKey> listingCategoryKeys = getDefaultListingCategoriesInteractor.execute();

        // An empty default list leaves the category as it is.
        if (listingCategoryKeys.size() > 0) {
            final SearchCriterion typeCriterion = DefaultApp.getListingTypeSearchCriterion(getResources());
            List<String> items = ListingCategoryKeyKt.toValues(listingCategoryKeys);
            mInitialSearchCriteria.put(typeCriterion.getBaseSearchCriterionData().getCode(), items);
        }
    }

    /**
     * Set the default value of the specified criterion
     *
     * @param criteria the criterion to set the default value of
     */
    private void setDefaultValue(SearchCriterion criteria) {
        // Only criteria without a current value receive their default. A null default sets
        // nothing.
        if ((criteria.getType() == SearchCriterionType.FREE_TEXT
                || criteria.getType() == SearchCriterionType.LOOKUP
                || criteria.getType() == SearchCriterionType.NUMBER
                || criteria.getType() == SearchCriterionType.DATE
                || criteria.getType() == SearchCriterionType.CHECKBOX) && DataUtil.isEmpty(getExtraSearchCriteriaValue(criteria.getBaseSearchCriterionData().getCode()))) {

            if (criteria.getBaseSearchCriterionData().getDefaultValue() != null) {
                String defaultValue = criteria.getBaseSearchCriterionData().getDefaultValue();
                // Defaults go through the four argument setter with a null parent, so no fragment
                // refresh happens here. An empty default string becomes null, which removes the
                // criterion. Each call also saves the last search criteria.
                onNumberValueSet(criteria.getBaseSearchCriterionData().getCode(), criteria.getType(), TextUtils.isEmpty(defaultValue) ? null : defaultValue, null);
            }

        } else if ((criteria.getType() == SearchCriterionType.DATE_RANGE || criteria.getType() == SearchCriterionType.NUMBER_RANGE)
                && TextUtils.isEmpty(getExtraSearchCriteriaSingleValue(criteria.getSearchCriterionData(SearchCriterionDataType.MIN).getCode()))
                && TextUtils.isEmpty(getExtraSearchCriteriaSingleValue(criteria.getSearchCriterionData(SearchCriterionDataType.MAX).getCode()))
                && criteria.getSearchCriterionData(SearchCriterionDataType.MIN) != null
                && criteria.getSearchCriterionData(SearchCriterionDataType.MAX) != null) {

            // Each end of a range gets its default separately, and only when both ends are empty.
            if (criteria.getSearchCriterionData(SearchCriterionDataType.MIN).getDefaultValue() != null) {
                String defaultValue = criteria.getSearchCriterionData(SearchCriterionDataType.MIN).getDefaultValue();
                onNumberValueSet(criteria.getSearchCriterionData(SearchCriterionDataType.MIN).getCode(), criteria.getType(), TextUtils.isEmpty(defaultValue) ? null : defaultValue, null);
            }

            if (criteria.getSearchCriterionData(SearchCriterionDataType.MAX).getDefaultValue() != null) {
                String defaultValue = criteria.getSearchCriterionData(SearchCriterionDataType.MAX).getDefaultValue();
                onNumberValueSet(criteria.getSearchCriterionData(SearchCriterionDataType.MAX).getCode(), criteria.getType(), TextUtils.isEmpty(defaultValue) ? null : defaultValue, null);
            }
        }
    }

    @Override
    public boolean isSearchCriteriaDefaultListingStatuses() {
        return SearchCriteriaUtil.isSearchCriteriaDefaultListingStatuses(mSearchMode, mInitialSearchCriteria, mCurrentSearchCriteria);
    }

    @Override
    public boolean isAutoCompleteSearchForListingsOnly() {
        return SuggestionUtils.isAutoCompleteSearchForListingOnly(getCurrentEmplacementSuggestionsCriteria());
    }

    @Override
    public void onSearchCriteriaValueChanged(String key, Object value) {
        if (GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey().equals(key)) {
            // The EXTRA_CRITERIA key holds a list of code, type and values maps, so it must be
            // changed through onExtraSearchCriteriaValueChanged.
            throw new UnsupportedOperationException("Wrong method used for a search criteria:" + key);
        }
        // An empty value removes the key, so an emptied field does not count toward
        // isValidSearchCrit.
        if (DataUtil.isEmpty(value)) {
            mCurrentSearchCriteria.remove(key);
        } else {
            mCurrentSearchCriteria.put(key, value);
        }
        saveLastSearchCriteria();
    }

    public List<Emplacement> getCurrentEmplacementSuggestionsCriteria() {
        return getEmplacementSuggestionsCriteria(mCurrentSearchCriteria);
    }

    private List<Emplacement> getInitialEmplacementSuggestionsCriteria() {
        return getEmplacementSuggestionsCriteria(mCurrentSearchCriteriaOnInit);
    }

    private List<Emplacement> getEmplacementSuggestionsCriteria(Map<String, Object> mapFromWhichToExtractEmplacements) {
        List<?> emplacementsMap =  RemoteServiceUtil.toArray(mapFromWhichToExtractEmplacements.get(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey()));

        EmplacementGetListingsCriteriaMapper emplacementEntityMapper = new EmplacementGetListingsCriteriaMapper(new GetEmplacementGroupLocalDataSourceImpl(this));
        List<Emplacement> emplacements = new ArrayList<>();

        for (Object placeJavaCriteria : emplacementsMap) {
            if (placeJavaCriteria instanceof Map) {
                emplacements.add(emplacementEntityMapper.fromMap((Map) placeJavaCriteria));
            }
        }

        // Emplacements that point to the same listing are reduced to one.
        return SuggestionUtils.filterAutoCompleteSearchResultsForSameListing(emplacements);
    }

    private void updateSuggestionEmplacementCriteria(List<Emplacement> selectedEmplacements) {
        if (DataUtil.isEmpty(selectedEmplacements)) {
            updateEmptyEmplacementCriteria();
        } else {
            // Update current search criteria with the new suggested criteria
            try {
                JSONArray autoCompleteItemsAsJson = new EmplacementGetListingsCriteriaMapper(new GetEmplacementGroupLocalDataSourceImpl(this)).toJSON(selectedEmplacements);
                mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey(), JsonJavaMapper.getJavaFromJSON(autoCompleteItemsAsJson));

                if (SuggestionUtils.isAutoCompleteSearchForListingOnly(selectedEmplacements)) {
                    // Only listings selected: a single one is returned, several are searched
                    if (selectedEmplacements.size() == 1) {
                        // A single listing goes straight back to the caller with RESULT_OK, even
                        // outside refine mode. Several listings run the normal search, including
                        // its validation.
                        finishWithCurrentSearchCriteria(selectedEmplacements.get(0));
                    } else {
                        search();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remove the emplacement criteria, and restore the default statuses and
     * property type if the initial emplacements were for listings only.
     */
    private void updateEmptyEmplacementCriteria() {
        mCurrentSearchCriteria.remove(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey());
        // The default statuses and property type come back only if the form was opened with
        // listing-only emplacements.
        if (SuggestionUtils.isAutoCompleteSearchForListingOnly(getInitialEmplacementSuggestionsCriteria())) {
            // The user has removed the autocomplete listing, reload the default search criteria
            setDefaultCurrentListingStatus();
            setDefaultCurrentPropertyType();
            notifySearchCriteriaFragmentRefreshNeeded();
        }
    }

    private void setDefaultCurrentPropertyType() {
        if (SearchMode.MAP.equals(mSearchMode) || SearchMode.ADVANCED.equals(mSearchMode)) {
            // Property type is cleared only in MAP and ADVANCED modes.
            mCurrentSearchCriteria.remove(GetListingsCommon.RequestKey.CATEGORY_PROPERTY_TYPE.getKey());
        }
    }

    private void clearSuggestionEmplacementCriteria() {
        updateSuggestionEmplacementCriteria(new ArrayList<>());
    }

    /**
     * Open the suggestion search activity
     */
    private void openSearchSuggestionActivity() {
        ActivityOptionsCompat animation = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android
                .R.anim.fade_out);
        final Intent intent = new Intent(this, SearchSuggestionActivity.class);
        intent.putExtras(SearchSuggestionActivity.getBundle(getCurrentEmplacementSuggestionsCriteria(), getSuggestionLatLngBounds()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS, animation.toBundle());
    }

    /**
     * Return the viewport bounds if it exists in the current search criteria.
     * It returns empty ones when not.
     */
    private LatLngBounds getSuggestionLatLngBounds() {
        if (mCurrentSearchCriteria.containsKey(GetListingsCommon.RequestKey.VIEWPORT.getKey())) {
            com.google.android.gms.maps.model.LatLngBounds googleLatLngBounds = RemoteServiceUtil.getLatLngBoundsFromViewPort(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()).toString());
            return new LatLngBoundsMapper().toDomainLatLngBounds(googleLatLngBounds);
        } else {
            // With no viewport, zero bounds are sent to the suggestion screen.
            return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
        }
    }

    /**
     * Extract the value of the special criterion "extracriteria"
     * that has the default value selected
     * <p>
     * A lookup criterion is consider default when it has no values
     * A free text criterion is consider default when it has no text
     * A number criterion is consider default when the value is equal to its default value
     * A number range criterion is consider default when the values are equal to its default values
     *
     * @return True if no value of criteria has been selected or changed, False otherwise
     */
    @Override
    public boolean isExtraSearchCriteriaDefaultValueSelected(SearchCriterion criteria) {
        boolean isSelected = false;

        if (criteria.getType() == SearchCriterionType.LOOKUP) {
            //considers the default value is when there are not selected elements

            final ArrayList<String> values = getExtraSearchCriteriaListValue(criteria.getBaseSearchCriterionData().getCode());
            // A lookup is at its default when nothing is selected.
            return DataUtil.isEmpty(values);

        } else if (criteria.getType() == SearchCriterionType.CHECKBOX || criteria.getType() == SearchCriterionType.DATE || criteria.getType() == SearchCriterionType.NUMBER || criteria.getType() == SearchCriterionType.FREE_TEXT) {
            //considers the default value is when the search value is equal to the default value
            //a search value equal to null is considered equals to the default value
            String value = getExtraSearchCriteriaSingleValue(criteria.getBaseSearchCriterionData().getCode());

            // An empty value counts as the default even when the configured default is not empty.
            return TextUtils.isEmpty(value) || value.equals(criteria.getBaseSearchCriterionData().getDefaultValue());

        } else if (criteria.getType() == SearchCriterionType.NUMBER_RANGE || criteria.getType() == SearchCriterionType.DATE_RANGE) {
            //when both values of the range are equal to their default values
            //a search value equal to null is considered equals to the default value
            SearchCriterionData valueMin = criteria.getSearchCriterionData(SearchCriterionDataType.MIN);
            SearchCriterionData valueMax = criteria.getSearchCriterionData(SearchCriterionDataType.MAX);

            String searchValueMin = getExtraSearchCriteriaSingleValue(valueMin.getCode());
            String searchValueMax = getExtraSearchCriteriaSingleValue(valueMax.getCode());

            // For example, min "" and max equal to the max default counts as default, while a min
            // that differs from its default does not.
            isSelected = (TextUtils.isEmpty(searchValueMin) || searchValueMin.equals(valueMin.getDefaultValue()))
                    && (TextUtils.isEmpty(searchValueMax) || searchValueMax.equals(valueMax.getDefaultValue()));

        } else {
            //others considers as if a default value has been selected
            isSelected = true;
        }
        return isSelected;
    }

    @Override
    public void onExtraSearchCriteriaValueChanged(String fieldName, SearchCriterionType type, List<String> values) {
        if (mCurrentSearchCriteria != null) {
            List<Map<String, Object>> extraCriteria = (List<Map<String, Object>>) RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey(), mCurrentSearchCriteria);

            // Null or empty values remove the criterion instead of storing an empty list.
            if (DataUtil.isEmpty(values)) {
                //removing the existing value of the extra criteria
                if (extraCriteria != null) {
                    final Iterator<Map<String, Object>> itr = extraCriteria.iterator();
                    while (itr.hasNext()) {
                        final Map<String, Object> fieldInfo = itr.next();
                        final Object code = fieldInfo.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey());
                        if (fieldName.equals(code)) {
                            //found the extra criteria to remove
                            itr.remove();
                        }
                    }
                    // The key is dropped once no extra criterion is left, so an emptied list never
                    // remains in the map.
                    if (extraCriteria.size() == 0) {
                        //last extra criteria removed, remove extra criteria list
                        mCurrentSearchCriteria.remove(GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey());
                    }
                }
            } else {
                boolean found = false;
                if (extraCriteria != null) {
                    //update the extra criteria value
                    for (Map<String, Object> fieldInfo : extraCriteria) {
                        final Object code = fieldInfo.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey());
                        if (fieldName.equals(code)) {
                            //found the extra criteria to UPDATE
                            fieldInfo.put(GetListingsCommon.ExtraCriterionKey.VALUES.getKey(), values);
                            found = true;
                            break;
                        }
                    }
                } else {
                    // The new list is stored in the map before it is filled, so the entry added
                    // below ends up in the criteria.
                    extraCriteria = new ArrayList<>();
                    mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey(), extraCriteria);
                }

                // An existing code keeps its stored type and only its values are replaced.
                if (!found) {
                    //extra criteria not found, add a new criteria
                    final Map<String, Object> fieldInfo = new HashMap<>();
                    fieldInfo.put(GetListingsCommon.ExtraCriterionKey.CODE.getKey(), fieldName);
                    // The type is stored as the enum ordinal in text form, for example "2" for the
                    // third constant. Reordering SearchCriterionType changes the meaning of
                    // criteria already stored, including the persisted last search.
                    fieldInfo.put(GetListingsCommon.ExtraCriterionKey.TYPE.getKey(), Integer.toString(type.ordinal()));
                    fieldInfo.put(GetListingsCommon.ExtraCriterionKey.VALUES.getKey(), values);
                    extraCriteria.add(fieldInfo);
                }
            }
            saveLastSearchCriteria();
        }
    }

    /**
     * Get the array values of a single criterion.
     *
     * @param field The search criterion to obtain the value for
     * @return An ArrayList containing the the values of the specified criteria
     * @exception UnsupportedOperationException when calling with extra_criteria
     */
    @Override
    public ArrayList<String> getSearchCriteriaListValue(String field) {
        return getSearchCriteriaListValue(field, false);
    }

    public ArrayList<String> getSearchCriteriaListValue(String field, boolean getInitialCriteria) {
        return new ArrayList<>(DataUtil.getValueAsList(getSearchCriteriaValue(field, getInitialCriteria)));
    }

    /**
     * Get the string value of a single criterion.
     *
     * @param field The search criterion to obtain the value for
     * @return A String containing the the values of the specified criteria
     * @exception UnsupportedOperationException when calling with extra_criteria
     */
    @Override
    public String getSearchCriteriaSingleValue(String field) {
        return DataUtil.getValueOrEmpty(getSearchCriteriaValue(field, false));
    }

    private Object getSearchCriteriaValue(String field, boolean getInitialCriteria) {
        if (GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey().equals(field)) {
            throw new UnsupportedOperationException("Wrong method used for a search criteria:" + field);
        }
        Map<String, Object> requestedSearchCriteria = getInitialCriteria? mInitialSearchCriteria : mCurrentSearchCriteria;
        return requestedSearchCriteria.get(field);
    }


    /**
     * Get the array values of a single special criterion "extra_criteria".
     * An empty list is returned if a value has not been set for the selected criteria.
     *
     * @param fieldName The name of the field
     * @return An ArrayList containing the the values of the specified criterion
     */
    @Override
    public ArrayList<String> getExtraSearchCriteriaListValue(String fieldName) {
        return new ArrayList<>(DataUtil.getValueAsList(getExtraSearchCriteriaValue(fieldName)));
    }

    /**
     * Get the string value of a single special criterion "extra_criteria".
     * An empty string is returned if a value has not been set for the selected criteria.
     *
     * @param fieldName The name of the field
     * @return A String containing the the values of the specified criterion
     */
    @Override
    public String getExtraSearchCriteriaSingleValue(String fieldName) {
        // A list value gives its first element. Null or an empty list gives "", never null.
        Object value = getExtraSearchCriteriaValue(fieldName);
        if (value != null) {
            // Ranges and single value criteria are stored as one element lists, for example
            // ["2020-01-01"].
            if (value instanceof List) {
                List<?> valueList = (List) value;
                if (valueList.size() == 0) {
                    return "";
                } else {
                    return DataUtil.getValueOrEmpty(valueList.get(0));
                }
            } else {
                return DataUtil.getValueOrEmpty(value);
            }
        } else {
            return "";
        }
    }

    private Object getExtraSearchCriteriaValue(String fieldName) {
        if (mCurrentSearchCriteria == null) {
            return null;
        }

        List<Map<String, Object>> extraCriteria = (List<Map<String, Object>>) RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.EXTRA_CRITERIA.getKey(), mCurrentSearchCriteria);

        if (DataUtil.isEmpty(extraCriteria)) {
            return null;
        }

        for (Map<String, Object> criteria : extraCriteria) {
            final Object code = criteria.get(GetListingsCommon.ExtraCriterionKey.CODE.getKey());
            if (fieldName.equals(code)) {
                return criteria.get(GetListingsCommon.ExtraCriterionKey.VALUES.getKey());
            }
        }
        return null;
    }

    /**
     * Get the text representation of a single criterion.
     *
     * @param criterion The search criterion to obtain the value for.
     * @return A String containing the text representation of the specified criteria
     */
    @Override
    public String getFormattedExtraSearchCriteriaListValue(SearchCriterion criterion) {

        if (criterion == null || criterion.getBaseSearchCriterionData() == null) {
            return null;
        }
        return getFormattedSearchCriteriaListValue(criterion, getExtraSearchCriteriaListValue(criterion.getBaseSearchCriterionData().getCode()));
    }

    /**
     * Get the text representation of a single criterion.
     *
     * @param criterion The search criterion to obtain the value for.
     * @return A String containing the text representation of the specified criteria
     */
    @Override
    public String getFormattedSearchCriteriaListValue(SearchCriterion criterion) {

        if (criterion == null || criterion.getBaseSearchCriterionData() == null) {
            return null;
        }
        return getFormattedSearchCriteriaListValue(criterion, getSearchCriteriaListValue(criterion.getBaseSearchCriterionData().getCode()));
    }

    /**
     * Get the text representation from a list of values of a criterion.
     *
     * @param criterion The search criterion to obtain the value for.
     * @param values    The search values to get the text representation for
     * @return A String containing the text representation of the specified criteria
     */
    private String getFormattedSearchCriteriaListValue(SearchCriterion criterion, ArrayList<String> values) {
        String label = null;

        //Support of new status ===================================
        if (criterion.getLookupParams() != null && LookupSearchType.STATUS.equals(criterion.getLookupParams().getType())) {
            TranslateStatusLookupKeyToListingStatusesInteractor translateStatusLookupKeyToListingStatusesInteractor = (TranslateStatusLookupKeyToListingStatusesInteractor) inject(TranslateStatusLookupKeyToListingStatusesInteractor .class).getValue();
            List<ListingStatus> listingStatuses = translateStatusLookupKeyToListingStatusesInteractor.execute(values);

            // This list is a fresh copy built by the list getters, so replacing its contents with
            // the translated status keys leaves the stored criteria unchanged.
            values.clear();
            values.addAll(ListingStatusKt.toKeys(listingStatuses));
        }


        //Formatting the value string criteria ====================
        final Resources resources = getResources();

        if (criterion.getLookupParams() != null && LookupSearchType.CITY.equals(criterion.getLookupParams().getType())) {
            if (values.size() > 0) {
                // The label shows only the city of the first value, plus a count of the others.
                final String cityInitialCode = UIUtil.getCityCodePart(values.get(0));
                if (cityInitialCode != null) {
                    label = CacheHelper.getInstance().getCityLabel(cityInitialCode);
                }

                if (label == null) {
                    label = resources.getString(R.string.search_unknown_value);
                }

                final int selectedValues = UIUtil.getSelectedCityValues(values).size();
                if (selectedValues > 1) {
                    // For example, 3 selected cities gives the first city's label and "2" more.
                    label = resources.getString(R.string.search_multiple_values_other, label, String.valueOf(selectedValues - 1));
                }
            }
        } else {
            if (values.size() == 1) {
                final String value = values.get(0);

                boolean unknownValue = false;

                if (criterion.getLookupParams() != null) {
                    // An unknown area returns null, unlike other criteria, which fall back to the
                    // unknown value text.
                    if (LookupSearchType.AREA.equals(criterion.getLookupParams().getType())) {
                        Area area = DefaultApp.getArea(value);
                        if (area != null) {
                            return area.getLabel();
                        } else {
                            return null;
                        }
                    } else if (LookupSearchType.CATEGORY_PROPERTY_TYPE.equals(criterion.getLookupParams().getType())) {
                        label = DefaultApp.getListingTypeLabel(value, false);
                        if (label.length() > 0) {
                            return label;
                        }

                        // Listing type might not be part of the static attributes
                        unknownValue = true;
                    } else if (LookupSearchType.STATUS.equals(criterion.getLookupParams().getType())) {
                        label = getListingStatusLabel(value);
                        if (label.length() > 0) {
                            return label;
                        }

                        // Listing status might not be part of the static attributes
                        unknownValue = true;
                    }
                }

                // When a status or type label is not found, the static items are skipped and the
                // unknown value text is used.
                if (!unknownValue) {
                    for (SearchCriterionLabel item : criterion.getBaseSearchCriterionData().getItems()) {
                        if (item.getKey().equals(value)) {
                            return item.getLabel();
                        }
                    }
                }

                label = resources.getString(R.string.search_unknown_value);
            } else if (values.size() > 1) {
                // Several values show a generic "multiple" label. No values shows "All".
                label = resources.getString(R.string.search_multiple_values);
            } else {
                label = getResources().getString(R.string.search_all);
            }
        }

        return label;
    }

    private String getListingStatusLabel(String statusKey) {
        GetListingStatusFromKeyInteractor getListingStatusFromKeyInteractor = (GetListingStatusFromKeyInteractor) inject(GetListingStatusFromKeyInteractor.class).getValue();
        return getListingStatusFromKeyInteractor.execute(statusKey).getLabel();
    }

    /**
     * Get the text representation from a list of values of a criterion with
     * the exception of free text criteria
     *
     * @param criterion The search criterion to obtain the value for.
     * @return A String containing the text representation of the specified criteria
     */
    @Override
    public String getFormattedSearchCriteriaLabelValue(SearchCriterion criterion) {
        String label;
        if (criterion.getType() == SearchCriterionType.LOOKUP) {

            label = getFormattedExtraSearchCriteriaListValue(criterion);

        } else if (criterion.getType() == SearchCriterionType.FREE_TEXT) {

            label = getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode());
            // A long text is cut to 12 characters plus "...", so a 20 character text shows as 15
            // characters.
            if (label.length() > 15) {
                label = label.substring(0, 12).concat("...");
            }
        } else if (criterion.getType() == SearchCriterionType.NUMBER) {
            if (criterion.getBaseSearchCriterionData().getItems().size() > 0) {
                label = getFormattedExtraSearchCriteriaListValue(criterion);
            } else {
                label = getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode());
            }

        } else if (criterion.getType() == SearchCriterionType.CHECKBOX) {

            label = getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode());
            if (BinaryValue.TRUE.getKey().equals(label)) {
                label = getString(R.string.common_yes);
            }
        } else if (criterion.getType() == SearchCriterionType.DATE) {
            label = getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode());
            if (label.length() > 0) {
                label = UIUtil.formatMediumDate(RemoteServiceUtil.parseDate(label), this);
            }
        } else if (criterion.getType() == SearchCriterionType.DATE_RANGE && criterion.getSearchCriterionData(SearchCriterionDataType.MIN) != null && criterion.getSearchCriterionData(SearchCriterionDataType.MAX) != null) {

            SearchCriterionData min = criterion.getSearchCriterionData(SearchCriterionDataType.MIN);
            SearchCriterionData max = criterion.getSearchCriterionData(SearchCriterionDataType.MAX);

            label = SearchCriteriaFormat.getFormattedCriteriaValueForDateRange(min.getMin(), max.getMax(), DataUtil.getValueOrEmpty(getExtraSearchCriteriaSingleValue(min.getCode())), DataUtil.getValueOrEmpty(getExtraSearchCriteriaSingleValue(max.getCode())), getResources());
        } else if (criterion.getType() == SearchCriterionType.NUMBER_RANGE && criterion.getSearchCriterionData(SearchCriterionDataType.MIN) != null && criterion.getSearchCriterionData(SearchCriterionDataType.MAX) != null) {

            SearchCriterionData min = criterion.getSearchCriterionData(SearchCriterionDataType.MIN);
            SearchCriterionData max = criterion.getSearchCriterionData(SearchCriterionDataType.MAX);
            label = SearchCriteriaFormat.getFormattedCriteriaValueForNumberRange(DataUtil.getValueOrEmpty(getExtraSearchCriteriaSingleValue(min.getCode())), DataUtil.getValueOrEmpty(getExtraSearchCriteriaSingleValue(max.getCode())), getResources());
        } else {
            label = "";
        }

        // A free text criterion stays blank when empty, and every other type falls back to "All".
        if (TextUtils.isEmpty(label) && criterion.getType() != SearchCriterionType.FREE_TEXT) {
            label = getResources().getString(R.string.search_all);
        }

        new SearchCriterionItem(criterion).setValue(label);

        return label;
    }


    private void showMainCriteria(boolean addToBackStack, boolean showCompleteCriteria) {
        final Fragment frag = SearchMainCriteriaFragment.newInstance(mSearchMode, showCompleteCriteria);
        showFragment(frag, addToBackStack);
    }

    @Override
    public void showMoreCriteria(boolean addToBackStack) {
        final Fragment frag = SearchMoreCriteriaFragment.newInstance(mSearchMode);
        showFragment(frag, addToBackStack);
    }

    @Override
    public void selectMainCriteriaTab(String tab) {
        mMainCriteriaSelectedTab = tab;
    }

    @Override
    public int getExtraSearchCriteriaCount() {
        return SearchCriteriaUtil.getAdvancedSearchCriteriaSelectedCount(mCurrentSearchCriteria);
    }

    @Override
    public boolean mustShowTopCriteria() {
        boolean showTopCriteria = true;
        // In refine mode only ADVANCED shows the top criteria, unless a SAVED_SEARCH still uses
        // the old criteria format.
        if (mIsInSearchCriteriaRefine && !SearchMode.ADVANCED.equals(mSearchMode)) {
            showTopCriteria = false;

            // If the saved search is an old one, show its search criteria
            if (SearchMode.SAVED_SEARCH.equals(mSearchMode)) {
                SavedSearchUtil savedSearchUtil = SavedSearchUtil.INSTANCE;
                if (savedSearchUtil.isOldSavedSearch(mCurrentSearchCriteria)) {
                    showTopCriteria = true;
                }
            }
        }
        return showTopCriteria;
    }

    /**
     * Change fragment in order to apply the desired lookup list of choices
     * (area, cities etc..)
     *
     * @param criterion The search crit we are trying to apply the list of choices to
     */
    @Override
    public void showLookupList(SearchCriterion criterion) {
        LookupParams lookupParams = criterion.getLookupParams();
        if (lookupParams == null) {
            throw new UnsupportedOperationException("Not a lookup search criterion:" + criterion.getBaseSearchCriterionData().getCode());
        }

        // Only city and area lists are limited, and 0 means unlimited.
        int maximumSelectionAllowed = 0;
        if (LookupSearchType.CITY.equals(lookupParams.getType()) || LookupSearchType.AREA.equals(lookupParams.getType())) {
            maximumSelectionAllowed = mMaximumCitiesAreaSelectionQty;
        }

        final Fragment frag;
        if (lookupParams.isSearchable()) {
            frag = SearchLookupSearchableListFragment.newInstance(criterion.getBaseSearchCriterionData().getCode(),
                    lookupParams.getType(),
                    mSearchMode, maximumSelectionAllowed);
        } else {
            frag = SearchLookupListFragment.newInstance(criterion.getBaseSearchCriterionData().getCode(),
                    lookupParams.getType(),
                    mSearchMode, maximumSelectionAllowed, "");
        }
        showFragment(frag, true);
    }

    @Override
    public void showNumberPickerDialog(String title, int defaultSelectIndex, String[] displayedValues, NumberPickerDialogFragment.OnValueSetListener listener) {
        final DialogFragment newFragment = NumberPickerDialogFragment.newInstance(title, defaultSelectIndex, displayedValues, listener);
        newFragment.show(getSupportFragmentManager(), newFragment.getClass().getName());
    }

    @Override
    public void showNumberRangePickerDialog(String title, String minTitle, int minIndex, String[] minValues, String maxTitle, int maxIndex, String[] maxValues, NumberRangeLookupPickerDialogFragment.OnValueSetListener listener) {
        final DialogFragment newFragment = NumberRangeLookupPickerDialogFragment.newInstance(title, minTitle, minIndex, minValues, maxTitle, maxIndex, maxValues, listener);
        newFragment.show(getSupportFragmentManager(), newFragment.getClass().getName());
    }

    /**
     * Update the selected value of the specified criterion
     *
     * @param criterion criterion to update
     * @param selection selected list
     */
    @Override
    public void onSelectionConfirmed(SearchCriterion criterion, List<String> selection) {
        // Extra parameter lookups are stored in the EXTRA_CRITERIA list, and the others under
        // their own top-level key. The back press afterwards pops the lookup list fragment.
        if (criterion.getLookupParams().getType().isExtraParam()) {
            onExtraSearchCriteriaValueChanged(criterion.getBaseSearchCriterionData().getCode(), criterion.getType(), selection);
        } else {
            onSearchCriteriaValueChanged(criterion.getBaseSearchCriterionData().getCode(), selection);
        }

        // Simulate the user pressing the back button
        onBackPressed();
    }

    /**
     * Update the action bar subtitle with the number of selected cities
     *
     * @param criterion criterion that was updated
     * @param selection the number of selected items
     */
    @Override
    public void onSelectionChanged(SearchCriterion criterion, int selection) {
        if (LookupSearchType.CITY.equals(criterion.getLookupParams().getType())) {
            UIUtil.setActionBarSubtitle(this, UIUtil.getSelectedString(getResources(), selection));
        }
    }

    /**
     * Update the action bar title and cancel button display
     * according to the current search model and fragment
     *
     * @param title          the title to show
     * @param showButtons    if true, show the buttons (search,reset)
     *                       on the bottom of the screen
     * @param showBackButton if true, show a back button arrow
     *                       if false, show a the menu button
     */
    @Override
    public void updateUI(String title, boolean showButtons, boolean showBackButton) {

        // While the autocomplete bar owns the toolbar on the main criteria screen, the title and
        // button bar are left as they are. The toolbar then shows the autocomplete fragment
        // instead of a title.
        if (!AutoCompleteEnabledState.isEnabled(mSearchMode, mCurrentSearchCriteria) || !(mCurrentFragment instanceof  SearchMainCriteriaFragment)) {
            // In refine mode, show the refine title instead of the advanced search title
            if (getString(R.string.menu_advanced_search).equalsIgnoreCase(title) && mIsInSearchCriteriaRefine) {
                title = getString(R.string.search_refine_actionbar_title);
            }

            // The refine title replaces the advanced search title only in refine mode, and the
            // comparison ignores case.
            setupSearchActionBar(title, showBackButton);

            if (mSearchButtonBar != null) {
                mSearchButtonBar.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenToAnalytics(null);
    }

    /**
     * Save the UI state change details to the supplied
     * Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable(SavedInstanceKey.INITIAL_SEARCH_CRITERIA.getKey(), (HashMap) mInitialSearchCriteria);
        savedInstanceState.putSerializable(SavedInstanceKey.CURRENT_SEARCH_CRITERIA.getKey(), (HashMap) mCurrentSearchCriteria);
        savedInstanceState.putBoolean(SavedInstanceKey.MUST_FOCUS_ON_AUTO_COMPLETE_LISTINGS_FIELD.getKey(), mMustFocusOnAutoCompleteListingsField);
        savedInstanceState.putStringArrayList(SavedInstanceKey.REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey(), mRealStatusesFromLastSearchToRestore);
        // The criteria maps are cast to HashMap to be stored as Serializable values.
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Make transitions between activities fade in/out
     */
    @Override
    public void finish() {
        super.finish();
        // The fade transition is applied after super.finish() so that it replaces the default exit
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {

        if (!(mCurrentFragment instanceof SearchMainCriteriaFragment)) {
            // Any fragment above the main criteria is popped. The current fragment is found again
            // by tag and refreshed with the new values.
            super.onBackPressed();
            mCurrentFragment = mFragmentMgr.findFragmentByTag(CURRENT_FRAGMENT_TAG);
            notifyRefreshRootFragment();
        } else if (SearchMode.MAP.equals(mSearchMode) && !mCurrentSearchCriteria.equals(mCurrentSearchCriteriaOnInit)) {
            // In MAP mode, leaving with filters that differ from the snapshot asks for
            // confirmation first. Cancelling keeps the user on the form.
            showFiltersChangedConfirmationDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Force a refresh on {@link SearchCriteriaFragment} pointed by {@link #mCurrentFragment}
     * and on the {@link SearchSuggestionReadOnlyFragment} placed in the toolbar
     */
    private void notifyRefreshRootFragment() {
        if (mCurrentFragment instanceof SearchCriteriaFragment) {
            ((SearchCriteriaFragment) mCurrentFragment).notifyRefreshNeeded();
        }

        showOrHideAutocompleteSearchIfNeeded();
        this.sendScreenToAnalytics(null);

    }


    /**
     * Handle the action bar custom back button as the back button
     *
     * @see #onBackPressed()
     */
    @Override
    public void onBackButtonClicked() {
        this.onBackPressed();
    }

    private void showFiltersChangedConfirmationDialog() {
        new MaterialAlertDialogBuilder(this).setMessage(getString(R.string.search_refine_actionbar_back_confirmation)).setCancelable(true).setPositiveButton(getString(R.string.common_continue), (dialog, i) -> onShowFiltersChangedConfirmationAccepted()).setNegativeButton(getString(R.string.common_cancel), (dialog, i) -> {
        }).show();
    }

    /**
     * Called when the user accepts to close the map filters
     * when the filters have changed
     */
    private void onShowFiltersChangedConfirmationAccepted() {
        // Accepting the dialog discards the changed filters and closes the form without a result.
        finish();
    }

    /**
     * Show the search results activity.
     */
    private void showSearchResultsActivity() {
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.getKey(), (Serializable) mCurrentSearchCriteria);
        IntentExtensionFunctionKt.putSearchMode(intent, SearchResultsActivity.IntentKey.SEARCHMODE.getKey(), mSearchMode);
        startActivityForResult(intent, REQUEST_CODE_SHOW_SEARCH_RESULTS);
    }

    /**
     * Recreates the auto-complete search bar in the toolbar when it is enabled
     * and the current fragment is the main criteria.
     *
     * This method is intended to be called to refresh the autocomplete search bar.
     */
    private void showOrHideAutocompleteSearchIfNeeded() {
        if (AutoCompleteEnabledState.isEnabled(mSearchMode, mCurrentSearchCriteria)) {

            // Try to remove the current autocomplete fragment
            SearchSuggestionReadOnlyFragment autocompleteFragment = (SearchSuggestionReadOnlyFragment) getSupportFragmentManager().findFragmentByTag(AUTOCOMPLETE_FRAGMENT_TAG);
            if (autocompleteFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(autocompleteFragment);
                // commitAllowingStateLoss lets this run from callbacks that may come after
                // onSaveInstanceState, where commit() throws IllegalStateException. The toolbar
                // fragment is recreated on each refresh anyway.
                transaction.commitAllowingStateLoss();
            }


            if (mCurrentFragment instanceof SearchMainCriteriaFragment) {
                autocompleteFragment = SearchSuggestionReadOnlyFragment.newInstance(getCurrentEmplacementSuggestionsCriteria(), true, "");

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.toolbarContainer, autocompleteFragment, AUTOCOMPLETE_FRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }

        }
    }


    /**
     * Show a fragment as the new current fragment.
     * <p>
     * <b>WARNING: All transactions involving a new current fragment must be done through this method.</b>
     *
     * @param fragment      the fragment to show
     * @param addToBackStack true if adding to backstack
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        // The new fragment is passed explicitly because a lookup by CURRENT_FRAGMENT_TAG would
        // still return the outgoing fragment until the transaction commits.
        sendScreenToAnalytics(fragment);

        // mFragmentMgr is refreshed here because every fragment change goes through this method.
        FragmentTransaction transaction = (mFragmentMgr = getSupportFragmentManager()).beginTransaction();

        // It is very important to update mCurrentFragment before calling showOrHideAutocompleteSearchIfNeeded()
        mCurrentFragment = fragment;

        showOrHideAutocompleteSearchIfNeeded();

        // Every content fragment shares one tag, so a lookup by CURRENT_FRAGMENT_TAG after a back
        // stack pop finds whichever one is now on screen.
        transaction.replace(R.id.search_fragment_container, fragment, CURRENT_FRAGMENT_TAG);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    private void sendScreenToAnalytics(Fragment fragment) {
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
        }

        // Only the main criteria screen outside refine mode is logged.
        if (fragment instanceof SearchMainCriteriaFragment && !mIsInSearchCriteriaRefine) {
            logScreen(Screen.AdvancedSearchForm.INSTANCE);
        }
    }

    @Override
    public void onMaximumSelectionReached() {
        // The previous toast is cancelled so that repeated attempts do not queue messages.
        if (mMaximumSelectionReachedToast != null) {
            mMaximumSelectionReachedToast.cancel();
        }
        String cityString = UIUtil.getCitiesString(getResources(), false);

        mMaximumSelectionReachedToast = AppToast.makeText(this, getString(R.string.search_error_max_cities_selection, mMaximumCitiesAreaSelectionQty, cityString), Toast.LENGTH_SHORT);
        mMaximumSelectionReachedToast.show();
    }

    /**
     * For extra criteria set the provided date
     *
     * @param field The field identifier in currentSearchCriteria
     * @param date  The date to save in the currentSearchCriteria
     */
    @Override
    public void onDateSet(String field, SearchCriterionType type, Date date) {
        List<String> dateStringList = null;
        if (date != null) {
            final String dateString = RemoteServiceUtil.formatDate(date);
            // A null date removes the criterion. Otherwise the date is stored as a one element
            // list.
            dateStringList = new ArrayList<>();
            dateStringList.add(dateString);
        }
        onExtraSearchCriteriaValueChanged(field, type, dateStringList);
        notifySearchCriteriaFragmentRefreshNeeded();
    }

    @Override
    public void onDateSet(String field, SearchCriterionType type, Date date, SearchCriterion parentCriterion) {
        List<String> dateStringList = null;
        if (date != null) {
            final String dateString = RemoteServiceUtil.formatDate(date);
            dateStringList = new ArrayList<>();
            dateStringList.add(dateString);
        }
        onExtraSearchCriteriaValueChanged(field, type, dateStringList);

        // The form is refreshed only when the MAX end of the range is set. Setting MIN alone does
        // not refresh it.
        if(parentCriterion != null && parentCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode().equalsIgnoreCase(field)) {
            notifySearchCriteriaFragmentRefreshNeeded();
        }
    }

    /**
     * For extra criteria set the provided number
     *
     * @param field  The field identifier in currentSearchCriteria
     * @param type   The type of field
     * @param number The number to save in the currentSearchCriteria
     */
    @Override
    public void onNumberValueSet(String field, SearchCriterionType type, String number) {
        List<String> numberList = null;
        if (number != null) {
            numberList = new ArrayList<>();
            numberList.add(number);
        }
        onExtraSearchCriteriaValueChanged(field, type, numberList);
        notifySearchCriteriaFragmentRefreshNeeded();
    }

    @Override
    public void onNumberValueSet(String field, SearchCriterionType type, String number, SearchCriterion parentCriterion) {
        List<String> numberList = null;
        if (number != null) {
            numberList = new ArrayList<>();
            numberList.add(number);
        }
        onExtraSearchCriteriaValueChanged(field, type, numberList);

        // Same rule as the date version: only setting the MAX end refreshes the form.
        if(parentCriterion != null && parentCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode().equalsIgnoreCase(field)) {
            notifySearchCriteriaFragmentRefreshNeeded();
        }
    }

    @Override
    public void onNumberValueSet(String field, SearchCriterionType type, List<String> values) {
        onExtraSearchCriteriaValueChanged(field, type, values);
        notifySearchCriteriaFragmentRefreshNeeded();
    }



    /*
     * AutoCompleteTextView callbacks
     */

    @Override
    public void onActionButtonClicked() {
        openSearchSuggestionActivity();
    }

    @Override
    public void onActionMenuClicked(View view) {
        openOptionsMenu();
    }

    @Override
    public void onAutoCompleteTextClicked() {
        openSearchSuggestionActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers run on every successful result, and each one ignores request codes that
        // are not its own.
        if (data != null && resultCode == RESULT_OK) {
            executeWhenBackFromAutocompleteSearchForm(requestCode, data);
            executeWhenBackFromAdvancedSearch(requestCode, data);
        }
    }

    /**
     * Executing code when back from the search results.
     *
     * @param requestCode search results activity intent request code.
     * @param data search results activity results.
     */
    private void executeWhenBackFromAdvancedSearch(int requestCode, Intent data) {
        // The results screen may send updated criteria under "refresh_criteria". They are deep
        // copied and the main form is rebuilt without a back stack entry.
        if (requestCode == REQUEST_CODE_SHOW_SEARCH_RESULTS) {
            // The search results may send back updated criteria
            if (data.hasExtra("refresh_criteria")) {
                Map<String, Object> searchCriterias = (Map<String, Object>) data.getSerializableExtra("refresh_criteria");
                if (searchCriterias != null) {
                    mCurrentSearchCriteria = CloneUtil.deepClone(searchCriterias);
                    showMainCriteria(false, mustShowAllCriteria());
                }
            }
        }
    }

    /**
     * Executing code when back from the auto complete search form.
     *
     * @param requestCode auto complete search form activity intent request code.
     * @param data auto complete search form activity results.
     */
    private void executeWhenBackFromAutocompleteSearchForm(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS) {
            if (haveNewEmplacementsCriteria(data)) {
                if (isAutoCompleteSearchForListingsOnly()) {
                    // Keep the statuses chosen before the listing-only autocomplete took over,
                    // before they are overwritten with every status. They are put back when the
                    // emplacements stop being listing-only, and returned to the caller in
                    // finishWithCurrentSearchCriteria. Next, every key present in the initial
                    // criteria is dropped from the current criteria, because removing from the
                    // keySet view removes the map entries. That clears the launch defaults such as
                    // statuses, listing category and the address count flag.
                    mRealStatusesFromLastSearchToRestore = getSearchCriteriaListValue(GetListingsCommon.RequestKey.STATUSES.getKey());

                    // Remove the criteria that are part of the initial search criteria
                    mCurrentSearchCriteria.keySet().removeAll(mInitialSearchCriteria.keySet());

                    // When searching for listings, search all statuses
                    List<String> allStatuses = getAllListingStatusKeys();
                    // A search by listing matches that listing whatever its status, so every known
                    // status key replaces the defaults.
                    mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), allStatuses);
                } else if (mRealStatusesFromLastSearchToRestore != null) {
                    mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), mRealStatusesFromLastSearchToRestore);
                }

                // The "current_emplacements" extra key must match the one read in
                // haveNewEmplacementsCriteria.
                List<Emplacement> newEmplacements = IntentExtensionFunctionKt.getEmplacements(data, "current_emplacements");
                if (newEmplacements != null){
                    updateSuggestionEmplacementCriteria(newEmplacements);
                }
            }

            // Choosing a place ends the form. The emplacements are cleared first, which may
            // restore the default statuses and property type, and then the criteria are returned
            // along with the place.
            Place place = IntentExtensionFunctionKt.getPlace(data, "current_place");
            if (place != null) {
                // Clear the emplacement criteria
                clearSuggestionEmplacementCriteria();

                finishWithCurrentSearchCriteria(place);
            }
            // Posting defers the refresh until onActivityResult has returned and the main looper
            // handles the next message. It still runs when a place or single listing has just
            // called finish().
            mSearchButtonBar.post(() -> {
                notifySearchCriteriaFragmentRefreshNeeded();
                showOrHideAutocompleteSearchIfNeeded();
            });
        }
    }

    private List<String> getAllListingStatusKeys() {
        GetListingStatusGroupsInteractor getAllListingStatusGroups = (GetListingStatusGroupsInteractor) inject(GetListingStatusGroupsInteractor.class).getValue();
        List<ListingStatusGroup> allStatusGroups = getAllListingStatusGroups.execute();
        return ListingStatusGroupKt.toStatusKeys(allStatusGroups);
    }

    private boolean haveNewEmplacementsCriteria(Intent data) {
        List<Emplacement> initialCriteria = getInitialEmplacementSuggestionsCriteria();
        List<Emplacement> newCriteria = IntentExtensionFunctionKt.getEmplacements(data, "current_emplacements");

        if (newCriteria == null) {
            return false;
        }

        // List equality depends on order and on Emplacement.equals. The same emplacements in a
        // different order count as a change.
        return !initialCriteria.equals(newCriteria);
    }

    public enum ResultExtraKey {
        REFINE_SEARCH_CRITERIA,
        REFINE_SEARCH_PLACE_SELECTION,
        REFINE_SEARCH_EMPLACEMENT_SELECTION,
        REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE;

        /**
         * Result keys are the constant names, so callers reading the result must use these same
         * names.
         */
        public String getKey() {
            return name();
        }
    }

    public enum IntentKey {
        INITIAL_SEARCH_CRITERIA,
        CURRENT_SEARCH_CRITERIA,
        SEARCHMODE,
        IS_REFINE_FORM,
        MUST_FOCUS_ON_AUTO_COMPLETE_LISTINGS_FIELD,
        REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE;

        /**
         * Keys are the constant names, so renaming a constant changes the extra key that callers
         * must use.
         */
        private final String key = name();

        public String getKey() {
            return key;
        }
    }

    public enum SavedInstanceKey {

        INITIAL_SEARCH_CRITERIA,

        CURRENT_SEARCH_CRITERIA,

        MUST_FOCUS_ON_AUTO_COMPLETE_LISTINGS_FIELD,

        REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE;

        private final String key = name();

        public String getKey() {
            return key;
        }
    }
}
