/*
 * Shows the results of a listing search in paged tabs (list, map and others) and runs the searches
 * that fill them. Arguments are turned into an initial criteria map. A deep copy of that map, or
 * the copy restored from saved state, becomes the current criteria. getListings clones the current
 * criteria for each request and hands it to SearchResultsViewModel, whose result LiveData calls
 * back into processGetListingResponses to update the status line and the map's zoom warning. The
 * refine and autocomplete activities report back through onActivityResult into handleRefineResult,
 * which swaps in new current criteria and searches again. The initial map serves as the baseline
 * for filter counts and resets, while the current map is what is searched, saved and handed to
 * child screens.
 */
package com.alsavia.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quanelor.core_old.CloneUtil;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.application.screen.SearchModeToScreenMapper;
import com.quanelor.data.autocompletegroup.AutoCompleteGroup;
import com.quanelor.data.autocompletegroup.AutoCompleteGroupType;
import com.quanelor.data.autocompletegroup.Emplacement;
import com.quanelor.data.autocompletegroup.Place;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.listing.favorite.Favorite;
import com.quanelor.data.listing.favorite.FavoriteSortFilter;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.listing.favorite.Favorites;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingstatus.ListingStatus;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupKt;
import com.quanelor.data.listing.listingstatus.ListingStatusKt;
import com.quanelor.data.savedsearch.SavedSearch;
import com.quanelor.data.savedsearch.SearchCriterias;
import com.quanelor.data.searchresult.ListingSearchResult;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.searchresult.SearchResultMode;
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection;
import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.hotsheet.HotsheetType;
import com.quanelor.data_old.search.SearchCriteria;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter;
import com.quanelor.data_old.sortfilter.ListingSortFilter;
import com.quanelor.data_old.sortfilter.ListingSortFilterType;
import com.quanelor.datasource.common.extensionfunction.JsonElementExtensionFunctionKt;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor;
import com.quanelor.interactor_old.agent.IsTeamListingsEnabledInteractor;
import com.quanelor.interactor_old.listing.listingstatus.GetDefaultListingStatusGroupsInteractor;
import com.quanelor.interactor_old.refvalues.listingcategory.GetDefaultListingCategoriesInteractor;
import com.quanelor.interactor_old.search.lastsearch.config.IsStartWithNewSearchInteractor;
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusGroupToLookupSearchKeyInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor;
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor;
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor;
import com.quanelor.interactor_old.sortfilter.UpdateDefaultListingSortFilterInteractor;
import com.quanelor.interactor_old.utility.SuggestionUtils;
import com.quanelor.localdatasource_old.search.suggestion.emplacement.GetEmplacementGroupLocalDataSourceImpl;
import com.quanelor.localdatasource_old.utility.JsonJavaMapper;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.LatLngBoundsMapper;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.EmplacementGetListingsCriteriaMapper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.data.ActivityConstant;
import com.alsavia.databinding.SearchResultsFragBinding;
import com.alsavia.ui.ListingBottomSheetActivity;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.OnBackPressListener;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.BundleExtentionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.HotSheetTypeExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.ListingSortFilterExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.SearchModeExtensionFunctionsKt;
import com.alsavia.ui.common.extensionfunctions.SearchResultsTabInfoExtensionFunctionKt;
import com.alsavia.ui.savedsearch.ManageSavedSearchDialog;
import com.alsavia.ui.search.SearchActivity;
import com.alsavia.ui.search.results.list.ListingListFragment;
import com.alsavia.ui.search.results.map.MapFragment;
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel;
import com.alsavia.ui.search.suggestion.SearchSuggestionActivity;
import com.alsavia.ui.search.suggestion.SearchSuggestionReadOnlyFragment;
import com.alsavia.ui.statistics.StatsMainFragment;
import com.alsavia.ui.utils.AutoCompleteEnabledState;
import com.alsavia.ui.utils.SavedSearchUtil;
import com.alsavia.ui.utils.SearchCriteriaUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.location.LocationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import kotlinx.serialization.json.Json;

import org.json.JSONArray;
import org.json.JSONException;
import org.koin.android.compat.ViewModelCompat;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * Also acts as the callback target for the map, stats and read-only suggestion child fragments. A
 * back press goes first to the host's bottom sheet and then to the visible tab.
 */
public class SearchResultsFragment extends BaseSearchResultsFragment implements MapFragment.OnFragmentEventListener, StatsMainFragment.OnStatsEventListener, SearchSuggestionReadOnlyFragment.OnFragmentEventListener, OnBackPressListener {
    /**
     * Intent extra key under which setResultsToNotifyParentToRefreshCriteria returns the refined
     * criteria to the calling activity; only ADVANCED-mode refines set it.
     */
    public static final String RESULTS_KEY_REFRESH_CRITERIA = "refresh_criteria";
    // Intent requests
    private static final int REQUEST_CODE_REFINE = 3;
    /**
     * Request code routed by onActivityResult to handleAutoCompleteResult, while
     * REQUEST_CODE_REFINE goes to handleRefineResult.
     */
    private static final int REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS = 321;
    /**
     * Used both to find and remove a previous suggestion fragment and to register the new one, so
     * each configureAutoCompleteToolbar call leaves exactly one in the toolbar container.
     */
    private static final String AUTOCOMPLETE_FRAGMENT_TAG = "AUTOCOMPLETE_FRAGMENT_TAG";

    // MVVM
    private final Lazy<BrandingColorProvider> mColorProvider = inject(BrandingColorProvider.class);
    /**
     * Created lazily through Koin and scoped to this fragment; its search-result, listing-to-open
     * and filter-count LiveData are observed with the view lifecycle owner.
     */
    private final Lazy<SearchResultsViewModel> mSearchResultViewModel = ViewModelCompat.viewModel(this, SearchResultsViewModel.class);
    private SearchResultsFragBinding mBinding;
    /**
     * Non-null only after configureAutoCompleteToolbar runs; several methods test it to decide
     * whether the suggestion bar owns the filter button, the action menu and the refined-search
     * menu.
     */
    private SearchSuggestionReadOnlyFragment mSearchSuggestionReadOnlyFragment;
    // Search informationss
    private Map<String, Object> mInitialSearchCriteria;
    /**
     * The criteria actually sent; starts as a deep copy of the initial map and is later replaced
     * by a stored last map search, a refine result or saved state; comparing it with the initial
     * map yields the filter count.
     */
    private Map<String, Object> mCurrentSearchCriteria = null;
    /**
     * Statuses kept aside when a listing-only emplacement search wipes the criteria; a later MAP
     * refine with no new emplacements puts them back once, and they are passed to SearchActivity.
     */
    private ArrayList<String> mRealStatusesFromLastSearchToRestore = null;
    /**
     * Starts as an empty result so showSearchStatus can read counts before the first response
     * arrives.
     */
    private ListingSearchResult mListingSearchResults = UIUtil.getEmptyListingSearchResults();
    /**
     * Set in COMPARABLES mode when the subject listing was found in the results and moved to the
     * top; showSearchStatus then subtracts it from the shown count.
     */
    private boolean mListingIdInSearchResults = false;
    private Resources mResources;
    /**
     * Selected tab; it decides whether the status line counts mapped listings, which analytics
     * screen is logged, and which page is restored.
     */
    private SearchResultsTabInfo mCurrentSearchResultsTabInfo;
    /**
     * Stays -1 until the first response; processGetListingResponses uses that sentinel to run the
     * zoom-warning check on the first result in every mode.
     */
    private int mInitialResultsQty = -1;
    private ListingSortFilter mSelectedSortFilter = null;
    /**
     * Place picked in the autocomplete screen; shown as the only token in the suggestion bar when
     * the criteria have no emplacements, and kept across saved state.
     */
    private Place mCurrentPlaceSelection = null;
    /**
     * Searching starts false and saving starts allowed; showLoadingState and hideLoadingState
     * always flip the two together.
     */
    private boolean mIsSearching, mCanSaveSearch = true;
    /**
     * In non-MAP modes this is true when a refine left the current criteria unequal to the initial
     * ones; MAP refines force it false. It feeds isNewSearch, the refined menu and map
     * recentering.
     */
    private boolean mIsRefinedSearchResult = false;
    /**
     * Set true when a MAP search starts with no stored last search, and carried through saved
     * instance state.
     */
    private boolean mRecenterOnUserLocationAfterGpsFix = false;
    /**
     * One-shot flag set when a MAP refine brings new emplacements; the next response with exactly
     * one listing opens that listing and clears the flag.
     */
    private boolean mShowListingDetailOnce = false;
    /**
     * INSTAVIEW listings supplied by the caller; the first getListings call turns them into a
     * result and nulls this field, so later calls make a real request.
     */
    private List<ListingSummary> mInitialListings = null;
    /**
     * FAVORITE in FAVORITES mode and null in every other mode; returned as-is by
     * getFavoriteStatusType.
     */
    private FavoriteStatusType mFavoriteStatusType;
    /**
     * Set only in HOT_SHEET mode when the argument is present; it picks the title and the
     * analytics screen.
     */
    private HotsheetType mHotsheetType;

    // Comparables search independant variables
    private String mListingId;

    // Saved Search independant variables
    private SavedSearch mSavedSearch;
    /**
     * Defaults to ADVANCED when the arguments carry no mode, and is overwritten by the saved value
     * on re-creation.
     */
    private SearchMode mSearchMode;


    /**
     * Each public overload passes null for the arguments it does not use; the private builder
     * skips null or empty values, so the bundle holds only the keys that were actually given.
     */
    public static SearchResultsFragment newInstance(SearchMode searchMode) {
        return newInstance(searchMode, null, null, null, null, null, null, null);
    }

    public static SearchResultsFragment newInstance(SearchMode searchMode, Map<String, Object> initialSearchCriteria) {
        return newInstance(searchMode, initialSearchCriteria, null, null, null, null, null, null);
    }

    public static SearchResultsFragment newInstance(SearchMode searchMode, Map<String, Object> initialSearchCriteria, String actionBarTitle) {
        return newInstance(searchMode, initialSearchCriteria, actionBarTitle, null, null, null, null, null);
    }

    public static SearchResultsFragment newInstance(SearchMode searchMode, Map<String, Object> initialSearchCriteria, HotsheetType hotsheetType) {
        return newInstance(searchMode, initialSearchCriteria, null, hotsheetType, null, null, null, null);
    }

    /**
     * Comparables entry point: listingId is the subject listing, and the ids become the IDS
     * criterion when the fragment builds its initial criteria.
     */
    public static SearchResultsFragment newInstance(SearchMode searchMode, String actionBarTitle, String listingId, List<String> comparables) {
        return newInstance(searchMode, null, actionBarTitle, null, listingId, comparables, null, null);
    }

    /**
     * The saved search must be non-null because its description is read here; that description
     * becomes the action bar title.
     */
    public static SearchResultsFragment newInstance(SearchMode searchMode, SavedSearch savedSearch) {
        return newInstance(searchMode, null, savedSearch.getDescription(), null, null, null, savedSearch, null);
    }

    /**
     * INSTAVIEW entry point: the listings are shown as the first result without a request.
     */
    public static SearchResultsFragment newInstance(SearchMode searchMode, List<ListingSummary> listings) {
        return newInstance(searchMode, null, null, null, null, null, null, listings);
    }

    private static SearchResultsFragment newInstance(SearchMode searchMode, Map<String, Object> initialSearchCriteria, String actionBarTitle, HotsheetType hotsheetType, String listingId, List<String> comparables, SavedSearch savedSearch, List<ListingSummary> listings) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle bundle = new Bundle();
        BundleExtentionFunctionKt.putSearchMode(bundle, ArgumentKey.SEARCH_MODE.getKey(), searchMode);
        if (initialSearchCriteria != null) {
            // The caller's map is cast to Serializable, so a map type that is not serializable
            // throws ClassCastException here.
            bundle.putSerializable(ArgumentKey.INITIAL_SEARCH_CRITERIA.getKey(), (Serializable) initialSearchCriteria);
        }
        // Empty titles are skipped so initActionBarTitle keeps the mode-based title instead of
        // overriding it with an empty one.
        if (!TextUtils.isEmpty(actionBarTitle)) {
            bundle.putString(ArgumentKey.ACTIONBAR_TITLE.getKey(), actionBarTitle);
        }
        if (hotsheetType != null) {
            BundleExtentionFunctionKt.putHotsheetType(bundle, ArgumentKey.HOTSHEET_TYPE.getKey(), hotsheetType);
        }
        if (!TextUtils.isEmpty(listingId)) {
            bundle.putString(ArgumentKey.LISTING_ID.getKey(), listingId);
        }
        // Copied into an ArrayList because putStringArrayList takes that type; null or empty lists
        // add no key.
        if (!DataUtil.isEmpty(comparables)) {
            bundle.putStringArrayList(ArgumentKey.COMPARABLE_LISTINGS_IDS.getKey(), new ArrayList<>(comparables));
        }
        if (savedSearch != null) {
            BundleExtentionFunctionKt.putSavedSearch(bundle, ArgumentKey.SAVED_SEARCH.getKey(), savedSearch);
        }
        if (listings != null) {
            BundleExtentionFunctionKt.putListingSummaries(bundle, ArgumentKey.LISTINGS.getKey(), listings);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Resources are cached here because showSearchStatus uses them for plural strings.
        mResources = getResources();
        // Order matters: the mode and per-mode fields are read first, then the initial criteria
        // are rebuilt, and finally the current criteria are cloned from them or restored. All of
        // this happens before any view exists.
        loadVariablesFromIntent();
        createInitialSearchState();
        createCurrentSearchState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All view access goes through this binding, so methods that touch it may only run between
        // onCreateView and the view's destruction.
        mBinding = SearchResultsFragBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTabsAndViewPager must run before setSearchResultsInitialTab, which needs the
        // adapter. initAutoCompleteActionbarFragment must run before the menu and filter-count
        // calls that test mSearchSuggestionReadOnlyFragment.
        setHasOptionsMenu(true);
        initSortFilter();
        initTabsAndViewPager();
        setSearchResultsInitialTab(savedInstanceState);
        initAutoCompleteActionbarFragment();
        initActionBarTitle();
        updateActionMenuVisibility();
        observeListings();
        initFilterCount();
        observeListingToOpen();
        observeFilterCount();
        observeFavorites();
    }


    private void initSortFilter() {
        // The interactor receives the mode and whether fine location is not granted; the chosen
        // filter is written into the criteria on every getListings call.
        boolean fineLocationPermissionDenied = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        mSelectedSortFilter = ((GetListingSortFilterInteractor) inject(GetListingSortFilterInteractor.class).getValue()).execute(mSearchMode, fineLocationPermissionDenied);
    }

    private void updateActionMenuVisibility() {
        if (mSearchSuggestionReadOnlyFragment != null) {
            // Posted to the tab layout so the selected tab is read on a later main-thread pass,
            // after the pager has been wired and its initial item set.
            mBinding.tabLayout.post(() -> updateAutoCompleteOptionMenuVisibility(mBinding.tabLayout.getTabAt(mBinding.tabLayout.getSelectedTabPosition())));
        }
    }

    private void observeListings() {
        // Every result from the view model, including the INSTAVIEW shortcut, flows into
        // processGetListingResponses; binding to the view lifecycle stops delivery once the view
        // is gone.
        mSearchResultViewModel.getValue().getListingSearchResults().observe(getViewLifecycleOwner(), this::processGetListingResponses);
    }

    private void initFilterCount() {
        if (mSearchSuggestionReadOnlyFragment != null) {
            // Seeds the count so the suggestion bar's filter button has a correct label before the
            // first search; getListings refreshes it on each request.
            mSearchResultViewModel.getValue().setFilterCount(getCurrentFiltersCount());
        }
    }

    private void observeFilterCount() {
        if (mSearchSuggestionReadOnlyFragment != null) {
            // Each count change is turned into a label and pushed to the suggestion bar's action
            // button.
            mSearchResultViewModel.getValue().getFilterCount().observe(getViewLifecycleOwner(), filterCount -> mSearchSuggestionReadOnlyFragment.updateActionButton(UIUtil.getFilterLabel(getContext(), filterCount)));
        }
    }

    private void observeListingToOpen() {
        // Listings requested through loadListingWithListingId arrive here and open in the bottom
        // sheet.
        mSearchResultViewModel.getValue().getListingToOpen().observe(getViewLifecycleOwner(), this::showListing);
    }

    private void initAutoCompleteActionbarFragment() {
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(requireActivity());
        // If the host is not a BaseAppCompatActivity or has no toolbar, nothing changes and the
        // suggestion fragment stays null. This method runs again after each refine, so tokens and
        // the filter label are rebuilt.
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            if (isAutoCompleteEnabled()) {
                configureAutoCompleteToolbar(baseAppCompatActivity);
            } else {
                baseAppCompatActivity.getToolbar().setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isAutoCompleteEnabled() {
        // Only a saved search contributes criteria to the enabled check; every other mode passes
        // null.
        Map<String, Object> currentSearch = mSavedSearch != null ? mSavedSearch.getSearch().toMap() : null;
        return AutoCompleteEnabledState.isEnabled(mSearchMode, currentSearch);
    }

    private void configureAutoCompleteToolbar(BaseAppCompatActivity baseAppCompatActivity) {
        baseAppCompatActivity.getToolbar().setVisibility(View.GONE);

        // Remove existing autocomplete fragment to refresh the layout
        mSearchSuggestionReadOnlyFragment = (SearchSuggestionReadOnlyFragment) getChildFragmentManager().findFragmentByTag(AUTOCOMPLETE_FRAGMENT_TAG);
        // An existing suggestion fragment is removed before the replace. commitAllowingStateLoss
        // lets this run from onActivityResult without throwing if state was already saved.
        if (mSearchSuggestionReadOnlyFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mSearchSuggestionReadOnlyFragment);
            transaction.commitAllowingStateLoss();
        }

        boolean isSavedSearch = SearchMode.SAVED_SEARCH.equals(mSearchMode);
        String actionLabel = UIUtil.getFilterLabel(getContext(), getCurrentFiltersCount());
        List<Emplacement> tokens = getCurrentEmplacementSuggestionsCriteria();
        // A picked place has no emplacement: the bar shows its name.
        if (tokens.isEmpty() && mCurrentPlaceSelection != null) {
            // The placeholder emplacement carries the place id and name with an empty group and
            // blank fields, only so the bar has a token to display.
            tokens.add(new Emplacement(mCurrentPlaceSelection.getPlaceId(), new AutoCompleteGroup(), mCurrentPlaceSelection.getName(), "", "", "", new ArrayList<>()));
        }
        mSearchSuggestionReadOnlyFragment = SearchSuggestionReadOnlyFragment.newInstance(tokens, isSavedSearch, actionLabel);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Registered under the tag so the next call can find and remove it.
        transaction.replace(R.id.toolbarContainer, mSearchSuggestionReadOnlyFragment, AUTOCOMPLETE_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    private List<Emplacement> getCurrentEmplacementSuggestionsCriteria() {
        return getEmplacementSuggestionsCriteria(mCurrentSearchCriteria);
    }

    @SuppressWarnings("unchecked")
    private List<Emplacement> getEmplacementSuggestionsCriteria(Map<String, Object> searchCriteria) {
        // The emplacement value is read as a list, each Map element is mapped to an Emplacement
        // and other elements are skipped, then SuggestionUtils filters the list; the criteria map
        // must be non-null.
        List<?> emplacementCriteria = RemoteServiceUtil.toArray(searchCriteria.get(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey()));
        // TODO: replace with interactor
        EmplacementGetListingsCriteriaMapper mapper = new EmplacementGetListingsCriteriaMapper(new GetEmplacementGroupLocalDataSourceImpl(requireContext()));
        List<Emplacement> emplacements = new ArrayList<>();
        for (Object obj : emplacementCriteria) {
            if (obj instanceof Map) {
                emplacements.add(mapper.fromMap((Map<String, Object>) obj));
            }
        }
        return SuggestionUtils.filterAutoCompleteSearchResultsForSameListing(emplacements);
    }

    private void initActionBarTitle() {
        hideSearchView();
        // Modes not matched here, such as COMPARABLES, SAVED_SEARCH or HOT_SHEET without a type,
        // keep the existing title unless an argument title follows.
        if (SearchMode.MAP.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.menu_map_search));
        } else if (SearchMode.ADVANCED.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.menu_advanced_search));
        } else if (SearchMode.MLS.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.mls_search_title));
        } else if (SearchMode.MY_LISTINGS.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.common_my_listings));
        } else if (SearchMode.FAVORITES.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.menu_favorites));
        } else if (SearchMode.INSTAVIEW.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.menu_instaview));
        } else if (SearchMode.MATRIX_SEARCH.equals(mSearchMode)) {
            setSearchTitle(getString(R.string.save_search_matrix_search_result_title));
        } else if (SearchMode.HOT_SHEET.equals(mSearchMode) && mHotsheetType != null) {
            setSearchTitle(HotSheetTypeExtensionFunctionKt.getLabel(mHotsheetType, requireContext()));
        }
        // A title passed as argument (e.g. saved search) overrides the one set above
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ArgumentKey.ACTIONBAR_TITLE.getKey())) {
            setSearchTitle(bundle.getString(ArgumentKey.ACTIONBAR_TITLE.getKey()));
        }
    }

    private void setSearchTitle(String title) {
        BaseAppCompatActivity baseActivity = UIUtil.getBaseAppCompatActivity(requireActivity());
        // Writes to the host's support action bar and does nothing when the host has none.
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    private void hideSearchView() {
        Activity baseAppCompatActivity = requireActivity();
        MaterialToolbar toolbar = baseAppCompatActivity.findViewById(R.id.toolbar);
        // Hides the search view inside the host toolbar when both exist; otherwise nothing
        // happens.
        if (toolbar != null && toolbar.findViewById(R.id.searchView) != null) {
            toolbar.findViewById(R.id.searchView).setVisibility(View.GONE);
        }
    }

    private void initTabsAndViewPager() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting a tab redraws the status line, since the map tab counts mapped
                // listings while other tabs count all listings.
                showSearchStatus();
                updateAutoCompleteOptionMenuVisibility(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps up to three pages on each side of the current one alive, so getRegisteredFragment
        // can still return the map and list fragments while they are off screen.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new SearchResultsFragmentPagerAdapter(mSearchMode, getChildFragmentManager(), getContext()));
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change updates the tab state, logs the matching analytics screen and
                // closes any listing open in the bottom sheet.
                mCurrentSearchResultsTabInfo = SearchResultsTabInfo.getFromIndex(position);
                sendScreenToAnalytics();

                closeBottomSheetListing();
            }
        });
        // Tabs take their titles from the adapter; updateAutoCompleteOptionMenuVisibility later
        // matches those titles against the list-tab string.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        mBinding.tabsAndStatusLayout.setBackgroundColor(mColorProvider.getValue().getPrimaryColor());
    }

    private void closeBottomSheetListing() {
        // The host must be a ListingBottomSheetActivity, or the cast throws ClassCastException.
        ListingBottomSheetActivity baseAppCompatActivity = (ListingBottomSheetActivity) requireActivity();
        baseAppCompatActivity.hideListing();
    }

    private void updateAutoCompleteOptionMenuVisibility(TabLayout.Tab tab) {
        if (mSearchSuggestionReadOnlyFragment == null || getContext() == null) {
            return;
        }
        // The tab is identified by its label, so the action menu shows only when the selected
        // tab's text equals the list tab's string resource.
        if (Objects.equals(tab.getText(), getResources().getString(R.string.search_results_tab_list))) {
            mSearchSuggestionReadOnlyFragment.showActionMenuButton();
        } else {
            mSearchSuggestionReadOnlyFragment.hideActionMenuButton();
        }
    }

    // -------------------------------------------------------------------------------
    // FRAGMENT MANAGEMENT
    // -------------------------------------------------------------------------------

    private MapFragment getMapFragment() {
        // Returns null until the adapter has created the map page; requireNonNull throws if called
        // before the adapter is set.
        return (MapFragment) ((SearchResultsFragmentPagerAdapter) Objects.requireNonNull(mBinding.viewPager.getAdapter())).getRegisteredFragment(SearchResultsTabInfo.MAP.getTabIndex());
    }

    private ListingListFragment getListFragment() {
        // Same lookup for the list page; callers null-check the result.
        return (ListingListFragment) ((SearchResultsFragmentPagerAdapter) Objects.requireNonNull(mBinding.viewPager.getAdapter())).getRegisteredFragment(SearchResultsTabInfo.LIST.getTabIndex());
    }

    private void scrollListFragmentToTop() {
        ListingListFragment fragment = getListFragment();
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }


    // ---------------------------------
    // LAYOUT MANAGEMENT
    // ---------------------------------
    private void showSearchStatus() {
        String searchResultsStatus;
        // While a search runs, only the spinner and the searching text change; the count text is
        // redrawn once hideLoadingState or cancelCurrentSearch clears the flag.
        if (mIsSearching) {
            mBinding.searchResultsStatusProgressBar.setVisibility(View.VISIBLE);
            mBinding.searchResultStatusTextView.setText(R.string.search_results_info_searching);
        } else {
            // If the results are null, neither the spinner nor the text changes.
            if (mListingSearchResults != null) {
                int listingsCount = mListingSearchResults.getListingsCount();
                int searchCount = mListingSearchResults.getSearchCount();
                int lngLatCount = mListingSearchResults.getLngLatCount();
                // On the map tab the shown count is the number of listings with coordinates, not
                // the number of listings returned.
                if (SearchResultsTabInfo.MAP.equals(mCurrentSearchResultsTabInfo)) {
                    listingsCount = lngLatCount;
                }
                String results;
                if (SearchMode.COMPARABLES.equals(mSearchMode)) {
                    // Worked example for COMPARABLES: with 6 returned, 6 found and the subject in
                    // the results, both counts drop to 5 and the text reads 5 comparables. The
                    // found count is reduced whenever it is positive.
                    int k = mListingIdInSearchResults ? 1 : 0;
                    if (listingsCount > 0) {
                        listingsCount -= k;
                    }
                    if (searchCount > 0) {
                        searchCount--;
                    }
                    results = UIUtil.getSingularOrPluralString(mResources, R.string.search_results_info_comparable, R.string.search_results_info_comparables, listingsCount);
                } else {
                    results = UIUtil.getSingularOrPluralString(mResources, R.string.search_results_info_result, R.string.search_results_info_results, listingsCount);
                }
                // Example: 50 returned of 200 found uses the "x on y" format with 50 and 200. With
                // 200 of 200, or more returned than found, the larger number is shown as a single
                // total.
                if (listingsCount < searchCount) {
                    searchResultsStatus = getString(R.string.search_results_info_total_qty_x_on_y_found, listingsCount, searchCount, results);
                } else {
                    searchCount = Math.max(listingsCount, searchCount);
                    searchResultsStatus = getString(R.string.search_results_info_total_qty, searchCount, results);
                }
                mBinding.searchResultsStatusProgressBar.setVisibility(View.GONE);
                mBinding.searchResultStatusTextView.setText(searchResultsStatus);

            }
        }
    }

    @SuppressWarnings("unchecked")
    private void loadVariablesFromIntent() {
        // Load variables from the arguments
        Bundle bundle = getArguments();
        // ADVANCED is the fallback mode when no argument provides one.
        mSearchMode = SearchMode.ADVANCED;
        if (bundle != null) {
            // This can be null when no criteria argument was given; createInitialSearchState
            // replaces null with an empty map.
            mInitialSearchCriteria = (Map<String, Object>) bundle.getSerializable(ArgumentKey.INITIAL_SEARCH_CRITERIA.getKey());
            if (bundle.containsKey(ArgumentKey.SEARCH_MODE.getKey())) {
                mSearchMode = BundleExtentionFunctionKt.getSearchMode(bundle, ArgumentKey.SEARCH_MODE.getKey());
            }
            if (SearchMode.COMPARABLES.equals(mSearchMode)) {
                // In COMPARABLES mode the caller's criteria are discarded and the map holds only
                // IDS, which is null when no comparable ids were passed.
                mInitialSearchCriteria = new HashMap<>();
                mListingId = bundle.getString(ArgumentKey.LISTING_ID.getKey());
                List<String> comparablesListingIds = (List<String>) bundle.getSerializable(ArgumentKey.COMPARABLE_LISTINGS_IDS.getKey());
                mInitialSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), comparablesListingIds);
            } else if (SearchMode.FAVORITES.equals(mSearchMode)) {
                mFavoriteStatusType = FavoriteStatusType.FAVORITE;
            }

            if (SearchMode.HOT_SHEET.equals(mSearchMode) && bundle.containsKey(ArgumentKey.HOTSHEET_TYPE.getKey())) {
                mHotsheetType = BundleExtentionFunctionKt.getHotsheetType(bundle, ArgumentKey.HOTSHEET_TYPE.getKey());
            }

            if (SearchMode.SAVED_SEARCH.equals(mSearchMode) || SearchMode.MATRIX_SEARCH.equals(mSearchMode)) {
                // Saved and matrix searches take their initial criteria from the saved search. The
                // same step runs again from createInitialSearchState, and that later result is the
                // one kept.
                serializeSavedSearch(bundle);
            }

            if (SearchMode.INSTAVIEW.equals(mSearchMode)) {
                // INSTAVIEW listings are read only here; getListings consumes them on its first
                // call.
                mInitialListings = BundleExtentionFunctionKt.getListingSummaries(bundle, ArgumentKey.LISTINGS.getKey());
            }
        }
    }

    /********************************************************************************
     * Initial Search
     * ********************************************************************************
     */

    @SuppressWarnings("unchecked")
    private void createInitialSearchState() {
        // Load initial variables
        Bundle bundle = getArguments();
        // Rebuilds the mode and initial criteria from the arguments again, so this step does not
        // depend on what loadVariablesFromIntent left in those fields.
        mSearchMode = SearchMode.ADVANCED;
        if (mInitialSearchCriteria == null) {
            mInitialSearchCriteria = new HashMap<>();
        }
        mInitialSearchCriteria.put(GetListingsCommon.RequestKey.INCLUDE_ADDRESS_COUNT.getKey(), BinaryValue.TRUE.getKey());
        if (bundle != null) {
            // When arguments exist, the map is replaced by the argument value, which may be null.
            mInitialSearchCriteria = (Map<String, Object>) bundle.getSerializable(ArgumentKey.INITIAL_SEARCH_CRITERIA.getKey());
            if (bundle.containsKey(ArgumentKey.SEARCH_MODE.getKey())) {
                mSearchMode = BundleExtentionFunctionKt.getSearchMode(bundle, ArgumentKey.SEARCH_MODE.getKey());
            }


            if (SearchMode.COMPARABLES.equals(mSearchMode)) {
                mInitialSearchCriteria = new HashMap<>();
                mListingId = bundle.getString(ArgumentKey.LISTING_ID.getKey());
                List<String> comparablesListingIds = (List<String>) bundle.getSerializable(ArgumentKey.COMPARABLE_LISTINGS_IDS.getKey());
                mInitialSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), comparablesListingIds);
            } else if (SearchMode.FAVORITES.equals(mSearchMode)) {
                mFavoriteStatusType = FavoriteStatusType.FAVORITE;
            }

            if (SearchMode.HOT_SHEET.equals(mSearchMode) && bundle.containsKey(ArgumentKey.HOTSHEET_TYPE.getKey())) {
                mHotsheetType = BundleExtentionFunctionKt.getHotsheetType(bundle, ArgumentKey.HOTSHEET_TYPE.getKey());
            }

            if (SearchMode.SAVED_SEARCH.equals(mSearchMode) || SearchMode.MATRIX_SEARCH.equals(mSearchMode)) {
                serializeSavedSearch(bundle);
            }
        }
        // Guarantees a map before the puts below, which covers a missing criteria argument.
        if (mInitialSearchCriteria == null) {
            mInitialSearchCriteria = new HashMap<>();
        }
        // Every search built from these criteria asks for the address count;
        // clearCurrentCriteriaForNewSearchForListingOnly keeps this key when it wipes the others.
        mInitialSearchCriteria.put(GetListingsCommon.RequestKey.INCLUDE_ADDRESS_COUNT.getKey(), BinaryValue.TRUE.getKey());

        // Set the default criterias if needed
        if (SearchMode.MAP.equals(mSearchMode) || SearchMode.MY_LISTINGS.equals(mSearchMode)) {
            setDefaultListingStatusInInitialCriteria(mSearchMode);
        }
        if (SearchMode.MAP.equals(mSearchMode)) {
            // MAP also gets default listing types derived from the default categories.
            setDefaultListingCategoryInInitialCriteria();
        }
    }

    @SuppressWarnings("unchecked")
    private void createCurrentSearchState(Bundle savedInstanceState) {
        // The result is reset to empty on every create, so counts shown before the first response
        // are zero.
        mListingSearchResults = UIUtil.getEmptyListingSearchResults();
        if (mCurrentSearchResultsTabInfo == null) {
            mCurrentSearchResultsTabInfo = SearchResultsTabInfo.LIST;
        }
        // If saved bundle is null
        if (savedInstanceState == null) {
            // Initial and current criteria should be a copy of the initial criteria passed by the
            // caller.
            mCurrentSearchCriteria = CloneUtil.deepClone(mInitialSearchCriteria);

            //Add the last criteria for map search is exist
            if (SearchMode.MAP.equals(mSearchMode)) {
                // A fresh map search opens on the map tab instead of the list tab.
                mCurrentSearchResultsTabInfo = SearchResultsTabInfo.MAP;
            }

            if (SearchMode.MAP.equals(mSearchMode)) {
                mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), mInitialSearchCriteria.get(GetListingsCommon.RequestKey.STATUSES.getKey()));
                Map<String, Object> lastMapSearchCriteria = getLastSearchCriteria();
                // A stored last map search replaces the whole current map, including its statuses
                // and viewport. When there is none, the flag to recenter after a GPS fix is set.
                if (lastMapSearchCriteria != null) {
                    mCurrentSearchCriteria = lastMapSearchCriteria;
                    mRecenterOnUserLocationAfterGpsFix = false;
                } else {
                    mRecenterOnUserLocationAfterGpsFix = true;
                }
            }
            else if (SearchMode.MY_LISTINGS.equals(mSearchMode)) {
              // Adds the my-listings or team-listings flag to both maps.
              initMyListingsCriterias();
            }
        } else {
            // If bundle is not null, set all variables from saved instance
            mInitialSearchCriteria = (Map<String, Object>) savedInstanceState.getSerializable(SavedInstanceKey.INITIAL_SEARCH_CRITERIA.getKey());
            // With saved state, every field here is restored and overrides what the arguments
            // produced, including the mode.
            mCurrentSearchCriteria = (Map<String, Object>) savedInstanceState.getSerializable(SavedInstanceKey.CURRENT_SEARCH_CRITERIA.getKey());
            mCurrentSearchResultsTabInfo = (SearchResultsTabInfo) savedInstanceState.getSerializable(SavedInstanceKey.CURRENT_RESULTS_TAB.getKey());
            mInitialResultsQty = savedInstanceState.getInt(SavedInstanceKey.INITIAL_SEARCH_RESULTS_QTY.getKey());
            mRecenterOnUserLocationAfterGpsFix = savedInstanceState.getBoolean(SavedInstanceKey.RECENTER_ON_USER_LOC_AFTER_GPS_FIX.getKey(), false);
            mIsRefinedSearchResult = savedInstanceState.getBoolean(SavedInstanceKey.IS_REFINED_SEARCH_RESULT.getKey(), false);
            mRealStatusesFromLastSearchToRestore = savedInstanceState.getStringArrayList(SavedInstanceKey.REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey());
            mCurrentPlaceSelection = BundleExtentionFunctionKt.getPlace(savedInstanceState, SavedInstanceKey.PLACE_SELECTION.getKey());
            // The mode is restored last, so a saved mode wins over the argument mode read during
            // onCreate.
            mSearchMode = (SearchMode) savedInstanceState.getSerializable(SavedInstanceKey.SEARCH_MODE.getKey());
        }
    }

    /**
     * Selects the current results tab without animation.
     */
    private void setSearchResultsInitialTab(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The index comes from mCurrentSearchResultsTabInfo: MAP for a fresh map search, the
            // restored tab after re-creation, and LIST otherwise.
            mBinding.viewPager.setCurrentItem(mCurrentSearchResultsTabInfo.getTabIndex(), false);
        } else {
            mBinding.viewPager.setCurrentItem(mCurrentSearchResultsTabInfo.getTabIndex(), false);
        }
    }

    private void initMyListingsCriterias() {
        // The same key is written into both maps, so the initial and current criteria stay equal
        // on it and the filter comparison sees no difference.
        if (((IsTeamListingsEnabledInteractor) inject(IsTeamListingsEnabledInteractor.class).getValue()).execute()) {
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.MY_TEAM_LISTINGS.getKey(), BinaryValue.TRUE.getKey());
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.MY_TEAM_LISTINGS.getKey(), BinaryValue.TRUE.getKey());
        } else {
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.MY_LISTINGS.getKey(), BinaryValue.TRUE.getKey());
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.MY_LISTINGS.getKey(), BinaryValue.TRUE.getKey());
        }
    }

    @SuppressWarnings("unchecked")
    private void serializeSavedSearch(Bundle bundle) {
        // Reads the saved search; when present, its criteria become the initial map and replace
        // any criteria argument.
        mSavedSearch = BundleExtentionFunctionKt.getSavedSearch(bundle, ArgumentKey.SAVED_SEARCH.getKey());

        // Start the search from the saved search values
        if (mSavedSearch != null) {
            mInitialSearchCriteria = mSavedSearch.getSearch().toMap();
        }

        // If the statuses are not null, translate the status keys to lookup keys in the initial criteria
        List<String> statusKeys = (List<String>) RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.STATUSES.getKey(), mInitialSearchCriteria);
        // Only a non-empty STATUSES list is translated from status keys into lookup keys, the form
        // these criteria keep until getListings translates them back for the request.
        if (statusKeys != null && statusKeys.size() > 0) {
            List<String> statusLookupKeys = ((TranslateStatusKeyToLookupKeyInteractor) inject(TranslateStatusKeyToLookupKeyInteractor.class).getValue()).execute(statusKeys);
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), statusLookupKeys);
        }
        // The saved-searches view model is initialized even when the saved search is null.
        getSavedSearchesResultsViewModel().initialize(mSavedSearch);
    }

    private void setDefaultListingStatusInInitialCriteria(SearchMode searchMode) {
        List<String> listingStatusToAdd = null;
        if (SearchMode.MAP.equals(searchMode)) {
            listingStatusToAdd = getMapSearchDefaultListingStatusValues();
        } else if (SearchMode.MY_LISTINGS.equals(searchMode)) {
            listingStatusToAdd = getMyListingDefaultListingStatusValues();
        }
        // Statuses are written only when the mode produced a non-empty list.
        if (listingStatusToAdd != null && listingStatusToAdd.size() > 0) {
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), listingStatusToAdd);
        }
    }

    private List<String> getMapSearchDefaultListingStatusValues() {
        List<String> result;
        // Default status groups for the current mode are converted into lookup search keys.
        List<ListingStatusGroup> listingStatusGroups = ((GetDefaultListingStatusGroupsInteractor) inject(GetDefaultListingStatusGroupsInteractor.class).getValue()).execute(mSearchMode);
        result = ((TranslateStatusGroupToLookupSearchKeyInteractor) inject(TranslateStatusGroupToLookupSearchKeyInteractor.class).getValue()).execute(listingStatusGroups);
        return result;
    }

    private List<String> getMyListingDefaultListingStatusValues() {
        List<String> result;
        // The default statuses for my listings are reduced to their keys, then translated into
        // lookup keys.
        List<ListingStatus> forSaleListingStatuses = ((GetMyListingDefaultStatusesInteractor) inject(GetMyListingDefaultStatusesInteractor.class).getValue()).execute();
        result = ((TranslateStatusKeyToLookupKeyInteractor) inject(TranslateStatusKeyToLookupKeyInteractor.class).getValue()).execute(ListingStatusKt.toKeys(forSaleListingStatuses));
        return result;
    }

    private void setDefaultListingCategoryInInitialCriteria() {
        GetDefaultListingCategoriesInteractor getDefaultListingCategoriesInteractor = (GetDefaultListingCategoriesInteractor) inject(GetDefaultListingCategoriesInteractor.class).getValue();
        List<String> defaultListingTypes = new ArrayList<>();
        // Listing type values for every default category are gathered into one list, stored under
        // the listing-type criterion code; an empty result adds no key.
        for (ListingCategoryKey listingCategory : getDefaultListingCategoriesInteractor.execute()) {
            defaultListingTypes.addAll(DefaultApp.getListingTypeValuesForCategory(listingCategory));
        }
        if (defaultListingTypes.size() > 0) {
            SearchCriterion listingTypeSearchCriterion = DefaultApp.getListingTypeSearchCriterion(getResources());
            mInitialSearchCriteria.put(listingTypeSearchCriterion.getBaseSearchCriterionData().getCode(), defaultListingTypes);
        }
    }

    private Map<String, Object> getLastSearchCriteria() {
        // Returns null when the start-with-new-search setting is on for this mode; otherwise it
        // returns the stored criteria for the mode, which may also be null.
        if (((IsStartWithNewSearchInteractor) inject(IsStartWithNewSearchInteractor.class).getValue()).execute(mSearchMode)) {
            return null;
        }
        return SearchModeExtensionFunctionsKt.getLastSearchCriteria(mSearchMode);
    }


    // ---------------------------------
    // ANDROID
    // ---------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, and again on each page change from the pager listener.
        sendScreenToAnalytics();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the local flags are reset and the status is redrawn; nothing here calls the view
        // model.
        cancelCurrentSearch();
    }

    /**
     * Closes any bottom-sheet listing as this fragment goes away; the host must be a
     * ListingBottomSheetActivity.
     */
    @Override
    public void onDestroy() {
        ((ListingBottomSheetActivity) requireActivity()).hideListing();
        super.onDestroy();
    }


    // ---------------------------------
    // COMMON SEARCH
    // ---------------------------------

    /**
     * Cancel the ongoing search
     */
    private void cancelCurrentSearch() {
        // Clears the searching flag without re-enabling saving, unlike hideLoadingState.
        mIsSearching = false;
        showSearchStatus();
    }

    // Update the current criteria with user favorites
    private void processFavoritesResponse(List<String> ids) {
        // A non-empty id list becomes the IDS criterion in both maps. Otherwise a one-element list
        // is stored, a toast is shown and the results are emptied. With IDS no longer empty, the
        // empty-ids shortcut in getListings no longer applies and handleFavorites still sends a
        // request.
        if (ids.size() > 0) {
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), ids);
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), ids);
        } else {
            // If the user has no favorite listing, we set the criteria to empty.
            List<String> idsEmpty = new ArrayList<>();
            idsEmpty.add("0");
            mInitialSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), idsEmpty);
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.IDS.getKey(), idsEmpty);
            // Now we update the UI without doing a new getListings Search
            AppToast.makeText(getContext(), getString(R.string.listings_warning_no_favorites), 1).show();
            // Results are emptied so the status line shows zero once loading is hidden.
            mListingSearchResults = UIUtil.getEmptyListingSearchResults();
            // We call hide loading because there will not be a getListings done
            hideLoadingState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the current search state
        outState.putSerializable(SavedInstanceKey.INITIAL_SEARCH_CRITERIA.getKey(), (HashMap<String, Object>) mInitialSearchCriteria);
        outState.putSerializable(SavedInstanceKey.CURRENT_SEARCH_CRITERIA.getKey(), (HashMap<String, Object>) mCurrentSearchCriteria);
        outState.putSerializable(SavedInstanceKey.CURRENT_RESULTS_TAB.getKey(), mCurrentSearchResultsTabInfo);
        outState.putInt(SavedInstanceKey.INITIAL_SEARCH_RESULTS_QTY.getKey(), mInitialResultsQty);
        outState.putBoolean(SavedInstanceKey.RECENTER_ON_USER_LOC_AFTER_GPS_FIX.getKey(), mRecenterOnUserLocationAfterGpsFix);
        outState.putBoolean(SavedInstanceKey.IS_REFINED_SEARCH_RESULT.getKey(), mIsRefinedSearchResult);
        outState.putStringArrayList(SavedInstanceKey.REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey(), mRealStatusesFromLastSearchToRestore);
        if (mCurrentPlaceSelection != null) {
            // The place is written only when set; on restore, a missing key yields no selection.
            BundleExtentionFunctionKt.putPlace(outState, SavedInstanceKey.PLACE_SELECTION.getKey(), mCurrentPlaceSelection);
        }
        outState.putSerializable(SavedInstanceKey.SEARCH_MODE.getKey(), mSearchMode);
        super.onSaveInstanceState(outState);
    }

    /***
     * Send the current screen name to the analytics interface
     */
    private void sendScreenToAnalytics() {
        // The tab picks the result mode. A hot sheet with a type logs its own screen, favorites
        // log the favorites screen, and every other mode goes through the mode-to-screen mapper.
        SearchResultMode searchResultMode = SearchResultsTabInfoExtensionFunctionKt.toSearchResultMode(mCurrentSearchResultsTabInfo);
        if (SearchMode.HOT_SHEET.equals(mSearchMode) && mHotsheetType != null) {
            logScreen(HotSheetTypeExtensionFunctionKt.toTrackedScreen(mHotsheetType, searchResultMode));
        } else if (SearchMode.FAVORITES.equals(mSearchMode)) {
            logScreen(new Screen.MyFavoriteResult(searchResultMode));
        } else {
            logScreen(new SearchModeToScreenMapper().toScreen(mSearchMode, searchResultMode));
        }
    }

    public void logScreen(Screen screen) {
        // Does nothing when the fragment has no host or the host is not a BaseAppCompatActivity.
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.logScreen(screen);
        }
    }

    /**
     * This is the main search method. It will execute the search based on userDefinedCriteria object. this object does not need to be the exact
     * userDefinedCriteria. It must contains a valid viewport, valid polygon, etc based on GetListingRequestKey definition. If not, the viewport will be extracted from mCurrentSearchCriteria if it exists, if not, the
     * current map fragment view port will be used.
     *
     * @param isNewSearch whether the search is flagged as a new search
     */
    private void getListings(boolean isNewSearch) {
        // The INSTAVIEW result counts the given listings as found, with zero for the other two
        // counts, and is pushed through the view model so it reaches processGetListingResponses
        // like any other result.
        if (SearchMode.INSTAVIEW.equals(mSearchMode) && mInitialListings != null) {
            ListingSearchResult result = new ListingSearchResult(mInitialListings, new Favorites(), FavoriteStatusType.FAVORITE, false, mInitialListings.size(), 0, 0, new HashMap<>());
            mSearchResultViewModel.getValue().setSearchResults(result);
            mInitialListings = null;
            return;
        }

        // Favorites with no ids are answered with an empty result at once and no request is sent.
        if (SearchMode.FAVORITES.equals(mSearchMode) && RemoteServiceUtil.getKeyValueAsStringsList(GetListingsCommon.RequestKey.IDS.getKey(), mCurrentSearchCriteria).isEmpty()) {
            processGetListingResponses(UIUtil.getEmptyListingSearchResults());
            return;
        }

        // The view model is told whether this is a new search before the request is made.
        mSearchResultViewModel.getValue().setNewSearch(isNewSearch);
        showLoadingState();
        // The sort filter is written into the current criteria themselves, so it is also saved,
        // restored and passed to refine screens.
        SearchCriteriaUtil.setSortFilterInCriteria(mCurrentSearchCriteria, mSelectedSortFilter);

        // Initialize search results
        mListingIdInSearchResults = false;
        // Per-request edits, such as viewport removal and status translation, go into this copy
        // and never into mCurrentSearchCriteria.
        Map<String, Object> userDefinedCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);

        // Only include the view port for modes that really require it for the search (that select listings by position, on the map).
        if (SearchMode.MAP.equals(mSearchMode) || SearchMode.ADVANCED.equals(mSearchMode) || SearchMode.SAVED_SEARCH.equals(mSearchMode) ||
                SearchMode.HOT_SHEET.equals(mSearchMode) || SearchMode.MATRIX_SEARCH.equals(mSearchMode)
        ) {
            // Verify if the criterias have a view port or a polygon criteria. If not, use the view port from the criteria if it exists, if not use the view port from the map.
            if (!(SearchMode.HOT_SHEET.equals(mSearchMode) || SearchMode.MATRIX_SEARCH.equals(mSearchMode))) {
                // MAP, ADVANCED and SAVED_SEARCH borrow the map's viewport only when the criteria
                // have no viewport, location criterion or emplacement criterion.
                if (!userDefinedCriteria.containsKey(GetListingsCommon.RequestKey.VIEWPORT.getKey()) &&
                        !SearchCriteriaUtil.containsLocationCriteria(userDefinedCriteria) &&
                        !SearchCriteriaUtil.containsEmplacemntCriteria(userDefinedCriteria)) {
                    // Use the current map view port
                    String currentMapViewPort = getCurrentMapFragmentViewPort();
                    if (!TextUtils.isEmpty(currentMapViewPort)) {
                        // Writing the viewport through updateViewPort with no search avoids
                        // recursion; the copy is then retaken so it includes the viewport.
                        updateViewPort(currentMapViewPort, false);
                        userDefinedCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);
                    } else {
                        // No viewport available, the search is not performed
                        hideLoadingState();
                        // Returns with no request when the map page does not exist yet or reports
                        // no viewport; loading is cleared first so the status does not stay on
                        // searching.
                        return;
                    }
                }
            } else {
                // We do not use a view port in the search context here
                userDefinedCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
            }
        }

        // Translate status keys to valid status name
        // NOT for Hot Sheets because they already have real statuses
        if (!SearchMode.HOT_SHEET.equals(mSearchMode)) {
            // Status lookup keys are translated into ListingStatus objects and back into plain
            // status keys, which is what the request receives.
            if (userDefinedCriteria.get(GetListingsCommon.RequestKey.STATUSES.getKey()) != null) {
                List<String> lookupStatuses = (List<String>) RemoteServiceUtil.getKeyValueAsList(GetListingsCommon.RequestKey.STATUSES.getKey(), userDefinedCriteria);
                List<ListingStatus> listingStatuses = ((TranslateStatusLookupKeyToListingStatusesInteractor) inject(TranslateStatusLookupKeyToListingStatusesInteractor.class).getValue()).execute(lookupStatuses);
                userDefinedCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), ListingStatusKt.toKeys(listingStatuses));
            }
        }

        // An oversized MAP viewport stops the request here, and only the loading state is cleared.
        if (!isViewPortCriteriaValidForRequest(userDefinedCriteria)) {
            hideLoadingState();
        } else {
            // Keep a clean copy of the userDefinedCriteria before modifying it for the getListings REST service
            Map<String, Object> searchCriteria = CloneUtil.deepClone(userDefinedCriteria);
            // The view model receives its own deep copy, so later changes to userDefinedCriteria
            // cannot reach it.
            mSearchResultViewModel.getValue().getListings(searchCriteria);
            // The filter count is recomputed on every request so the suggestion bar label follows
            // the current criteria.
            mSearchResultViewModel.getValue().setFilterCount(getCurrentFiltersCount());
        }
    }

    private void processGetListingResponses(ListingSearchResult listingSearchResult) {
        mListingSearchResults = listingSearchResult;
        if (SearchMode.COMPARABLES.equals(mSearchMode)) {
            // In COMPARABLES mode the subject listing is moved to the top of the results; the
            // returned flag records whether it was there at all.
            mListingIdInSearchResults = mListingSearchResults.moveListingToTop(mListingId);
        }
        // MAP, ADVANCED, and any mode on its first response, record the found count and warn when
        // fewer listings came back than matched. Example: 100 returned of 350 found turns on the
        // warning.
        boolean showZoomWarning = SearchMode.MAP.equals(mSearchMode) || SearchMode.ADVANCED.equals(mSearchMode) || mInitialResultsQty == -1;
        if (showZoomWarning) {
            mInitialResultsQty = mListingSearchResults.getSearchCount();
            showZoomWarning = mListingSearchResults.getListings().size() < mListingSearchResults.getSearchCount();
            // A one-shot open after an emplacement refine: when exactly one listing comes back, it
            // is loaded and opened once.
            if (listingSearchResult.getListingsCount() == 1 && mShowListingDetailOnce) {
                mShowListingDetailOnce = false;
                loadListingWithListingId(listingSearchResult.getListings().get(0).getId());
            }
        }
        // After the first response, non-MAP modes recompute the warning from listingsCount against
        // searchCount, replacing the value above.
        if (!SearchMode.MAP.equals(mSearchMode) && mInitialResultsQty > -1) {
            showZoomWarning = mListingSearchResults.getListingsCount() < mListingSearchResults.getSearchCount();
        }
        // Searching is cleared and saving re-enabled before the status line is redrawn with the
        // new counts.
        hideLoadingState();
        MapFragment mapFragment = getMapFragment();
        // The warning is updated only when the map page exists; otherwise the new value is
        // dropped.
        if (mapFragment != null) {
            if (showZoomWarning) {
                mapFragment.showZoomInOrAddFiltersWarning();
            } else {
                mapFragment.hideZoomInOrAddFiltersWarning();
            }
        }
    }

    private boolean isViewPortCriteriaValidForRequest(Map<String, Object> userDefinedCriteria) {
        String viewPort = DataUtil.getValueOrEmpty(userDefinedCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()));
        // Only a MAP search with a non-empty, parseable viewport can fail this check. It fails
        // when the diagonal distance reaches the limit, and a limit of zero or less disables the
        // check.
        if (SearchMode.MAP.equals(mSearchMode) && !TextUtils.isEmpty(viewPort)) {
            LatLngBounds latLngBounds = RemoteServiceUtil.getLatLngBoundsFromViewPort(viewPort);
            if (latLngBounds != null) {
                int distance = LocationUtils.getLatLngBoundsDiagonaleDistance(latLngBounds);
                int limitMaxSearchDistance = SettingsHelper.getLimitMaxSearchDistance();
                if (limitMaxSearchDistance > 0 && distance >= limitMaxSearchDistance) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Return the current map fragment view port. If the map is not initialized yet, will return an empty string.
     */
    private String getCurrentMapFragmentViewPort() {
        MapFragment mapFragment = getMapFragment();
        // An empty string tells getListings that no viewport is available yet.
        if (mapFragment == null) {
            return "";
        }
        return mapFragment.getCurrentViewportString();
    }

    // ---------------------------------
    // LOADING HANDLER
    // ---------------------------------
    private void showLoadingState() {
        mIsSearching = true;
        // Saving is blocked while a request is in flight; canSaveSearch reports this flag.
        mCanSaveSearch = false;
        showSearchStatus();
    }

    private void hideLoadingState() {
        mIsSearching = false;
        // Saving is allowed again and the status line shows the counts.
        mCanSaveSearch = true;
        showSearchStatus();
    }
    // -------------------------------------------------------------------------------
    // FRAGMENT EVENT
    // -------------------------------------------------------------------------------

    @Override
    public void updateViewPort(String viewPort, boolean performSearch) {
        // Favorites ignore viewport changes entirely and never search from here.
        if (SearchMode.FAVORITES.equals(mSearchMode)) {
            return;
        }
        // An empty viewport keeps the previous one in the criteria.
        if (!TextUtils.isEmpty(viewPort)) {
            // Update the viewPort on the current Criteria
            mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.VIEWPORT.getKey(), viewPort);
        }
        // When a polygon is present, no viewport search runs; searches inside a polygon come from
        // updatePolygon.
        if (performSearch && !mCurrentSearchCriteria.containsKey(GetListingsCommon.RequestKey.POLYGON.getKey())) {
            getListings(false);
        }
    }

    @Override
    public void updatePolygon(String viewPort, String polygon) {
        //first update the view port
        updateViewPort(viewPort, false);
        // update current plygon
        String currentPolygon = (String) mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.POLYGON.getKey());
        // An unchanged polygon causes no search, though the viewport above has already been
        // updated.
        if (currentPolygon != null && currentPolygon.equals(polygon)) {
            return; //don't search if the same
        }
        mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.POLYGON.getKey(), polygon);
        // No search for favorites without results
        if (!SearchMode.FAVORITES.equals(mSearchMode) || mListingSearchResults.getListingsCount() != 0) {
            getListings(false);
        }
    }

    @Override
    public void clearPolygon(String viewPort, boolean performSearch) {
        // The polygon is removed before the viewport update, so the search call below is not
        // blocked by the polygon check.
        mCurrentSearchCriteria.remove(GetListingsCommon.RequestKey.POLYGON.getKey());
        updateViewPort(viewPort, false);
        if (performSearch) {
            // The first call only stores the viewport; this second one runs the search when asked.
            updateViewPort(viewPort, true);
        }
    }

    @Override
    public void onRefineClicked() {
        // The refine entry point and the action button both open the filter screen, not
        // autocomplete.
        startRefineActivity(false);
    }

    @Override
    public void onActionButtonClicked() {
        startRefineActivity(false);
    }

    @Override
    public void onActionMenuClicked(View view) {
        // The action menu opens only when the list page exists.
        if (getListFragment() != null) {
            getListFragment().openActionMenu(view);
        }
    }

    @Override
    public void onAutoCompleteTextClicked() {
        // Tapping the suggestion text opens autocomplete and closes any open bottom-sheet listing
        // first.
        startRefineActivity(true);
    }

    private void startRefineActivity(boolean startAutoComplete) {
        if (startAutoComplete) {
            closeBottomSheetListing();
            startAutoCompleteActivity();
        } else {
            startFilterActivity();
        }
    }

    private void startFilterActivity() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // The filter screen receives both maps, the mode, the refine flag and the statuses set
        // aside. Its answer comes back under REQUEST_CODE_REFINE with the new criteria in
        // REFINE_SEARCH_CRITERIA.
        intent.putExtra(SearchActivity.IntentKey.INITIAL_SEARCH_CRITERIA.getKey(), (Serializable) mInitialSearchCriteria);
        intent.putExtra(SearchActivity.IntentKey.CURRENT_SEARCH_CRITERIA.getKey(), (Serializable) mCurrentSearchCriteria);
        IntentExtensionFunctionKt.putSearchMode(intent, SearchActivity.IntentKey.SEARCHMODE.getKey(), mSearchMode);
        intent.putExtra(SearchActivity.IntentKey.IS_REFINE_FORM.getKey(), true);
        intent.putStringArrayListExtra(SearchActivity.IntentKey.REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE.getKey(), mRealStatusesFromLastSearchToRestore);

        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(requireContext(), android.R.anim.fade_in, android.R.anim.fade_out);
        startActivityForResult(intent, REQUEST_CODE_REFINE, activityOptionsCompat.toBundle());
    }

    private void startAutoCompleteActivity() {
        Bundle activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(requireContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        Intent intent = new Intent(requireContext(), SearchSuggestionActivity.class);
        // Autocomplete starts from the current emplacements and the bounds of the current
        // viewport.
        intent.putExtras(SearchSuggestionActivity.getBundle(getCurrentEmplacementSuggestionsCriteria(), getSuggestionLatLngBounds()));
        // The no-animation flag together with the fade options controls the transition into the
        // suggestion screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS, activityOptionsCompat);
    }

    private com.quanelor.data.location.LatLngBounds getSuggestionLatLngBounds() {
        com.quanelor.data.location.LatLngBounds suggestLatlngBounds = null;
        if (mCurrentSearchCriteria.containsKey(GetListingsCommon.RequestKey.VIEWPORT.getKey())) {
            // The stored viewport string is parsed into Android bounds and mapped to the domain
            // bounds type.
            LatLngBounds latLngBounds = RemoteServiceUtil.getLatLngBoundsFromViewPort(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()).toString());
            suggestLatlngBounds = new LatLngBoundsMapper().toDomainLatLngBounds(latLngBounds);
        } else {
            // Without a viewport, the bounds have both corners at (0, 0).
            suggestLatlngBounds = new com.quanelor.data.location.LatLngBounds(new com.quanelor.data.location.LatLng(0, 0), new com.quanelor.data.location.LatLng(0, 0));
        }
        return suggestLatlngBounds;
    }


    /********************************************************************************
     * Open Listing View
     * ********************************************************************************
     */

    public void loadListingWithListingId(String listingId) {
        // The loaded listing comes back through the listing-to-open LiveData and opens expanded
        // via showListing.
        mSearchResultViewModel.getValue().loadListing(listingId);
    }

    private void showListing(ListingSummary listingToOpen) {
        ((ShowListingHandler) requireActivity()).showListing(
                mSearchMode,
                listingToOpen,
                mListingSearchResults.getListings(),
                FavoriteStatusType.FAVORITE,
                null,
                ListingOpenStartState.EXPANDED);
    }

    @Override
    public void openListingViewForStats(String listingId) {
        loadListingWithListingId(listingId);
    }

    @Override
    public void openListingView(ListingSummary listingToOpen, ListingOpenStartState stateToOpen) {
        ((ShowListingHandler) requireActivity()).showListing(
                mSearchMode,
                listingToOpen,
                mListingSearchResults.getListings(),
                FavoriteStatusType.FAVORITE,
                null,
                stateToOpen);
    }

    @Override
    public void openMultiListingView(List<String> listingIds) {
        // The title includes the number of ids; the ids are copied into an ArrayList for the
        // intent extra.
        String title = getString(R.string.search_results_multi_listing_action_bar_title, listingIds.size());
        Intent intent = new Intent(getContext(), MultiListingsActivity.class);
        intent.putExtra(MultiListingsActivity.IntentKey.ACTIONBAR_TITLE.getKey(), title);
        intent.putStringArrayListExtra(MultiListingsActivity.IntentKey.LISTING_IDS.getKey(), (new ArrayList<>(listingIds)));
        startActivity(intent);
    }


    @Override
    public void notifyAreaTooLarge() {
        // Only redraws the status line; no search or criteria change happens here.
        showSearchStatus();
    }

    @Override
    public void clearLastMapSearchCriteria() {
        if(mSearchSuggestionReadOnlyFragment != null){
            // The suggestion bar is reset even when the map page is missing; everything after
            // needs the map.
            mSearchSuggestionReadOnlyFragment.reset();
        }
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            String currentMapViewPort = mapFragment.getCurrentViewportString();
            // The current criteria go back to a copy of the initial criteria with the map's
            // present viewport, a search runs, and the result is stored as the last search.
            mCurrentSearchCriteria = CloneUtil.deepClone(mInitialSearchCriteria);
            updateViewPort(currentMapViewPort, true);
            saveLastSearchCriteria();
        }
    }

    @Override
    public boolean isLastSearchCriteriaExist() {
        Map<String, Object> lastSearchCriteria = getLastSearchCriteria();
        if (lastSearchCriteria == null) {
            return false;
        }

        // Default listing-category values are stripped first, so defaults applied to every map
        // search do not count as filters; the check passes only if at least one filter remains.
        lastSearchCriteria = removeDefaultListingCategoryValues(lastSearchCriteria);

        int filterCount = SearchCriteriaUtil.getFilterCount(mSearchMode, mInitialSearchCriteria, lastSearchCriteria);
        return filterCount > 0;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> removeDefaultListingCategoryValues(Map<String, Object> searchCriteria) {
        if (searchCriteria == null) {
            return null;
        }
        SearchCriterion listingTypeSearchCriterion = DefaultApp.getListingTypeSearchCriterion(getResources());
        // Works on a copy, so the stored last-search map is left unchanged.
        searchCriteria = CloneUtil.deepClone(searchCriteria);
        List<String> listingTypeCriterion = RemoteServiceUtil.getKeyValueAsStringsList(listingTypeSearchCriterion.getBaseSearchCriterionData().getCode(), searchCriteria);
        GetDefaultListingCategoriesInteractor getDefaultListingCategoriesInteractor = (GetDefaultListingCategoriesInteractor) inject(GetDefaultListingCategoriesInteractor.class).getValue();
        for (ListingCategoryKey category : getDefaultListingCategoriesInteractor.execute()) {
            listingTypeCriterion.remove(category.getValue());
        }
        // The listing-type key is written back even when it was absent, holding whatever list was
        // read.
        searchCriteria.put(listingTypeSearchCriterion.getBaseSearchCriterionData().getCode(), listingTypeCriterion);
        return searchCriteria;
    }

    @Override
    public String getLastSearchCriteriaViewport() {
        if (getLastSearchCriteria() != null && mCurrentSearchCriteria != null) {
            // Returns the current criteria's viewport, or an empty string if there is none, but
            // only when a stored last search exists; otherwise null.
            return DataUtil.getValueOrEmpty(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()));
        }
        return null;
    }

    @Override
    public void saveLastSearchCriteria() {
        MapFragment mapFragment = getMapFragment();
        if (mapFragment != null) {
            try {
                // Save last search criteria
                Map<String, Object> lastMapCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);
                lastMapCriteria.remove(GetListingsCommon.RequestKey.POLYGON.getKey());
                String currentMapViewPort = mapFragment.getCurrentViewportString();
                // Only MAP stores the live map viewport; other modes store no viewport.
                if (SearchMode.MAP.equals(mSearchMode) && !TextUtils.isEmpty(currentMapViewPort)) {
                    lastMapCriteria.put(GetListingsCommon.RequestKey.VIEWPORT.getKey(), currentMapViewPort);
                } else {
                    lastMapCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
                }
                // Stored per mode; any exception while copying or storing is swallowed, so this
                // call does not throw.
                SearchModeExtensionFunctionsKt.updateLastSearchCriteria(mSearchMode, lastMapCriteria);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void addListingsToFavorites(List<ListingSummary> listings, FavoriteStatusType status) {
        // Adding and removing favorites is delegated to the favorites view model; results come
        // back through handleFavorites.
        getMyFavoritesViewModel().add(listings, status);
    }

    @Override
    public void deleteSelectedListings(List<ListingSummary> listings) {
        getMyFavoritesViewModel().remove(listings);
    }

    @Override
    public FavoriteStatusType getFavoriteStatusType() {
        return mFavoriteStatusType;
    }

    private void updateSearchCriteriaWithPlaceSelection(Place selectedPlace) {
        mCurrentPlaceSelection = selectedPlace;
        // Change the view port in the criteria based on the place selected.
        String viewPort = RemoteServiceUtil.getViewPort(new LatLngBoundsMapper().toAndroidLatLngBounds(selectedPlace.getViewPort()));
        updateViewPort(viewPort, false);
    }

    @Override
    public void clearPlaceSelection() {
        // Clears only the field; the viewport it set stays in the criteria.
        mCurrentPlaceSelection = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the visible search result tab.
        SearchResultsFragmentPagerAdapter adapter = (SearchResultsFragmentPagerAdapter) mBinding.viewPager.getAdapter();
        if (adapter != null) {
            // The result is first forwarded to the visible tab's fragment. The three request codes
            // below are then handled whatever the result code, with refine and autocomplete
            // checking only for missing data.
            Fragment fragment = adapter.getRegisteredFragment(mBinding.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        switch (requestCode) {
            case REQUEST_CODE_REFINE:
                handleRefineResult(data);
                break;
            case REQUEST_CODE_OPEN_AUTOCOMPLETE_LISTINGS:
                handleAutoCompleteResult(data);
                break;
            case ActivityConstant.REQUEST_CODE_SSO_AUTHENTICATION:
                handleSsoAuthenticationResult(resultCode);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSsoAuthenticationResult(int resultCode) {
        // Only RESULT_OK resumes the pending favorites transaction; any other result leaves it
        // pending.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // Resume the pending favorite transaction once the user has authenticated.
                getMyFavoritesViewModel().resumePendingTransaction();
                break;
            }
        }
    }

    private FavoriteSortFilter getFavoriteSortFilter() {
        // The selected filter is converted only when it sorts by favorite date; otherwise
        // favorites sort descending.
        if (mSelectedSortFilter != null && mSelectedSortFilter.getSortFilterType().equals(new ListingSortFilterType.FavoriteDate())) {
            return ListingSortFilterExtensionFunctionKt.toFavoriteSortFilter(mSelectedSortFilter);
        }
        return new FavoriteSortFilter(SortFilterDirection.DESCENDING);
    }

    private void handleAutoCompleteResult(Intent data) {
        if (data == null) {
            return;
        }
        // Starts from the current criteria; viewport and emplacements are replaced by what
        // autocomplete returned.
        Map<String, Object> refineCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);
        data.getSerializableExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_CRITERIA.getKey());
        data.putExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_CRITERIA.getKey(), (Serializable) refineCriteria);

        // The old viewport is dropped so the new emplacements or place define the area.
        refineCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
        refineCriteria.remove(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey());
        // A stale selection is removed so handleRefineResult sees only this round's selection.
        data.removeExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_EMPLACEMENT_SELECTION.getKey());
        List<Emplacement> emplacementList = IntentExtensionFunctionKt.getEmplacements(data, "current_emplacements");
        if (emplacementList != null && emplacementList.size() > 0) {
            // A single emplacement is also stored as the selection, which makes handleRefineResult
            // switch to the map tab.
            if (emplacementList.size() == 1) {
                IntentExtensionFunctionKt.putEmplacement(data, SearchActivity.ResultExtraKey.REFINE_SEARCH_EMPLACEMENT_SELECTION.getKey(), emplacementList.get(0));
            }
            // TODO: remove duplicate constructor
            EmplacementGetListingsCriteriaMapper emplacementGetListingsCriteriaMapper = new EmplacementGetListingsCriteriaMapper(new GetEmplacementGroupLocalDataSourceImpl(requireContext()));
            JSONArray jsonArray = emplacementGetListingsCriteriaMapper.toJSON(emplacementList);
            try {
                // Emplacements are stored as plain Java lists and maps converted from JSON; on a
                // JSONException the emplacement criterion stays absent.
                refineCriteria.put(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey(), JsonJavaMapper.getJavaFromJSON(jsonArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Place currentPlace = IntentExtensionFunctionKt.getPlace(data, "current_place");
        // The place moves from its autocomplete extra to the refine selection key, or is cleared
        // when none was chosen.
        data.removeExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_PLACE_SELECTION.getKey());
        if (currentPlace != null) {
            IntentExtensionFunctionKt.putPlace(data, SearchActivity.ResultExtraKey.REFINE_SEARCH_PLACE_SELECTION.getKey(), currentPlace);
        }

        // Default statuses for the mode are added only when the criteria have none of these three
        // keys, and only when the default list is non-empty.
        if (!refineCriteria.containsKey(SearchActivity.ResultExtraKey.REFINE_SEARCH_PLACE_SELECTION.getKey()) &&
                !refineCriteria.containsKey(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey()) && !refineCriteria.containsKey(GetListingsCommon.RequestKey.STATUSES.getKey())) {
            List<ListingStatusGroup> statuses = ((GetDefaultListingStatusGroupsInteractor) inject(GetDefaultListingStatusGroupsInteractor.class).getValue()).execute(mSearchMode);
            List<String> statusLookupKeys = ((TranslateStatusGroupToLookupSearchKeyInteractor) inject(TranslateStatusGroupToLookupSearchKeyInteractor.class).getValue()).execute(statuses);
            if (statusLookupKeys.size() > 0) {
                refineCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), statusLookupKeys);
            }
        }

        // Written again after all edits, so handleRefineResult reads the final map.
        data.putExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_CRITERIA.getKey(), (Serializable) refineCriteria);
        MapFragment mapFragment = getMapFragment();
        // A chosen place is applied only when the map page exists: its viewport goes into the
        // criteria and the map moves to it.
        if (currentPlace != null && mapFragment != null) {
            updateSearchCriteriaWithPlaceSelection(currentPlace);
            mapFragment.moveToPlace(currentPlace);
        }
        // The rewritten intent now has the same shape as a filter-screen result and goes through
        // the same refine path.
        handleRefineResult(data);
    }

    @SuppressWarnings("unchecked")
    private void handleRefineResult(Intent data) {
        if (data == null) {
            return;
        }
        Map<String, Object> oldCurrentSearchCriteria = mCurrentSearchCriteria;
        // The returned map replaces the current criteria wholesale; the old map is kept only for
        // the emplacement comparison below.
        mCurrentSearchCriteria = (Map<String, Object>) data.getSerializableExtra(SearchActivity.ResultExtraKey.REFINE_SEARCH_CRITERIA.getKey());
        // Rebuilds the suggestion bar so its tokens and filter label match the new criteria.
        initAutoCompleteActionbarFragment();

        if (SearchMode.MAP.equals(mSearchMode)) {
            mIsRefinedSearchResult = false;

            List<Emplacement> oldEmplacementSuggestionsCriteria = getEmplacementSuggestionsCriteria(oldCurrentSearchCriteria);
            List<Emplacement> newEmplacementSuggestionsCriteria = getEmplacementSuggestionsCriteria(mCurrentSearchCriteria);
            // Example: old emplacements [A] and new [A] are equal, so statuses set aside are
            // restored once. New [A, B] differs and takes the emplacement search path.
            if (newEmplacementSuggestionsCriteria.size() == 0 || newEmplacementSuggestionsCriteria.equals(oldEmplacementSuggestionsCriteria)) {
                if (mRealStatusesFromLastSearchToRestore != null) {
                    mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), mRealStatusesFromLastSearchToRestore);
                    mRealStatusesFromLastSearchToRestore = null;
                }
            } else {
                mShowListingDetailOnce = true;
                // The previous viewport is dropped so the emplacements bound the search;
                // getListings adds no map viewport back while an emplacement criterion is present.
                mCurrentSearchCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
                // When every new emplacement is a single listing, all other filters are wiped so
                // that listing is found regardless of earlier filters.
                if (areAllEmplacementsListings(newEmplacementSuggestionsCriteria)) {
                    clearCurrentCriteriaForNewSearchForListingOnly();
                }
            }
        } else {
            /* voir si on doit notifier comme quoi on a fait un refine**/
            mIsRefinedSearchResult = !mInitialSearchCriteria.equals(this.mCurrentSearchCriteria);
        }

        // An emplacement selection switches to the map tab and keeps any one-shot open; otherwise
        // the one-shot open is cancelled.
        if (IntentExtensionFunctionKt.getEmplacement(data, SearchActivity.ResultExtraKey.REFINE_SEARCH_EMPLACEMENT_SELECTION.getKey()) != null) {
            // Show area suggestion listing detail here
            showMap();
        } else {
            mShowListingDetailOnce = false;
        }

        // By default the search counts as new unless it is a refined result.
        boolean isNewSearch = !mIsRefinedSearchResult;

        if (SearchMode.ADVANCED.equals(mSearchMode)) {
            SearchCriteria mainSearchCriteria = new SearchCriteria(mInitialSearchCriteria, DefaultApp.getMainSearchCriteria());
            // ADVANCED counts as new only when location criteria changed. The current criteria
            // then become the new initial criteria, so later filter counts and refines compare
            // against them.
            isNewSearch = !mainSearchCriteria.isLocationCriteriaEquals(mCurrentSearchCriteria);
            mInitialSearchCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);

            // In advanced mode, when the user press refine and perform a new search, notify the caller that the user has refined the results. The caller will know that it must use the refined search criteria to refresh its criteria datas.
            setResultsToNotifyParentToRefreshCriteria();
        }

        getListings(isNewSearch);
        // The list scrolls to the top after the request is issued, so new results do not open
        // mid-list.
        scrollListFragmentToTop();
    }

    private void clearCurrentCriteriaForNewSearchForListingOnly() {
        // The current statuses are set aside first so a later refine can restore them.
        List<String> tmpRealStatusList = DataUtil.getValueAsList(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.STATUSES.getKey()));
        mRealStatusesFromLastSearchToRestore = new ArrayList<>();
        mRealStatusesFromLastSearchToRestore.addAll(tmpRealStatusList);

        List<String> keyToRemoveList = new ArrayList<>();
        // Keys are collected first and removed in a second loop, because removing while iterating
        // keySet would throw ConcurrentModificationException.
        for (String k : mCurrentSearchCriteria.keySet()) {
            if (!k.equals(GetListingsCommon.RequestKey.SORT_FILTER.getKey()) && !k.equals(GetListingsCommon.RequestKey.EMPLACEMENT_CRITERIA.getKey()) && !k.equals(GetListingsCommon.RequestKey.INCLUDE_ADDRESS_COUNT.getKey())) {
                keyToRemoveList.add(k);
            }
        }
        for (String k : keyToRemoveList) {
            mCurrentSearchCriteria.remove(k);
        }
        // Example: {STATUSES, VIEWPORT, price, EMPLACEMENT, SORT_FILTER} becomes {EMPLACEMENT,
        // SORT_FILTER, STATUSES with every status of every group}.
        mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), getAllListingStatusWithGroupKeys());
    }

    /**
     * LOOKUP KEYS
     */
    private List<String> getAllListingStatusWithGroupKeys() {
        // Every status group is flattened to status keys and translated into lookup keys, the form
        // criteria hold before getListings translates them.
        List<ListingStatusGroup> statuses = ((GetListingStatusGroupsInteractor) inject(GetListingStatusGroupsInteractor.class).getValue()).execute();
        return ((TranslateStatusKeyToLookupKeyInteractor) inject(TranslateStatusKeyToLookupKeyInteractor.class).getValue()).execute(ListingStatusGroupKt.toStatusKeys(statuses));
    }


    private boolean areAllEmplacementsListings(List<Emplacement> newEmplacementSuggestionsCriteria) {
        // Returns true for an empty list; the only caller passes a non-empty one.
        for (Emplacement emplacement : newEmplacementSuggestionsCriteria) {
            if (!emplacement.getGroup().getType().equals(AutoCompleteGroupType.LISTING)) {
                return false;
            }
        }
        return true;
    }

    private void showMap() {
        mCurrentSearchResultsTabInfo = SearchResultsTabInfo.MAP;
        // Posted to the main looper so the page switch runs after the current refine handling
        // finishes.
        new Handler(Looper.getMainLooper()).post(() ->
                mBinding.viewPager.setCurrentItem(mCurrentSearchResultsTabInfo.getTabIndex(), false)
        );
    }

    /**
     * Set the criteria in result intent, with the criteria result, to notify callers that he must use the refined criteria to refresh his datas.
     */
    private void setResultsToNotifyParentToRefreshCriteria() {
        Intent intent = new Intent();
        // Holds the initial criteria, which in ADVANCED mode were just set to a copy of the
        // refined criteria.
        intent.putExtra(RESULTS_KEY_REFRESH_CRITERIA, (Serializable) mInitialSearchCriteria);
        requireActivity().setResult(Activity.RESULT_OK, intent);
    }
    // ---------------------------------
    // PROPERTIES
    // ---------------------------------

    @Override
    public SearchMode getViewMode() {
        return mSearchMode;
    }

    @Override
    public boolean isSearching() {
        return mIsSearching;
    }

    @Override
    public boolean isRefinedSearchResultMenuEnable() {
        // When the suggestion bar exists, it owns refine actions and this menu stays hidden.
        if (mSearchSuggestionReadOnlyFragment != null) {
            return false;
        }

        return mIsRefinedSearchResult || SearchMode.SAVED_SEARCH.equals(mSearchMode);
    }

    @Override
    public ListingSortFilter getSortFilter() {
        return mSelectedSortFilter;
    }

    @Override
    public void setSortFilter(ListingSortFilter listingSortFilter, boolean searchAgain) {
        mSelectedSortFilter = listingSortFilter;
        // Only MAP and ADVANCED persist the choice as the default sort for their mode.
        if (SearchMode.MAP.equals(mSearchMode) || SearchMode.ADVANCED.equals(mSearchMode)) {
            ((UpdateDefaultListingSortFilterInteractor) inject(UpdateDefaultListingSortFilterInteractor.class).getValue()).execute(new DefaultListingSortFilter(mSearchMode, mSelectedSortFilter));
        }
        if (searchAgain) {
            // Sorting by favorite date re-sorts through the favorites view model with no new
            // request; any other filter runs a new search. The filter must be non-null when
            // searchAgain is true.
            if (mSelectedSortFilter.getSortFilterType().equals(new ListingSortFilterType.FavoriteDate())) {
                getMyFavoritesViewModel().sort(getFavoriteSortFilter());
            } else {
                getListings(false);
            }
        }
    }

    @Override
    public void setInitialViewportInSearchCriteria(String viewPort) {
        // Only MAP accepts a non-empty initial viewport. It is written into both maps so it is not
        // counted as a filter.
        if (SearchMode.MAP.equals(mSearchMode)) {
            if (!TextUtils.isEmpty(viewPort)) {
                mInitialSearchCriteria.put(GetListingsCommon.RequestKey.VIEWPORT.getKey(), viewPort);
                mCurrentSearchCriteria.put(GetListingsCommon.RequestKey.VIEWPORT.getKey(), viewPort);
            }
        }
    }

    @Override
    public String getListingId() {
        return mListingId;
    }

    @Override
    public int getCurrentFiltersCount() {
        boolean ignoreMapPolygon = false;
        // Criteria recognized as an old saved search pass false for the flag; the map polygon is
        // never ignored in the count.
        boolean oldBackend = mCurrentSearchCriteria != null && SavedSearchUtil.isOldSavedSearch(mCurrentSearchCriteria);
        int filterCount = SearchCriteriaUtil.getCriteriaFilterCount(mSearchMode, mInitialSearchCriteria, mCurrentSearchCriteria, !oldBackend, ignoreMapPolygon);
        return filterCount;
    }

    @Override
    public Map<String, Object> getCurrentSearchCriteria() {
        return mCurrentSearchCriteria;
    }

    @Override
    public boolean mustRecenterToSeeAllMarkersOnMap() {
        // Non-MAP modes always recenter on their markers. MAP recenters only for a search that is
        // not refined and that has emplacements.
        boolean recenterOnResult = !SearchMode.MAP.equals(mSearchMode) ||
                (!mIsRefinedSearchResult &&
                        getCurrentEmplacementSuggestionsCriteria().size() > 0);
        return recenterOnResult;
    }

    @Override
    public String getInitialCriteriaViewport() {
        // Reads the current criteria, so after a pan it returns the latest viewport rather than
        // the starting one.
        return DataUtil.getValueOrEmpty(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.VIEWPORT.getKey()));
    }

    @Override
    public String getPolygonCriteria() {
        return DataUtil.getValueOrEmpty(mCurrentSearchCriteria.get(GetListingsCommon.RequestKey.POLYGON.getKey()));
    }

    @Override
    public Place getPlaceSelection() {
        return mCurrentPlaceSelection;
    }

    @Override
    public void saveSearch() {
        // A search not yet saved opens the dialog with an empty id and description. Confirming
        // saves it and marks the activity result as OK.
        String id = mSavedSearch != null ? mSavedSearch.getId() : "";
        String description = mSavedSearch != null ? mSavedSearch.getDescription() : "";
        ManageSavedSearchDialog.newInstance(id, description, searchName -> {
            saveSearch(searchName);
            requireActivity().setResult(Activity.RESULT_OK);
        }).show(getChildFragmentManager(), "savesearch_dialog");
    }

    /**
     * This property control if the current search state allows to save the current search. If a search is in progress, the saved search button should not be visible.
     *
     * @return true if the current state allows the user to save the search.
     */
    @Override
    public boolean canSaveSearch() {
        return mCanSaveSearch;
    }

    @Override
    public void setCanSaveSearch(boolean canSaveSearch) {
        mCanSaveSearch = canSaveSearch;
    }

    private void saveSearch(String theDescription) {
        // The criteria map is serialized with Gson and parsed back with kotlinx serialization into
        // a JSON object before being saved.
        SearchCriterias searchCriterias = new SearchCriterias(
                JsonElementExtensionFunctionKt.toJsonObject(
                        Json.Default.parseToJsonElement(
                                new Gson().toJson(getSavedSearchCriteria())))
        );

        getSavedSearchesResultsViewModel().save(searchCriterias, theDescription);
        // The action bar title becomes the description that was just saved.
        setSearchTitle(theDescription);
    }

    private Map<String, Object> getSavedSearchCriteria() {
        Map<String, Object> newCriteria = CloneUtil.deepClone(mCurrentSearchCriteria);


        // When location or emplacement criteria exist, the viewport is dropped so the saved search
        // is bounded by them alone.
        boolean hasLocationFilter = SearchCriteriaUtil.containsLocationCriteria(newCriteria) || SearchCriteriaUtil.containsEmplacemntCriteria(newCriteria);
        if (hasLocationFilter) {
            newCriteria.remove(GetListingsCommon.RequestKey.VIEWPORT.getKey());
        }
        // A MAP search without a polygon saves the map's angled viewport as a polygon; the map
        // page must be registered because its result is dereferenced.
        if (SearchMode.MAP == mSearchMode && !SearchCriteriaUtil.containSearchPolygon(newCriteria)) {
            String polygon = getMapFragment().getPolygonCriteriaFromAngledViewport();
            if (polygon != null) {
                newCriteria.put(GetListingsCommon.RequestKey.POLYGON.getKey(), polygon);
            }
        }
        return newCriteria;
    }

    @Override
    public boolean onBackPressed() {
        ListingBottomSheetActivity activity = (ListingBottomSheetActivity) requireActivity();

        // An open bottom sheet takes the back press first; then the visible tab if it implements
        // OnBackPressListener; false lets the host handle it.
        if (activity.processBottomSheetOnBackPressed()) {
            return true;
        }

        SearchResultsFragmentPagerAdapter adapter = (SearchResultsFragmentPagerAdapter) mBinding.viewPager.getAdapter();
        if(adapter != null) {
            Fragment fragment = adapter.getRegisteredFragment(mBinding.viewPager.getCurrentItem());
            if(fragment instanceof OnBackPressListener) {
                return ((OnBackPressListener)fragment).onBackPressed();
            }
        }

        return false;
    }

    @Override
    public void onBackButtonClicked() {
        // When the saved search was updated, RESULT_OK is set before going back so the caller can
        // refresh.
        if (SearchMode.SAVED_SEARCH.equals(mSearchMode)) {
            if (getSavedSearchesResultsViewModel().isUpdated().getValue()) {
                requireActivity().setResult(Activity.RESULT_OK);
            }

            requireActivity().onBackPressed();
        }
    }

    @Override
    public void onMarkAllAsReadClicked() {

    }

    @Override
    public void onRefreshBadges() {

    }

    @Override
    public void onMarkAsRead(List<ListingSummary> listings) {
        // Marking as read is delegated to the favorites view model.
        getMyFavoritesViewModel().markAsRead(listings);
    }

    @Override
    public void onScrollSearchResults() {

    }

    @Override
    public void handleFavorites(List<Favorite> favorites) {
        // In FAVORITES mode the favorites' listing ids become the IDS criterion. Every mode then
        // runs a search, counted as new unless the result is refined.
        if (mSearchMode.equals(SearchMode.FAVORITES)) {
            List<String> listingIds = new ArrayList<>();
            for (Favorite favorite : favorites) {
                listingIds.add(favorite.getListingId());
            }
            processFavoritesResponse(listingIds);
        }
        //TODO verify if boolean is needed or could it default to true
        getListings(!mIsRefinedSearchResult);
    }

    @Override
    public void setCurrentView(SearchResultsBaseFragment fragment) {

    }

    @Override
    public String getContactId() {
        // Returns null because this screen has no contact.
        return null;
    }


    /**
     * Argument bundle keys are the constant names, so renaming a constant changes its key.
     */
    public enum ArgumentKey {
        INITIAL_SEARCH_CRITERIA,
        SEARCH_MODE,
        SAVED_SEARCH,
        ACTIONBAR_TITLE,
        LISTING_ID,
        LISTINGS,
        COMPARABLE_LISTINGS_IDS,
        HOTSHEET_TYPE;

        public String getKey() {
            return this.name();
        }
    }

    /**
     * Saved-state keys are cached from the constant names; they share names with ArgumentKey but
     * live in a different bundle, so the two never collide.
     */
    public enum SavedInstanceKey {
        INITIAL_SEARCH_CRITERIA,
        CURRENT_SEARCH_CRITERIA,
        CURRENT_RESULTS_TAB,
        INITIAL_SEARCH_RESULTS_QTY,
        RECENTER_ON_USER_LOC_AFTER_GPS_FIX,
        IS_REFINED_SEARCH_RESULT,
        REFINE_REAL_STATUSES_FROM_LAST_SEARCH_TO_RESTORE,
        PLACE_SELECTION,
        SEARCH_MODE;
        private final String key = name();

        public String getKey() {
            return this.key;
        }
    }
}
