/*
 * Builds the main listing-search form and keeps each row in step with criterion values that it
 * reads and writes through the host activity, which must implement
 * OnSearchMainFragmentEventListener. Each init method finds its row, attaches click or change
 * listeners, and then calls a matching set method to show the stored value. The listeners either
 * write through onSearchCriteriaValueChanged or onExtraSearchCriteriaValueChanged, or open a
 * picker dialog supplied by the host. notifyRefreshNeeded reruns those set methods so the form can
 * redraw after values change elsewhere, and passes the refresh on to the tab child fragments,
 * which it finds by criterion code. The nested enums hold the fixed price and area steps: a picker
 * index is an ordinal in them, and ordinal 0 means no bound.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.listing.listingcategory.ListingCategory;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.common.TimeFrequency;
import com.quanelor.data_old.hotsheet.HotsheetTimeFrequencies;
import com.quanelor.data_old.search.SearchAndStatsTimeFrequencies;
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.interactor.remoteconfig.IsSearchCriteriaAddressAllowedInteractor;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.quanelor.interactor_old.refvalues.listingcategory.GetListingCategoryInteractor;
import com.quanelor.interactor_old.refvalues.search.GetForeclosureSearchCriterionInteractor;
import com.quanelor.interactor_old.refvalues.search.GetShortSaleSearchCriterionInteractor;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RentalSaleValue;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.SearchMainCriteriaFragBinding;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppRoundBadgeView;
import com.alsavia.ui.common.extensionfunctions.TimeFrequencyExtensionFunctionsKt;
import com.alsavia.ui.utils.ListingTypeSelectedValues;
import com.alsavia.ui.utils.SearchCriteriaUtil;
import com.alsavia.ui.utils.UIUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment gérant l'affichage et la saisie de l'ensemble des critères de
 * recherche simples d'un listing.
 */
public class SearchMainCriteriaFragment extends BaseFragment implements SearchCriteriaFragment {

	/**
	 * Koin resolves the branding color provider lazily, on the first getValue call;
	 * initMoreFeatures reads it for the accent color of the button text.
	 */
	private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	/**
	 * Captured in onCreateView before any init method runs, because the init methods, the enum
	 * label builders and initMainCriteria's tab setup all read these two fields.
	 */
	private FragmentActivity mActivity;
	private Resources mResources;
	private View mRootView;

	/**
	 * Row widgets, assigned by the init methods; a set method checks its widget for null so that a
	 * refresh skips any row that was never initialized, such as a row hidden by a permission
	 * check.
	 */
	private TextInputEditText mAddressTextInputEditText;
	private TextView mListingTypeTextView;
	private TextView mSaleRentalTextView;
	private TextView mPriceTextView;
	/**
	 * In these toggle groups, the position of the checked child is the stored minimum count;
	 * handleBedroomsSelection and setBedroomsFields convert between the two.
	 */
	private MaterialButtonToggleGroup mBedroomsFieldsGroup;
	private MaterialButtonToggleGroup mBathroomsFieldsGroup;
	private TextView mLivingAreaTextView;
	private TextView mLotAreaTextView;
	private TextView mStatusTextView;
	private CheckBox mOpenHouseCheckbox;
	private TextView mSinceTextView;

	/**
	 * Stays null until initMoreFeatures runs, which is why setMoreFeatureCounter checks it before
	 * setting the count.
	 */
	private AppRoundBadgeView moreFeaturesBadgeView;

	private LinearLayout mImportantSearchCriteriaLayout;
	/**
	 * Both checkboxes stay null when the interactor returns no criterion for them, and
	 * setForeclosureField and setShortSaleField then do nothing.
	 */
	private CheckBox mForeclosureCheckbox;
	private CheckBox mShortSaleCheckbox;

	/**
	 * Read from the arguments in onCreate; it becomes true when the bundle lacks the key, and
	 * keeps the field default false when there are no arguments at all.
	 */
	private boolean mIsRefine;

	private OnSearchMainFragmentEventListener mListenerActivity;

	/**
	 * Title of the price row and of its picker dialog, set by initPriceFields for the sale list or
	 * the rental list; the click lambda reads this field when clicked, so a later sale/rental
	 * switch is reflected.
	 */
	private String mPriceTitle;

	/**
	 * Child manager that hosts the tab fragments; initMainCriteria assigns it, and
	 * notifyRefreshNeededChildFragment needs it to be set before it runs.
	 */
	private FragmentManager mChildFragmentManager;

	/**
	 * Null when the arguments carry no mode. MAP hides the address row, HOT_SHEET selects the
	 * hotsheet time frequencies, and SearchCriteriaUtil decides from it whether the status row
	 * shows.
	 */
	private @Nullable SearchMode mSearchMode;

	/**
	 * View binding inflated in onCreateView; onViewCreated uses it to reach the living-area row.
	 */
	private SearchMainCriteriaFragBinding binding;

	/**
	 * The Bundle capacity is only an initial size, so both entries are stored; the search mode
	 * goes in as a Serializable and may be null.
	 */
	public static SearchMainCriteriaFragment newInstance(@Nullable SearchMode searchMode, boolean isRefine) {
		SearchMainCriteriaFragment fragment = new SearchMainCriteriaFragment();
		Bundle args = new Bundle(1);
		args.putSerializable(ArgumentKey.SEARCH_MODE.getKey(), searchMode);
		args.putBoolean(ArgumentKey.IS_REFINE.getKey(), isRefine);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Fails at attach time with a ClassCastException that names the context, because every row and
	 * listener in this fragment calls the host through mListenerActivity.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			mListenerActivity = (OnSearchMainFragmentEventListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement " + OnSearchMainFragmentEventListener.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// The default of true applies only when arguments exist but lack IS_REFINE; a missing
			// SEARCH_MODE leaves mSearchMode null.
			mIsRefine = args.getBoolean(ArgumentKey.IS_REFINE.getKey(), true);
			mSearchMode = (SearchMode) args.getSerializable(ArgumentKey.SEARCH_MODE.getKey());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The call order below matters: mActivity and mResources must be set first, and the host
		// title is updated before the form is built.
		mActivity = getActivity();

		mResources = getResources();

		mListenerActivity.updateUI(getString(R.string.menu_advanced_search), true, false);

		binding = SearchMainCriteriaFragBinding.inflate(inflater, container, false);
		mRootView = binding.getRoot();

		UIUtil.setActionBarSubtitle(getActivity(), null);

		// initMainCriteria runs first because it assigns mChildFragmentManager and reports the
		// initial tab to the host before the other rows read their values.
		initMainCriteria();

		initAddressField();
		initListingTypeField();
		// initSaleRentalField comes before initPriceFields, and when its row is shown it calls
		// initPriceFields itself through setSaleRentalTextValue, so the price list matches the
		// stored RENTAL_SALE value either way.
		initSaleRentalField();
		initPriceFields();
		initBedroomsFields();
		initBathroomsFields();
		initLivingAreaFields();
		initLotAreaFields();
		initOpenHouseField(mRootView);
		initStatusField(mRootView);
		initSinceField(mRootView);
		initForeclosureShortSaleField(mRootView);
		initMainBottomSearchCriteriaLayout(mRootView);
		initMoreFeatures();

		return mRootView;
	}

	/**
	 * Runs after onCreateView, so the living-area row has already been initialized, including its
	 * cleanup of empty values, before it may be hidden here when DISPLAY_LIVING_AREA is not
	 * allowed.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
		if (!isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.DISPLAY_LIVING_AREA)) {
			binding.searchRowLivingArea.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the first tab, tagged with the CITY_AREA key. FragmentTabHost uses the tab tag as the
	 * tag of its child fragment, which is how notifyRefreshNeededChildFragment later finds the
	 * municipality fragment. The tab gets no arguments.
	 */
	private void addMunicipalityTab(FragmentTabHost mainCriteriaTabHost) {
		GetAppLabelInteractor getAppLabelInteractor = KoinJavaComponent.<GetAppLabelInteractor>inject(GetAppLabelInteractor.class).getValue();
		String municipalityLabel = getAppLabelInteractor.execute(LabelKey.MUNICIPALITY).getLabel();

		Bundle args = null;

		TabHost.TabSpec tabSpec = mainCriteriaTabHost.newTabSpec(GetListingsCommon.RequestKey.CITY_AREA.getKey());
		tabSpec.setIndicator(municipalityLabel);
		mainCriteriaTabHost.addTab(tabSpec, SearchFieldMunicipalityFragment.class, args);
	}

	/**
	 * Picks the child fragment class from the criterion type and tags the tab with the criterion
	 * code. No tab is added for a type without a branch, such as DATE_RANGE, for a LOOKUP without
	 * lookup params, or for a NUMBER_RANGE that lacks MIN or MAX data.
	 */
	private void addMainCriterionTab(FragmentTabHost mainCriteriaTabHost, @NonNull SearchCriterion criterion) {
		Bundle args;
		TabHost.TabSpec tabSpec = mainCriteriaTabHost.newTabSpec(criterion.getBaseSearchCriterionData().getCode());
		tabSpec.setIndicator(criterion.getBaseSearchCriterionData().getLabel());
		if (criterion.getType() == SearchCriterionType.LOOKUP && criterion.getLookupParams() != null) {
			args = new Bundle(2);
			args.putString(SearchFieldLookupFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
			args.putString(SearchFieldLookupFragment.ArgumentKey.LOOKUP_TYPE.getKey(), criterion.getLookupParams().getType().name());
			mainCriteriaTabHost.addTab(tabSpec, SearchFieldLookupFragment.class, args);
		} else if (criterion.getType() == SearchCriterionType.FREE_TEXT) {
			args = new Bundle(1);
			args.putString(SearchFieldTextFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
			mainCriteriaTabHost.addTab(tabSpec, SearchFieldTextFragment.class, args);
		} else if (criterion.getType() == SearchCriterionType.NUMBER) {
			args = new Bundle(1);
			args.putString(SearchFieldNumberFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
			mainCriteriaTabHost.addTab(tabSpec, SearchFieldNumberFragment.class, args);
		} else if (criterion.getType() == SearchCriterionType.CHECKBOX) {
			args = new Bundle(1);
			args.putString(SearchFieldCheckboxFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
			mainCriteriaTabHost.addTab(tabSpec, SearchFieldCheckboxFragment.class, args);
		} else if (criterion.getType() == SearchCriterionType.DATE) {
			args = new Bundle(2);
			args.putString(SearchFieldDateFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
			// DATE tabs receive the type ordinal and the parsed min and max dates as Serializable
			// values, in addition to the code.
			args.putInt(SearchFieldDateFragment.ArgumentKey.TYPE.getKey(), criterion.getType().ordinal());
			args.putSerializable(SearchFieldDateFragment.ArgumentKey.MIN_VALUE.getKey(), RemoteServiceUtil.parseDate(criterion.getBaseSearchCriterionData().getMin()));
			args.putSerializable(SearchFieldDateFragment.ArgumentKey.MAX_VALUE.getKey(), RemoteServiceUtil.parseDate(criterion.getBaseSearchCriterionData().getMax()));
			mainCriteriaTabHost.addTab(tabSpec, SearchFieldDateFragment.class, args);
		} else if (criterion.getType() == SearchCriterionType.NUMBER_RANGE) {
			// A NUMBER_RANGE tab uses the same number fragment as NUMBER, but only when both bound
			// entries exist.
			if ((criterion.getSearchCriterionData(SearchCriterionDataType.MIN) != null)
					&& (criterion.getSearchCriterionData(SearchCriterionDataType.MAX) != null)) {
				args = new Bundle(1);
				args.putString(SearchFieldNumberFragment.ArgumentKey.CODE.getKey(), criterion.getBaseSearchCriterionData().getCode());
				mainCriteriaTabHost.addTab(tabSpec, SearchFieldNumberFragment.class, args);
			}
		}
	}

	/**
	 * Shows the municipality tab and one tab per main criterion when the host asks for top
	 * criteria; otherwise it keeps a hidden municipality-only tab host, so a CITY_AREA tab and its
	 * child fragment still exist. Either way it ends by selecting the tab that matches the stored
	 * values.
	 */
	private void initMainCriteria() {
		FragmentTabHost mainCriteriaTabHost = mRootView.findViewById(R.id.mainCriteriaContainer);
		mChildFragmentManager = getChildFragmentManager();

		if (mListenerActivity.mustShowTopCriteria()) {
			mainCriteriaTabHost.setup(mActivity, mChildFragmentManager, android.R.id.tabcontent);
			// Tabs are added only after setup, because FragmentTabHost needs the manager and
			// container id before addTab.
			mainCriteriaTabHost.getTabWidget().setStripEnabled(false);

			addMunicipalityTab(mainCriteriaTabHost);

			for (SearchCriterion criterion : DefaultApp.getMainSearchCriteria()) {
				addMainCriterionTab(mainCriteriaTabHost, criterion);
			}

			UIUtil.changeTabColor(getResources(), mainCriteriaTabHost);
			// Switching tabs clears the values of the tabs left behind, then tells the host which
			// tab is now active.
			mainCriteriaTabHost.setOnTabChangedListener(tabId -> {
				resetMainCriteriaAfterTabChanged(tabId);

				if (mListenerActivity != null) {
					mListenerActivity.selectMainCriteriaTab(tabId);
				}
			});
		} else {
			mainCriteriaTabHost.setup(mActivity, mChildFragmentManager, android.R.id.tabcontent);

			addMunicipalityTab(mainCriteriaTabHost);

			mainCriteriaTabHost.setVisibility(View.GONE);
		}

		// The change listener is already registered in the shown branch, so when this tag differs
		// from the current first tab (CITY_AREA), the reset also runs. It clears CITY_AREA, STREET
		// and every main criterion except the selected one.
		String tabTag = getMainCriteriaSelectedTabTag();
		mainCriteriaTabHost.setCurrentTabByTag(tabTag);
		mListenerActivity.selectMainCriteriaTab(tabTag);
	}

	/**
	 * Returns the first tab that holds a stored value, checking CITY_AREA before the main criteria
	 * in their list order. LOOKUP criteria are checked through the list value and other types
	 * through the single value. Example: CITY_AREA is empty and the second criterion has a value,
	 * so that criterion's code is returned. With nothing stored, it falls back to CITY_AREA.
	 */
	private String getMainCriteriaSelectedTabTag() {
		if (!DataUtil.isEmpty(mListenerActivity.getExtraSearchCriteriaListValue(GetListingsCommon.RequestKey.CITY_AREA.getKey()))) {
			return GetListingsCommon.RequestKey.CITY_AREA.getKey();
		}

		for (SearchCriterion criterion : DefaultApp.getMainSearchCriteria()) {
			if (SearchCriterionType.LOOKUP == criterion.getType()) {
				if (!DataUtil.isEmpty(mListenerActivity.getExtraSearchCriteriaListValue(criterion.getBaseSearchCriterionData().getCode()))) {
					return criterion.getBaseSearchCriterionData().getCode();
				}
			} else {
				if (!DataUtil.isEmpty(mListenerActivity.getExtraSearchCriteriaSingleValue(criterion.getBaseSearchCriterionData().getCode()))) {
					return criterion.getBaseSearchCriterionData().getCode();
				}
			}
		}

		return GetListingsCommon.RequestKey.CITY_AREA.getKey();
	}

	/**
	 * Clears CITY_AREA and STREET even when the new tab is CITY_AREA, then clears each main
	 * criterion whose code differs from the new tab. After every clear it refreshes that tab's
	 * child fragment so the fragment stops showing the old value.
	 */
	private void resetMainCriteriaAfterTabChanged(String tabTag) {
		mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.CITY_AREA.getKey(), null);
		notifyRefreshNeededChildFragment(GetListingsCommon.RequestKey.CITY_AREA.getKey());
		mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.STREET.getKey(), null);
		notifyRefreshNeededChildFragment(GetListingsCommon.RequestKey.STREET.getKey());

		for (SearchCriterion criterion : DefaultApp.getMainSearchCriteria()) {
			if (!criterion.getBaseSearchCriterionData().getCode().equals(tabTag)) {
				mListenerActivity.onExtraSearchCriteriaValueChanged(criterion.getBaseSearchCriterionData().getCode(), criterion.getType(), null);
				notifyRefreshNeededChildFragment(criterion.getBaseSearchCriterionData().getCode());
			}
		}

	}

	/**
	 * Refreshes the municipality fragment and each main-criterion fragment so that they read their
	 * values from the host again; notifyRefreshNeeded calls this.
	 */
	private void setMainCriteria() {

		notifyRefreshNeededChildFragment(GetListingsCommon.RequestKey.CITY_AREA.getKey());

		for (SearchCriterion criterion : DefaultApp.getMainSearchCriteria()) {
			notifyRefreshNeededChildFragment(criterion.getBaseSearchCriterionData().getCode());
		}

	}

	/**
	 * The cast assumes every tab fragment implements SearchCriteriaFragment. A tab whose fragment
	 * has not been created yet returns null and is skipped.
	 */
	private void notifyRefreshNeededChildFragment(String code) {

		SearchCriteriaFragment fragment = (SearchCriteriaFragment) mChildFragmentManager.findFragmentByTag(code);
		if (fragment != null) {
			fragment.notifyRefreshNeeded();
		}

	}

	/**
	 * Sets up the street field: it decides whether the row is visible, pushes each edit to STREET,
	 * and then shows the stored value.
	 */
	private void initAddressField() {

		// Récupération de la ligne
		RelativeLayout addressRow = (RelativeLayout) mRootView.findViewById(R.id.addressRelativeLayout);

		// Visibilité de la ligne
		Lazy<IsSearchCriteriaAddressAllowedInteractor> isStreetCriterionAllowedInteractor = KoinJavaComponent.inject(IsSearchCriteriaAddressAllowedInteractor.class);
		// Because of the short-circuit, the remote-config interactor is consulted only when the
		// mode is not MAP; in MAP mode the row is hidden regardless.
		boolean addressAllowed = !SearchMode.MAP.equals(mSearchMode) && isStreetCriterionAllowedInteractor.getValue().execute();
		int visibility = addressAllowed ? View.VISIBLE : View.GONE;
		addressRow.setVisibility(visibility);

		// Configuration du champ d'input
		mAddressTextInputEditText = mRootView.findViewById(R.id.addressTextInputEditText);
		mAddressTextInputEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The style follows the whole field's text length, not the count inserted by this
				// edit.
				mAddressTextInputEditText.setTextAppearance(getContext(),
						s.length() == 0 ? R.style.TextAppearance_MaterialComponents_Body2 : R.style.TextAppearance_MaterialComponents_Subtitle2);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field stores null rather than "", so clearing the text removes the
				// STREET criterion.
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.STREET.getKey(), s.length() > 0 ? s.toString() : null);
			}

		});

		setAddressFieldValue();
	}

	/**
	 * setText triggers the watcher, so each refresh also writes the shown street back to the host,
	 * with an empty value stored as null.
	 */
	private void setAddressFieldValue() {

		if (mAddressTextInputEditText != null) {
			mAddressTextInputEditText.setText(mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.STREET.getKey()));
		}

	}

	/**
	 * The click opens the host's lookup list for the listing-type criterion;
	 * setListingTypeFieldValue then shows the current selection.
	 */
	private void initListingTypeField() {

		RelativeLayout listingTypeRow = mRootView.findViewById(R.id.search_row_type);
		mListingTypeTextView = listingTypeRow.findViewById(R.id.searchTypeValueTextView);

		final SearchCriterion criterion = DefaultApp.getListingTypeSearchCriterion(mResources);
		listingTypeRow.setOnClickListener(v -> mListenerActivity.showLookupList(criterion));

		setListingTypeFieldValue(criterion);
	}

	/**
	 * notifyRefreshNeeded passes null, in which case the criterion is fetched again from
	 * DefaultApp before its stored list is read.
	 */
	private void setListingTypeFieldValue(SearchCriterion criterion) {

		if (mListingTypeTextView != null) {
			if (criterion == null) {
				criterion = DefaultApp.getListingTypeSearchCriterion(mResources);
			}

			List<String> selectedValue = mListenerActivity.getSearchCriteriaListValue(criterion.getBaseSearchCriterionData().getCode());

			ListingTypeSelectedValues selectedValues = new ListingTypeSelectedValues(selectedValue);
			List<ListingCategoryKey> categoryCodes = selectedValues.getCategoryCodeForSelectedValues();
			// When the selected types all belong to one category and cover all of that category's
			// types, the row shows the category label. Any other selection, including types from
			// two categories, shows the host's formatted list.
			if ((categoryCodes.size() == 1) && selectedValues.isAllListingTypeSelectedForCategory(categoryCodes.get(0))) {
				ListingCategory category = KoinJavaComponent.<GetListingCategoryInteractor>inject(GetListingCategoryInteractor.class).getValue().execute(categoryCodes.get(0));
				mListingTypeTextView.setText(category.getLabel());

			} else {
				mListingTypeTextView.setText(mListenerActivity.getFormattedSearchCriteriaListValue(criterion));
			}

			// An empty selection gets the secondary style used for unset rows.
			setTextViewStyle(mListingTypeTextView, selectedValue.isEmpty());
		}

	}

	/**
	 * Converts two picker ordinals into a label and, when apply is true, into stored bounds.
	 * Ordinal 0 (PRICE_0) means no bound. Example, sale list: min=3, max=0 gives PRICE_10000 and
	 * PRICE_0, so only minSet is true and the row shows search_higher with the 10000 label. With
	 * apply, ASKING_PRICE_MIN becomes "10000" and ASKING_PRICE_MAX becomes null.
	 */
	private void setPriceTextValue(int min, int max, boolean apply) {

		if (mPriceTextView != null) {

			boolean minSet = false;
			boolean maxSet = false;
			String minLabel = null;
			String maxLabel = null;
			String minPriceAsString = null;
			String maxPriceAsString = null;

			String result = mResources.getString(R.string.search_all);

			// The same ordinal means different prices in the two lists: ordinal 1 is PRICE_1000
			// for sale and PRICE_100 for rental, so the list must match isRentalSearch.
			if (!isRentalSearch()) {
				PriceValues minPriceValue = PriceValues.get(min);
				PriceValues maxPriceValue = PriceValues.get(max);
				minSet = !PriceValues.PRICE_0.equals(minPriceValue);
				maxSet = !PriceValues.PRICE_0.equals(maxPriceValue);
				minLabel = minPriceValue.getLabel();
				maxLabel = maxPriceValue.getLabel();
				minPriceAsString = minPriceValue.getPriceAsString();
				maxPriceAsString = maxPriceValue.getPriceAsString();

			} else {
				RentingPriceValues minPriceValue = RentingPriceValues.get(min);
				RentingPriceValues maxPriceValue = RentingPriceValues.get(max);
				minSet = !RentingPriceValues.PRICE_0.equals(minPriceValue);
				maxSet = !RentingPriceValues.PRICE_0.equals(maxPriceValue);
				minLabel = minPriceValue.getLabel();
				maxLabel = maxPriceValue.getLabel();
				minPriceAsString = minPriceValue.getPriceAsString();
				maxPriceAsString = maxPriceValue.getPriceAsString();
			}

			// With apply false, as on init and refresh, the stored values are left alone and only
			// the label is redrawn.
			if (apply) {
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MIN.getKey(), !minSet ? null : minPriceAsString);
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MAX.getKey(), !maxSet ? null : maxPriceAsString);
			}

			if (minSet && maxSet) {
				result = minLabel + " - " + maxLabel;
			} else if (minSet) {
				result = mResources.getString(R.string.search_higher, minLabel);
			} else if (maxSet) {
				result = mResources.getString(R.string.search_up_to, maxLabel);
			}

			mPriceTextView.setText(result);

			setTextViewStyle(mPriceTextView, !minSet && !maxSet);
		}
	}

	/**
	 * Only the RENTAL_ONLY key selects the rental list; SALE_ONLY, the "" stored for ALL, and any
	 * other value use the sale list.
	 */
	private boolean isRentalSearch() {
		String searchCriteriaSingleValue = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.RENTAL_SALE.getKey());
		return RentalSaleValue.RENTAL_ONLY.getKey().equals(searchCriteriaSingleValue);
	}

	/**
	 * Called from onCreateView and again from every setSaleRentalTextValue. Each call clears the
	 * cached labels of the active list, rebuilds both picker arrays, sets the row title, and
	 * replaces the row's click listener.
	 */
	private void initPriceFields() {
		// Initialisation des valeurs finales
		String[] items_min;
		String[] items_max;
		int min;
		int max;
		if (!isRentalSearch()) {
			PriceValues.clearLabels();
			items_min = PriceValues.getLabels(mResources, false);
			// In the max array, ordinal 0 reads as search_unlimited instead of the zero price,
			// because for a maximum, no bound means unlimited.
			items_max = PriceValues.getLabels(mResources, true);
			mPriceTitle = getString(R.string.search_price);
		} else {
			RentingPriceValues.clearLabels();
			items_min = RentingPriceValues.getLabels(mResources, false);
			items_max = RentingPriceValues.getLabels(mResources, true);
			mPriceTitle = getString(R.string.search_price_rental);
		}

		// Récupération de la ligne
		RelativeLayout priceRow = mRootView.findViewById(R.id.search_row_price);

		// Configuration de la TextView "Price"
		mPriceTextView = priceRow.findViewById(R.id.searchPriceValueTextView);

		// Configuration du titre de la ligne
		TextView priceLabel = priceRow.findViewById(R.id.searchPriceTextView);

		priceLabel.setText(mPriceTitle);

		String fromTitle = getString(R.string.search_min_price);
		min = getPriceMinIndex();

		String toTitle = getString(R.string.search_max_price);
		max = getPriceMaxIndex();

		final String[] finalItems_min = items_min;
		final String[] finalItems_max = items_max;
		// A value picked in the dialog is applied, so it is written to ASKING_PRICE_MIN and
		// ASKING_PRICE_MAX.
		NumberRangeLookupPickerDialogFragment.OnValueSetListener onValueSetListener = (min1, max1) -> setPriceTextValue(min1, max1, true);
		// The indexes are read again on each click, so the dialog opens on the values stored at
		// that moment rather than those from init.
		priceRow.setOnClickListener(v -> mListenerActivity
				.showNumberRangePickerDialog(mPriceTitle, fromTitle, getPriceMinIndex(), finalItems_min, toTitle, getPriceMaxIndex(), finalItems_max,
						onValueSetListener));

		setPriceTextValue(min, max, false);
	}

	/**
	 * Maps the stored ASKING_PRICE_MIN string to an ordinal in the active list. A value that is
	 * not in the list falls back to ordinal 0. An empty value also falls back to 0 and is
	 * rewritten as null, so this getter can write to the host.
	 */
	private int getPriceMinIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.ASKING_PRICE_MIN.getKey());

		int result;

		result = PriceValues.getMinIndex();
		if (isRentalSearch()) {
			result = RentingPriceValues.getMinIndex();
		}

		// value.length() relies on the host returning a non-null string, with "" meaning unset.
		if (value.length() > 0) {
			int index = PriceValues.indexOf(value);
			if (isRentalSearch()) {
				index = RentingPriceValues.indexOf(value);
			}
			if (index >= 0) {
				result = index;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MIN.getKey(), null);
		}

		return result;
	}

	/**
	 * Same lookup for ASKING_PRICE_MAX. The fallback is also ordinal 0, which the max picker
	 * labels search_unlimited and setPriceTextValue treats as no maximum.
	 */
	private int getPriceMaxIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.ASKING_PRICE_MAX.getKey());

		int result;

		result = PriceValues.getMinIndex();
		if (isRentalSearch()) {
			result = RentingPriceValues.getMinIndex();
		}

		if (value.length() > 0) {
			int index = PriceValues.indexOf(value);
			if (isRentalSearch()) {
				index = RentingPriceValues.indexOf(value);
			}
			if (index >= 0) {
				result = index;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MAX.getKey(), null);
		}

		return result;
	}

	/**
	 * The group is set from the stored value before the listener is attached, so this initial
	 * check writes nothing back.
	 */
	private void initBedroomsFields() {

		RelativeLayout bedroomsRow = mRootView.findViewById(R.id.search_row_bedrooms);

		mBedroomsFieldsGroup = bedroomsRow.findViewById(R.id.numberOfBedroomsButtonToggleGroup);
		setBedroomsFields();
		mBedroomsFieldsGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> handleBedroomsSelection(group, checkedId, isChecked));
	}

	/**
	 * Stores the position of the checked button as the minimum. Example: checking the child at
	 * position 2 stores "2" in NUMBER_BEDROOMS_MIN. Checking anyBedroomButton, or a button not
	 * found in the group (index -1), stores null. Unchecks are ignored, since the newly checked
	 * button reports its own change.
	 */
	void handleBedroomsSelection(@NonNull MaterialButtonToggleGroup group, @IdRes Integer checkedId, Boolean isChecked) {
		if (isChecked) {

			String minValue;
			if (checkedId != R.id.anyBedroomButton) {
				int index = group.indexOfChild(group.findViewById(checkedId));
				minValue = index >= 0 ? Integer.toString(index) : null;
			} else {
				minValue = null;
			}

			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.NUMBER_BEDROOMS_MIN.getKey(), minValue);
		}
	}

	/**
	 * Reverses handleBedroomsSelection: "2" checks the child at position 2. Integer.parseInt
	 * requires a numeric value. A position with no child clears the stored minimum, and an empty
	 * value checks the first child.
	 */
	private void setBedroomsFields() {

		if (mBedroomsFieldsGroup != null) {
			String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.NUMBER_BEDROOMS_MIN.getKey());
			if (value.length() > 0) {
				Button bedroomButton = (Button) mBedroomsFieldsGroup.getChildAt(Integer.parseInt(value));
				if (bedroomButton != null) {
					mBedroomsFieldsGroup.check(bedroomButton.getId());
				} else {
					mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.NUMBER_BEDROOMS_MIN.getKey(), null);
				}
			} else {
				Button bedroomButton = (Button) mBedroomsFieldsGroup.getChildAt(0);
				if (bedroomButton != null) {
					mBedroomsFieldsGroup.check(bedroomButton.getId());
				}
			}
		}

	}

	/**
	 * Sets up bathrooms the same way as bedrooms, storing the checked position under
	 * NUMBER_BATHROOMS_MIN.
	 */
	private void initBathroomsFields() {
		RelativeLayout bathroomsRow = mRootView.findViewById(R.id.search_row_bathrooms);

		mBathroomsFieldsGroup = bathroomsRow.findViewById(R.id.numberOfBathroomsButtonToggleGroup);
		setBathroomsFields();
		mBathroomsFieldsGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> handleBathroomsSelection(group, checkedId, isChecked));
	}

	/**
	 * Example: the child at position 1 stores "1"; anyBathroomButton or an unfound id stores null;
	 * unchecks are ignored.
	 */
	void handleBathroomsSelection(@NonNull MaterialButtonToggleGroup group, @IdRes Integer checkedId, Boolean isChecked) {
		if (isChecked) {

			String minValue;
			if (checkedId != R.id.anyBathroomButton) {
				int index = group.indexOfChild(group.findViewById(checkedId));
				minValue = index >= 0 ? Integer.toString(index) : null;
			} else {
				minValue = null;
			}

			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.NUMBER_BATHROOMS_MIN.getKey(), minValue);
		}
	}

	/**
	 * Restores the checked child from NUMBER_BATHROOMS_MIN. A position with no child clears the
	 * key, and an empty value checks the first child.
	 */
	private void setBathroomsFields() {

		if (mBathroomsFieldsGroup != null) {
			String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.NUMBER_BATHROOMS_MIN.getKey());
			if (value.length() > 0) {
				Button bathroomButton = (Button) mBathroomsFieldsGroup.getChildAt(Integer.parseInt(value));
				if (bathroomButton != null) {
					mBathroomsFieldsGroup.check(bathroomButton.getId());
				} else {
					mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.NUMBER_BATHROOMS_MIN.getKey(), null);
				}
			} else {
				Button bathroomButton = (Button) mBathroomsFieldsGroup.getChildAt(0);
				if (bathroomButton != null) {
					mBathroomsFieldsGroup.check(bathroomButton.getId());
				}
			}
		}

	}

	/**
	 * Sets up the living-area range. Labels are rebuilt from Resources here because
	 * LivingAreaRangeValues caches them across calls.
	 */
	private void initLivingAreaFields() {

		// Initialisation des valeurs finales
		int min, max;
		LivingAreaRangeValues.clearLabels();

		// Récupération de la ligne
		RelativeLayout livingAreaRow = mRootView.findViewById(R.id.search_row_living_area);

		// Configuration de la TextView "Living Area"
		mLivingAreaTextView = mRootView.findViewById(R.id.searchLivingAreaValueTextView);

		String[] items_min = LivingAreaRangeValues.getLabels(mResources, false);
		String[] items_max = LivingAreaRangeValues.getLabels(mResources, true);

		String mainTitle = getString(R.string.search_livarea);
		String fromTitle = getString(R.string.search_range_from);
		min = getLivingAreaMinIndex();

		String toTitle = getString(R.string.search_range_to);
		max = getLivingAreaMaxIndex();

		// A value picked in the dialog is applied, writing the square-foot strings of the chosen
		// steps.
		NumberRangeLookupPickerDialogFragment.OnValueSetListener onValueSetListener = (min1, max1) -> setLivingAreaTextValue(min1, max1, true);
		livingAreaRow.setOnClickListener(
				v -> mListenerActivity
						.showNumberRangePickerDialog(mainTitle, fromTitle, getLivingAreaMinIndex(), items_min, toTitle, getLivingAreaMaxIndex(),
								items_max, onValueSetListener));

		setLivingAreaTextValue(min, max, false);
	}

	/**
	 * A stored value that is not a step, such as "1050", gives ordinal 0 without clearing it. An
	 * empty value gives 0 and is rewritten as null.
	 */
	private int getLivingAreaMinIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.LIVING_AREA_MIN.getKey());

		int result;
		int min = LivingAreaRangeValues.getMinIndex();

		if (value.length() > 0) {
			int index = LivingAreaRangeValues.indexOf(value);
			if (index >= 0) {
				result = index;
			} else {
				result = min;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LIVING_AREA_MIN.getKey(), null);
			result = min;
		}

		return result;
	}

	/**
	 * The fallback for the max is also ordinal 0 (FEET_0), which the max picker shows as
	 * search_unlimited.
	 */
	private int getLivingAreaMaxIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.LIVING_AREA_MAX.getKey());

		int result;
		int max = LivingAreaRangeValues.getMinIndex();

		if (value.length() > 0) {
			int index = LivingAreaRangeValues.indexOf(value);
			if (index >= 0) {
				result = index;
			} else {
				result = max;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LIVING_AREA_MAX.getKey(), null);
			result = max;
		}

		return result;
	}

	/**
	 * Example: min=7 and max=0 give FEET_1000 and FEET_0, so only the minimum is set. The row
	 * shows search_higher with 1000 formatted by the default locale plus the unit string, and with
	 * apply LIVING_AREA_MIN becomes "1000". A maximum alone uses search_lower, and both bounds use
	 * search_to.
	 */
	private void setLivingAreaTextValue(int min, int max, boolean apply) {

		if (mLivingAreaTextView != null) {

			boolean minSet = false;
			boolean maxSet = false;

			String result = mResources.getString(R.string.search_any_f);

			LivingAreaRangeValues minAreaValue = LivingAreaRangeValues.get(min);
			LivingAreaRangeValues maxAreaValue = LivingAreaRangeValues.get(max);
			minSet = !LivingAreaRangeValues.FEET_0.equals(minAreaValue);
			maxSet = !LivingAreaRangeValues.FEET_0.equals(maxAreaValue);

			if (apply) {
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LIVING_AREA_MIN.getKey(),
						!minSet ? null : minAreaValue.getFeetAsString());
				mListenerActivity
						.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LIVING_AREA_MAX.getKey(), !maxSet ? null : maxAreaValue.getFeetAsString());
			}

			if (minSet && maxSet) {
				result = mResources.getString(R.string.search_to, minAreaValue.getLabel(mResources), maxAreaValue.getLabel(mResources));
			} else if (minSet) {
				result = mResources.getString(R.string.search_higher, minAreaValue.getLabel(mResources));
			} else if (maxSet) {
				result = mResources.getString(R.string.search_lower, maxAreaValue.getLabel(mResources));
			}

			mLivingAreaTextView.setText(result);

			setTextViewStyle(mLivingAreaTextView, !minSet && !maxSet);
		}
	}

	/**
	 * Sets up the lot-area range the same way as living area, but over LotAreaRangeValues, whose
	 * labels come from per-step resource strings.
	 */
	private void initLotAreaFields() {

		// Initialisation des valeurs finales
		int min, max;
		LotAreaRangeValues.clearLabels();

		// Récupération de la ligne
		RelativeLayout lotAreaRow = mRootView.findViewById(R.id.search_row_lot_area);

		// Configuration de la TextView "Lot Area"
		mLotAreaTextView = mRootView.findViewById(R.id.searchLotAreaValueTextView);

		String[] items_min = LotAreaRangeValues.getLabels(mResources, false);
		String[] items_max = LotAreaRangeValues.getLabels(mResources, true);

		String mainTitle = getString(R.string.search_lotarea);
		String fromTitle = getString(R.string.search_range_from);
		min = getLotAreaMinIndex();

		String toTitle = getString(R.string.search_range_to);
		max = getLotAreaMaxIndex();

		NumberRangeLookupPickerDialogFragment.OnValueSetListener onValueSetListener = (min1, max1) -> setLotAreaTextValue(min1, max1, true);
		lotAreaRow.setOnClickListener(
				v -> mListenerActivity.showNumberRangePickerDialog(mainTitle, fromTitle, getLotAreaMinIndex(), items_min, toTitle, getLotAreaMaxIndex(),
						items_max, onValueSetListener));

		setLotAreaTextValue(min, max, false);
	}

	/**
	 * Maps LOT_AREA_MIN to an ordinal. Unknown values give 0 without clearing, and an empty value
	 * gives 0 and is rewritten as null.
	 */
	private int getLotAreaMinIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.LOT_AREA_MIN.getKey());

		int result;
		int min = LotAreaRangeValues.getMinIndex();

		if (value.length() > 0) {
			int index = LotAreaRangeValues.indexOf(value);
			if (index >= 0) {
				result = index;
			} else {
				result = min;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LOT_AREA_MIN.getKey(), null);
			result = min;
		}

		return result;
	}

	/**
	 * Maps LOT_AREA_MAX to an ordinal with the same rules; ordinal 0 shows as search_unlimited in
	 * the max picker.
	 */
	private int getLotAreaMaxIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.LOT_AREA_MAX.getKey());

		int result;
		int max = LotAreaRangeValues.getMinIndex();

		if (value.length() > 0) {
			int index = LotAreaRangeValues.indexOf(value);
			if (index >= 0) {
				result = index;
			} else {
				result = max;
			}
		} else {
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LOT_AREA_MAX.getKey(), null);
			result = max;
		}

		return result;
	}

	/**
	 * Example: min=0 and max=9 give FEET_0 and ACRE_1. The row shows search_lower with the ACRE_1
	 * label, and with apply it writes null to LOT_AREA_MIN and "43560" to LOT_AREA_MAX.
	 */
	private void setLotAreaTextValue(int min, int max, boolean apply) {

		if (mLotAreaTextView != null) {

			boolean minSet = false;
			boolean maxSet = false;

			String result = mResources.getString(R.string.search_any_f);

			LotAreaRangeValues minAreaValue = LotAreaRangeValues.get(min);
			LotAreaRangeValues maxAreaValue = LotAreaRangeValues.get(max);
			minSet = !LotAreaRangeValues.FEET_0.equals(minAreaValue);
			maxSet = !LotAreaRangeValues.FEET_0.equals(maxAreaValue);

			if (apply) {
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LOT_AREA_MIN.getKey(),
						!minSet ? null : minAreaValue.getFeetAsString());
				mListenerActivity
						.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.LOT_AREA_MAX.getKey(), !maxSet ? null : maxAreaValue.getFeetAsString());
			}

			if (minSet && maxSet) {
				result = mResources.getString(R.string.search_to, minAreaValue.getLabel(mResources), maxAreaValue.getLabel(mResources));
			} else if (minSet) {
				result = mResources.getString(R.string.search_higher, minAreaValue.getLabel(mResources));
			} else if (maxSet) {
				result = mResources.getString(R.string.search_lower, maxAreaValue.getLabel(mResources));
			}


			mLotAreaTextView.setText(result);

			setTextViewStyle(mLotAreaTextView, !minSet && !maxSet);
		}
	}

	/**
	 * Without the SEARCH_OPEN_HOUSES permission the method returns early, mOpenHouseCheckbox stays
	 * null, and setOpenHouseField does nothing on refresh.
	 */
	private void initOpenHouseField(View mainView) {

		IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
		if (!isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.SEARCH_OPEN_HOUSES)) {
			return;
		}

		RelativeLayout openHouseRow = mainView.findViewById(R.id.search_row_open_house);
		mOpenHouseCheckbox = mainView.findViewById(R.id.searchOpenHouseValueTextView);
		mOpenHouseCheckbox.setFocusable(true);

		// The box is set from the stored value before the listener is attached, so this initial
		// state writes nothing.
		setOpenHouseField();

		mOpenHouseCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

			String value = null;
			// Checked stores the BinaryValue.TRUE key, and unchecked stores null, which removes
			// OPEN_HOUSE rather than storing a false value.
			if (isChecked) {
				value = BinaryValue.TRUE.getKey();
			}
			mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.OPEN_HOUSE.getKey(), value);

		});

		// A tap anywhere on the row flips the box, which goes through the same listener and writes
		// OPEN_HOUSE.
		openHouseRow.setOnClickListener(v -> mOpenHouseCheckbox.setChecked(!mOpenHouseCheckbox.isChecked()));

		openHouseRow.setVisibility(View.VISIBLE);
	}

	private void setOpenHouseField() {

		if (mOpenHouseCheckbox != null) {
			// Only the exact BinaryValue.TRUE key counts as checked; any other stored value leaves
			// the box unchecked.
			mOpenHouseCheckbox.setChecked(BinaryValue.TRUE.getKey()
					.equals(mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.OPEN_HOUSE.getKey())));
		}

	}

	/**
	 * The row is filled before the visibility check, so a hidden status row still has a text view
	 * that setStatusField updates on refresh.
	 */
	private void initStatusField(View mainView) {

		RelativeLayout statusRow = mainView.findViewById(R.id.search_row_status);
		mStatusTextView = mainView.findViewById(R.id.searchStatusValueTextView);

		final SearchCriterion criterion = DefaultApp.getListingStatusSearchCriterion(mResources);
		statusRow.setOnClickListener(v -> mListenerActivity.showLookupList(criterion));

		setStatusField(criterion);

		// Ligne masquée si le filtre de statut n'est pas disponible pour ce mode de recherche
		if (!SearchCriteriaUtil.isStatusFilterAvailable(mSearchMode)) {
			statusRow.setVisibility(View.GONE);
		}

	}

	/**
	 * The style comes from the host's isSearchCriteriaDefaultListingStatuses rather than from the
	 * text, so a default status selection shows as unset even though its label is not empty.
	 */
	private void setStatusField(SearchCriterion criterion) {

		if (mStatusTextView != null) {
			SearchCriterion appliedCriterion = criterion;
			if (appliedCriterion == null) {
				appliedCriterion = DefaultApp.getListingStatusSearchCriterion(mResources);
			}
			String value = mListenerActivity.getFormattedSearchCriteriaListValue(appliedCriterion);
			mStatusTextView.setText(value);

			setTextViewStyle(mStatusTextView, mListenerActivity.isSearchCriteriaDefaultListingStatuses());
		}

	}

	/**
	 * Sets up the since row, whose picker offers the time frequencies of the current mode.
	 */
	private void initSinceField(View mainView) {

		// Récupération de la ligne
		RelativeLayout sinceRow = mainView.findViewById(R.id.search_row_since);

		// Configuration de la TextView
		mSinceTextView = mainView.findViewById(R.id.searchSinceValueTextView);

		String[] items = getTimeFrequencyLabels();

		String mainTitle = getString(R.string.search_since);

		// The picked index refers to getSupportedTimeFrequencies, the same list that
		// getTimeFrequencyLabels turns into items, so index and label stay aligned.
		NumberPickerDialogFragment.OnValueSetListener onValueSetListener = index -> setSinceTextValue(getSupportedTimeFrequencies().get(index), true);

		sinceRow.setOnClickListener(v -> {
			// indexOf returns -1 when the stored frequency is not in the supported list for this
			// mode.
			int currentIndex = getSupportedTimeFrequencies().indexOf(getCurrentTimeFrequency());
			mListenerActivity.showNumberPickerDialog(mainTitle, currentIndex, items, onValueSetListener);
		});

		setSinceTextValue(getCurrentTimeFrequency(), false);
	}

	/**
	 * Builds the labels in the order of getSupportedTimeFrequencies so that a picker index maps
	 * back to a frequency.
	 */
	private String[] getTimeFrequencyLabels() {

		List<String> items = new ArrayList<>();
		for (TimeFrequency timeFrequency : getSupportedTimeFrequencies()) {
			items.add(TimeFrequencyExtensionFunctionsKt.getLabel(timeFrequency));
		}
		return items.toArray(new String[0]);

	}

	/**
	 * HOT_SHEET uses the hotsheet frequencies; any other mode, including null, uses the search and
	 * stats frequencies.
	 */
	private List<TimeFrequency> getSupportedTimeFrequencies() {

		if (SearchMode.HOT_SHEET.equals(mSearchMode)) {
			return HotsheetTimeFrequencies.getValues();
		} else {
			return SearchAndStatsTimeFrequencies.getValues();
		}

	}

	/**
	 * Converts the stored day count into a frequency of the mode's list; -1 is passed on when no
	 * day value parses.
	 */
	private TimeFrequency getCurrentTimeFrequency() {

		int nbDays = getTimeFrequencyInDaysFromCriteria();

		if (SearchMode.HOT_SHEET.equals(mSearchMode)) {
			return HotsheetTimeFrequencies.fromDays(nbDays);
		} else {
			return SearchAndStatsTimeFrequencies.fromDays(nbDays);

		}

	}

	/**
	 * Takes the first non-empty value among STATUS_CHANGE_FROM_NB_DAYS,
	 * PRICE_REDUCTION_FROM_NB_DAYS and PRICE_INCREASE_FROM_NB_DAYS. Example: empty, "7" and "30"
	 * give 7. When all three are empty or a value is not a number, parseInt throws and -1 is
	 * returned.
	 */
	private int getTimeFrequencyInDaysFromCriteria() {

		String frequencyDays = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.STATUS_CHANGE_FROM_NB_DAYS.getKey());
		if (frequencyDays.isEmpty()) {
			frequencyDays = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.PRICE_REDUCTION_FROM_NB_DAYS.getKey());
		}
		if (frequencyDays.isEmpty()) {
			frequencyDays = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.PRICE_INCREASE_FROM_NB_DAYS.getKey());
		}
		try {
			return Integer.parseInt(frequencyDays);
		} catch (Exception ex) {
			return -1;
		}

	}

	/**
	 * Shows the frequency label and writes only STATUS_CHANGE_FROM_NB_DAYS, even when the day
	 * count came from one of the price keys.
	 */
	private void setSinceTextValue(TimeFrequency timeFrequency, boolean apply) {

		if (mSinceTextView != null) {

			String result = TimeFrequencyExtensionFunctionsKt.getLabel(timeFrequency);
			mSinceTextView.setText(result);

			setTextViewStyle(mSinceTextView, timeFrequency == TimeFrequency.ALL);
			// ALL writes "" whether or not apply is set, so every init or refresh that shows ALL
			// rewrites the key. Other frequencies store their day count only when applied.
			if (timeFrequency == TimeFrequency.ALL) {
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.STATUS_CHANGE_FROM_NB_DAYS.getKey(), "");
			} else if (apply) {
				mListenerActivity
						.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.STATUS_CHANGE_FROM_NB_DAYS.getKey(), String.valueOf(timeFrequency.getDays()));
			}
		}
	}

	/**
	 * Without SEARCH_FOR_RENT the row is hidden and the method returns before mSaleRentalTextView
	 * is set. setSaleRentalTextValue then does nothing, and prices are driven only by
	 * initPriceFields from onCreateView.
	 */
	private void initSaleRentalField() {

		IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor = KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();

		//Visibility of the row
		RelativeLayout saleRentalRow = mRootView.findViewById(R.id.search_row_sale_rental);
		if (!isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.SEARCH_FOR_RENT)) {
			saleRentalRow.setVisibility(View.GONE);
			return;
		}
		saleRentalRow.setVisibility(View.VISIBLE);

		// Configuration de la TextView
		mSaleRentalTextView = mRootView.findViewById(R.id.searchSaleRentalValueTextView);
		// Items follow RentalSaleValue declaration order, so a picker index is the ordinal that
		// setSaleRentalTextValue looks up.
		String[] items = new String[RentalSaleValue.values().length];
		for (int i = 0; i < RentalSaleValue.values().length; i++) {
			items[i] = getRentalSaleLabel(RentalSaleValue.values()[i]);
		}
		String mainTitle = getString(R.string.search_sale_rental_label);
		NumberPickerDialogFragment.OnValueSetListener onValueSetListener = index -> setSaleRentalTextValue(index, true);
		saleRentalRow.setOnClickListener(v -> mListenerActivity.showNumberPickerDialog(mainTitle, getSaleRentalIndex(), items, onValueSetListener));
		setSaleRentalTextValue(getSaleRentalIndex(), false);
	}

	private String getRentalSaleLabel(RentalSaleValue rentalSaleValue) {
		switch (rentalSaleValue) {
			case ALL:
				return getString(R.string.search_all);
			case SALE_ONLY:
				return getString(R.string.search_sale_rental_sale_only_label);
			case RENTAL_ONLY:
				return getString(R.string.search_sale_rental_rental_only_label);
			// Any other RentalSaleValue constant gets an empty label.
			default:
				return "";
		}
	}

	/**
	 * The result is used directly as an array index in setSaleRentalTextValue, so it relies on
	 * RentalSaleValue.indexOf returning a valid ordinal.
	 */
	private int getSaleRentalIndex() {
		String value = mListenerActivity.getSearchCriteriaSingleValue(GetListingsCommon.RequestKey.RENTAL_SALE.getKey());
		return RentalSaleValue.indexOf(value);
	}

	/**
	 * Shows the label for the ordinal, updates RENTAL_SALE, and rebuilds the price row, so the
	 * price list and title always follow the sale/rental choice.
	 */
	private void setSaleRentalTextValue(int value, boolean apply) {

		if (mSaleRentalTextView != null) {
			RentalSaleValue rentalSaleValue = RentalSaleValue.values()[value];
			mSaleRentalTextView.setText(getRentalSaleLabel(rentalSaleValue));

			setTextViewStyle(mSaleRentalTextView, RentalSaleValue.ALL.equals(rentalSaleValue));
			// ALL stores "" even when apply is false, so a refresh while ALL is shown rewrites
			// RENTAL_SALE. Prices are cleared in this branch only on apply.
			if (RentalSaleValue.ALL.equals(rentalSaleValue)) {
				if (apply) {
					mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MIN.getKey(), null);
					mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MAX.getKey(), null);
				}
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.RENTAL_SALE.getKey(), "");
			} else if (apply) {
				// An applied choice of sale-only or rental-only drops both price bounds before
				// storing the key, because a stored price belongs to the list of the previous
				// mode.
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MIN.getKey(), null);
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.ASKING_PRICE_MAX.getKey(), null);
				mListenerActivity.onSearchCriteriaValueChanged(GetListingsCommon.RequestKey.RENTAL_SALE.getKey(), rentalSaleValue.getKey());
			}
			// Runs for every mode and for both apply values; it rebuilds the price labels and the
			// click listener for the list that isRentalSearch now selects.
			initPriceFields();
		}
	}

	/**
	 * Each of the two checkboxes is set up only when its interactor returns a criterion; when both
	 * return null, neither row is touched.
	 */
	private void initForeclosureShortSaleField(View mainView) {

		GetForeclosureSearchCriterionInteractor getForeclosureSearchCriterionInteractor = KoinJavaComponent.<GetForeclosureSearchCriterionInteractor>inject(GetForeclosureSearchCriterionInteractor.class).getValue();
		GetShortSaleSearchCriterionInteractor getShortSaleSearchCriterionInteractor = KoinJavaComponent.<GetShortSaleSearchCriterionInteractor>inject(GetShortSaleSearchCriterionInteractor.class).getValue();

		SaleTypeSearchCriterion.Foreclosure foreclosureSearchCriterion = getForeclosureSearchCriterionInteractor.execute();
		SaleTypeSearchCriterion.ShortSale shortSaleSearchCriterion = getShortSaleSearchCriterionInteractor.execute();

		if ((foreclosureSearchCriterion == null) && (shortSaleSearchCriterion == null)) {
			return;
		}

		final SaleTypeSearchCriterion.Foreclosure foreclosure = foreclosureSearchCriterion;
		if (foreclosureSearchCriterion != null) {
			RelativeLayout foreclosureRow;
			TextView foreclosureTextView;
			int id = R.id.search_row_foreclosure;
			foreclosureRow = mainView.findViewById(id);

			id = R.id.search_foreclosure_label;
			foreclosureTextView = mainView.findViewById(id);

			id = R.id.search_foreclosure_value;
			mForeclosureCheckbox = mainView.findViewById(id);
			foreclosureTextView.setText(foreclosure.getLabel());
			mForeclosureCheckbox.setFocusable(true);

			// The box is set from the stored list before the listener is attached, so the initial
			// state writes nothing.
			setForeclosureField();

			mForeclosureCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

				// Foreclosure and short sale share the FORECLOSURE_SHORT_SALE_PAYOFF list; each
				// box adds or removes only its own key, so both can be selected together.
				String mainKey = GetListingsCommon.RequestKey.FORECLOSURE_SHORT_SALE_PAYOFF.getKey();

				ArrayList<String> values = mListenerActivity.getSearchCriteriaListValue(mainKey);

				if (isChecked) {
					// The contains guards prevent a duplicate key and skip the host call when the
					// list already matches the box, for example when a refresh calls setChecked
					// with the state already stored.
					if (!values.contains(foreclosure.getKey())) {
						values.add(foreclosure.getKey());
						mListenerActivity.onSearchCriteriaValueChanged(mainKey, values);
					}
				} else {
					if (values.contains(foreclosure.getKey())) {
						values.remove(foreclosure.getKey());
						mListenerActivity.onSearchCriteriaValueChanged(mainKey, values);
					}
				}

			});

			// A tap on the row flips the box, which goes through the listener above.
			foreclosureRow.setOnClickListener(v -> mForeclosureCheckbox.setChecked(!mForeclosureCheckbox.isChecked()));

			foreclosureRow.setVisibility(View.VISIBLE);
		}
		// Sets up short sale in the same way as foreclosure, under the same shared list key and
		// with the same guards.
		final SaleTypeSearchCriterion.ShortSale shortSale = shortSaleSearchCriterion;
		if (shortSaleSearchCriterion != null) {
			RelativeLayout shortSaleRow;
			TextView shortSaleTextView;
			int id = R.id.search_row_short_sale;
			shortSaleRow = mainView.findViewById(id);

			id = R.id.searchShortSaleTextView;
			shortSaleTextView = mainView.findViewById(id);

			id = R.id.searchShortSaleValueTextView;
			mShortSaleCheckbox = mainView.findViewById(id);
			shortSaleTextView.setText(shortSale.getLabel());
			mShortSaleCheckbox.setFocusable(true);

			setShortSaleField();

			mShortSaleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

				String mainKey = GetListingsCommon.RequestKey.FORECLOSURE_SHORT_SALE_PAYOFF.getKey();

				ArrayList<String> values = mListenerActivity.getSearchCriteriaListValue(mainKey);

				if (isChecked) {
					if (!values.contains(shortSale.getKey())) {
						values.add(shortSale.getKey());
						mListenerActivity.onSearchCriteriaValueChanged(mainKey, values);
					}
				} else {
					if (values.contains(shortSale.getKey())) {
						values.remove(shortSale.getKey());
						mListenerActivity.onSearchCriteriaValueChanged(mainKey, values);
					}
				}

			});

			shortSaleRow.setOnClickListener(v -> mShortSaleCheckbox.setChecked(!mShortSaleCheckbox.isChecked()));

			shortSaleRow.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Queries the interactor again instead of keeping the criterion from init, and checks the box
	 * when the shared list contains the foreclosure key.
	 */
	private void setForeclosureField() {

		if (mForeclosureCheckbox != null) {

			GetForeclosureSearchCriterionInteractor getForeclosureSearchCriterionInteractor = KoinJavaComponent.<GetForeclosureSearchCriterionInteractor>inject(GetForeclosureSearchCriterionInteractor.class).getValue();
			SaleTypeSearchCriterion.Foreclosure foreclosureSearchCriterion = getForeclosureSearchCriterionInteractor.execute();

			if (foreclosureSearchCriterion != null) {

				SaleTypeSearchCriterion.Foreclosure criterion = foreclosureSearchCriterion;
				String mainKey = GetListingsCommon.RequestKey.FORECLOSURE_SHORT_SALE_PAYOFF.getKey();
				ArrayList<String> values = mListenerActivity.getSearchCriteriaListValue(mainKey);
				mForeclosureCheckbox.setChecked(values.contains(criterion.getKey()));
			}

		}

	}

	/**
	 * Checks the short-sale box when the shared FORECLOSURE_SHORT_SALE_PAYOFF list contains the
	 * short-sale key; the interactor is queried again on each call.
	 */
	private void setShortSaleField() {

		if (mShortSaleCheckbox != null) {

			GetShortSaleSearchCriterionInteractor getShortSaleSearchCriterionInteractor = KoinJavaComponent.<GetShortSaleSearchCriterionInteractor>inject(GetShortSaleSearchCriterionInteractor.class).getValue();
			SaleTypeSearchCriterion.ShortSale shortSaleSearchCriterion = getShortSaleSearchCriterionInteractor.execute();

			if (shortSaleSearchCriterion != null) {

				SaleTypeSearchCriterion.ShortSale criterion = shortSaleSearchCriterion;
				String mainKey = GetListingsCommon.RequestKey.FORECLOSURE_SHORT_SALE_PAYOFF.getKey();
				ArrayList<String> values = mListenerActivity.getSearchCriteriaListValue(mainKey);
				mShortSaleCheckbox.setChecked(values.contains(criterion.getKey()));
			}

		}

	}

	private void initMainBottomSearchCriteriaLayout(View mainView) {
		// Récupération du layout
		mImportantSearchCriteriaLayout = mainView.findViewById(R.id.importantSearchCriteriaLayout);
		setMainBottomField();
	}

	/**
	 * Rebuilds every bottom row from scratch, removing all views first so that repeated refreshes
	 * do not stack duplicate rows.
	 */
	private void setMainBottomField() {
		mImportantSearchCriteriaLayout.setVisibility(View.VISIBLE);
		mImportantSearchCriteriaLayout.removeAllViews();

		for (final SearchCriterion searchCriterion : DefaultApp.getMainBottomSearchCriteria()) {
			// The default row layout is used for every type except FREE_TEXT and CHECKBOX, which
			// inflate their own layout in place of this one.
			View viewItem = requireActivity().getLayoutInflater().inflate(R.layout.search_main_criteria_list_item, null);
			TextView textView;
			TextView labelTextView;
			CheckBox checkBox;
			// hasDefault selects the unset style for the value text, as in setTextViewStyle.
			boolean hasDefault = mListenerActivity.isExtraSearchCriteriaDefaultValueSelected(searchCriterion);

			if (searchCriterion.getType() == SearchCriterionType.FREE_TEXT) {
				viewItem = requireActivity().getLayoutInflater().inflate(R.layout.search_main_criteria_list_item_freetext, null);
				labelTextView = viewItem.findViewById(R.id.labelTextView);
				labelTextView.setText(searchCriterion.getBaseSearchCriterionData().getLabel());
				TextInputEditText textInputEditText = viewItem.findViewById(R.id.textInputEditText);
				// The text is set before the watcher is added, so filling the row writes nothing
				// back.
				textInputEditText.setText(mListenerActivity.getFormattedSearchCriteriaLabelValue(searchCriterion));
				setTextViewStyle(textInputEditText, hasDefault);
				textInputEditText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Each edit stores a one-element list with the whole text; clearing the
						// field stores a list holding "".
						ArrayList<String> extraSearchCriteriaFreetextList = new ArrayList<>(Arrays.asList(s.toString()));
						mListenerActivity.onExtraSearchCriteriaValueChanged(searchCriterion.getBaseSearchCriterionData().getCode(),
								searchCriterion.getType(), extraSearchCriteriaFreetextList);
					}

				});
			} else if (searchCriterion.getType() == SearchCriterionType.CHECKBOX) {
				String value = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getBaseSearchCriterionData().getCode());
				viewItem = requireActivity().getLayoutInflater().inflate(R.layout.search_main_criteria_list_item_checkbox, null);

				labelTextView = viewItem.findViewById(R.id.labelTextView);
				labelTextView.setText(searchCriterion.getBaseSearchCriterionData().getLabel());

				checkBox = viewItem.findViewById(R.id.valueCheckBox);
				checkBox.setChecked(BinaryValue.TRUE.getKey().equals(value));
				// The listener flips the stored value instead of using isChecked: a stored TRUE
				// key becomes the FALSE key, and anything else becomes the TRUE key.
				checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

					String innerValue = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getBaseSearchCriterionData().getCode());

					List<String> values = new ArrayList<>(1);
					if (!BinaryValue.TRUE.getKey().equals(innerValue)) {
						values.add(BinaryValue.TRUE.getKey());
					} else {
						values.add(BinaryValue.FALSE.getKey());
					}

					mListenerActivity.onExtraSearchCriteriaValueChanged(searchCriterion.getBaseSearchCriterionData().getCode(), searchCriterion.getType(),
							values);

				});
				// The row click listener set after the type branches replaces this one, so a row
				// tap reaches openCriterionDialog, which flips the stored value and rebuilds the
				// rows for CHECKBOX.
				viewItem.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
			} else {
				labelTextView = viewItem.findViewById(R.id.labelTextView);
				labelTextView.setText(searchCriterion.getBaseSearchCriterionData().getLabel());
				textView = viewItem.findViewById(R.id.valueTextView);
				textView.setText(mListenerActivity.getFormattedSearchCriteriaLabelValue(searchCriterion));
				setTextViewStyle(textView, hasDefault);
			}

			// Set for every row type; for FREE_TEXT rows, openCriterionDialog opens nothing.
			viewItem.setOnClickListener(view -> openCriterionDialog(searchCriterion));

			mImportantSearchCriteriaLayout.addView(viewItem);
		}
	}

	/**
	 * Opens the editor that matches the criterion type. LOOKUP goes to the host list and the
	 * number and date types open dialog fragments in the activity's manager. CHECKBOX flips the
	 * stored value directly. Types without a branch do nothing.
	 */
	private void openCriterionDialog(SearchCriterion searchCriterion) {
		if (searchCriterion.getType() == SearchCriterionType.LOOKUP) {
			mListenerActivity.showLookupList(searchCriterion);
		} else if (searchCriterion.getType() == SearchCriterionType.FREE_TEXT) {
			// Texte libre saisi directement dans la ligne : aucun dialogue
		} else if (searchCriterion.getType() == SearchCriterionType.NUMBER) {
			String value = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getBaseSearchCriterionData().getCode());

			NumberFieldDialogFragment form = NumberFieldDialogFragment
					.newInstance(searchCriterion.getBaseSearchCriterionData().getCode(), value, searchCriterion.getGroup());
			form.show(requireActivity().getSupportFragmentManager(), NumberFieldDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.CHECKBOX) {
			String value = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getBaseSearchCriterionData().getCode());
			List<String> values = new ArrayList<>(1);
			if (!BinaryValue.TRUE.getKey().equals(value)) {
				values.add(BinaryValue.TRUE.getKey());
			} else {
				values.add(BinaryValue.FALSE.getKey());
			}
			mListenerActivity.onExtraSearchCriteriaValueChanged(searchCriterion.getBaseSearchCriterionData().getCode(), searchCriterion.getType(), values);
			// The rows are rebuilt because the new checkbox state was written straight to the host
			// and no other refresh covers this row.
			setMainBottomField();
		} else if (searchCriterion.getType() == SearchCriterionType.DATE) {
			String value = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getBaseSearchCriterionData().getCode());

			Date dateSelected = null;
			// Only non-empty strings are parsed; an empty value, min or max leaves the matching
			// date null for the dialog.
			if (!TextUtils.isEmpty(value)) {
				dateSelected = RemoteServiceUtil.parseDate(value);
			}

			Date minDate = null;
			if (!TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getMin())) {
				minDate = RemoteServiceUtil.parseDate(searchCriterion.getBaseSearchCriterionData().getMin());
			}

			Date maxDate = null;
			if (!TextUtils.isEmpty(searchCriterion.getBaseSearchCriterionData().getMax())) {
				maxDate = RemoteServiceUtil.parseDate(searchCriterion.getBaseSearchCriterionData().getMax());
			}

			DatePickerDialogFragment form = DatePickerDialogFragment
					.newInstance(new DatePickerDialogFragment(), searchCriterion.getBaseSearchCriterionData().getCode(), searchCriterion.getType(), minDate,
							maxDate, dateSelected, searchCriterion.getGroup());
			form.show(requireActivity().getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.DATE_RANGE) {
			// A DATE_RANGE needs both MIN and MAX data, because each bound has its own code and
			// its own min/max limits.
			if ((searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN) == null) || (
					searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX) == null)) {
				return;
			}

			String minValue = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getCode());
			String maxValue = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode());

			Date minDateSelected = null;
			if (!TextUtils.isEmpty(minValue)) {
				minDateSelected = RemoteServiceUtil.parseDate(minValue);
			}

			Date minDateMin = null;
			if (!TextUtils.isEmpty(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getMin())) {
				minDateMin = RemoteServiceUtil.parseDate(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getMin());
			}
			Date minDateMax = null;
			if (!TextUtils.isEmpty(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getMax())) {
				minDateMax = RemoteServiceUtil.parseDate(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getMax());
			}

			Date maxDateSelected = null;
			if (!TextUtils.isEmpty(maxValue)) {
				maxDateSelected = RemoteServiceUtil.parseDate(maxValue);
			}

			Date maxDateMin = null;
			if (!TextUtils.isEmpty(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getMin())) {
				maxDateMin = RemoteServiceUtil.parseDate(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getMin());
			}
			Date maxDateMax = null;
			if (!TextUtils.isEmpty(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getMax())) {
				maxDateMax = RemoteServiceUtil.parseDate(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getMax());
			}

			DateRangePickerDialogFragment form = DateRangePickerDialogFragment
					.newInstance(new DateRangePickerDialogFragment(), searchCriterion.getBaseSearchCriterionData().getCode(), searchCriterion.getType(),
							minDateMin, minDateMax, minDateSelected, maxDateMin, maxDateMax, maxDateSelected, searchCriterion.getGroup());
			form.show(requireActivity().getSupportFragmentManager(), DateRangePickerDialogFragment.class.getName());
		} else if (searchCriterion.getType() == SearchCriterionType.NUMBER_RANGE) {
			if ((searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN) != null)
					&& (searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX) != null)) {
				String minValue = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getCode());
				// A null stored value becomes "" before it is passed to the dialog.
				minValue = minValue != null ? minValue : "";
				String maxValue = mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode()) != null
						? mListenerActivity.getExtraSearchCriteriaSingleValue(searchCriterion.getSearchCriterionData(SearchCriterionDataType.MAX).getCode())
						: "";

				// When the MIN data has items, the range is picked from that lookup list;
				// otherwise a free number field dialog is shown.
				if (searchCriterion.getSearchCriterionData(SearchCriterionDataType.MIN).getItems().size() > 0) {
					NumberRangeLookupPickerDialogFragment form = NumberRangeLookupPickerDialogFragment
							.newInstance(searchCriterion.getBaseSearchCriterionData().getCode(), minValue, maxValue, searchCriterion.getGroup());

					form.show(requireActivity().getSupportFragmentManager(), NumberRangeLookupPickerDialogFragment.class.getName());
				} else {
					NumberFieldDialogFragment form = NumberFieldDialogFragment
							.newInstance(searchCriterion.getBaseSearchCriterionData().getCode(), minValue, maxValue, searchCriterion.getGroup());

					form.show(requireActivity().getSupportFragmentManager(), NumberFieldDialogFragment.class.getName());
				}


			}

		}
	}

	/**
	 * Sets up the more-features button. Its badge shows the host's extra-criteria count, and a tap
	 * asks the host to show more criteria with animation.
	 */
	private void initMoreFeatures() {

		Button moreFeaturesbutton = mRootView.findViewById(R.id.moreFeaturesButton);
		moreFeaturesBadgeView = mRootView.findViewById(R.id.appRoundBadgeView);

		moreFeaturesbutton.setText(R.string.search_more_features);
		setMoreFeatureCounter();

		moreFeaturesbutton.setTextColor(colorProvider.getValue().getAccentColor());

		moreFeaturesbutton.setOnClickListener(v -> mListenerActivity.showMoreCriteria(true));
	}

	private void setMoreFeatureCounter() {
		if (moreFeaturesBadgeView != null) {
			moreFeaturesBadgeView.setCount(callFeaturesCounter());
		}
	}

	/**
	 * Redraws every row from the host's current values, in init order. The sale/rental step comes
	 * before price because it calls initPriceFields. The index getters called here also rewrite
	 * empty price and area values as null.
	 */
	@Override
	public void notifyRefreshNeeded() {

		setMainCriteria();
		setAddressFieldValue();
		setListingTypeFieldValue(null);
		// With apply false, this still rewrites RENTAL_SALE as "" when ALL is shown, and it
		// rebuilds the price row before the price label is set again.
		setSaleRentalTextValue(getSaleRentalIndex(), false);
		setPriceTextValue(getPriceMinIndex(), getPriceMaxIndex(), false);
		setBedroomsFields();
		setBathroomsFields();
		setLivingAreaTextValue(getLivingAreaMinIndex(), getLivingAreaMaxIndex(), false);
		setLotAreaTextValue(getLotAreaMinIndex(), getLotAreaMaxIndex(), false);
		setOpenHouseField();
		setStatusField(null);
		setSinceTextValue(getCurrentTimeFrequency(), false);
		setForeclosureField();
		setShortSaleField();
		setMainBottomField();
		setMoreFeatureCounter();

	}

	/**
	 * The badge count is the host's extra-criteria count, unchanged.
	 */
	private int callFeaturesCounter() {
		int counter = 0;

		counter += mListenerActivity.getExtraSearchCriteriaCount();

		return counter;
	}

	/**
	 * A true flag marks the unset or default state and uses Body2 with textColorSecondary; false
	 * uses Subtitle2 with textColorPrimary. The color is resolved from the current theme each
	 * call.
	 */
	private void setTextViewStyle(TextView v, boolean selected) {

		TypedValue typedValue = new TypedValue();

		if (selected) {
			v.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
			requireContext().getTheme()
					.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
		} else {
			v.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
			requireContext().getTheme()
					.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
		}
		// A theme color that resolves to a resource is loaded as a ColorStateList; otherwise
		// typedValue.data already holds the color value.
		if (typedValue.resourceId != 0) {
			v.setTextColor(ContextCompat.getColorStateList(requireContext(), typedValue.resourceId));
		} else {
			v.setTextColor(typedValue.data);
		}
	}

	/**
	 * Host contract: in addition to the shared search-fragment calls, this fragment needs the four
	 * methods below.
	 */
	public interface OnSearchMainFragmentEventListener extends OnSearchFragmentEventListener {

		/**
		 * Decides whether initMainCriteria shows the municipality and main-criterion tabs or keeps
		 * a hidden municipality-only tab host.
		 */
		boolean mustShowTopCriteria();

		/**
		 * Receives the tag of the selected tab, which is either the CITY_AREA key or a criterion
		 * code.
		 */
		void selectMainCriteriaTab(String id);

		void showMoreCriteria(boolean animated);

		/**
		 * Supplies the number shown on the more-features badge.
		 */
		int getExtraSearchCriteriaCount();

	}

	/**
	 * Argument keys, each equal to its constant name.
	 */
	public enum ArgumentKey {

		IS_REFINE,
		SEARCH_MODE;

		private final String key;

		ArgumentKey() {
			this.key = this.name();
		}

		public String getKey() {
			return this.key;
		}

	}

	/**
	 * Sale price steps, addressed by ordinal in the price picker and stored by their price string.
	 * PRICE_0 means no bound: a minimum at ordinal 0 is not set, and a maximum at ordinal 0 shows
	 * as unlimited.
	 */
	public enum PriceValues {

		PRICE_0("0"),
		PRICE_1000("1000"),
		PRICE_5000("5000"),
		PRICE_10000("10000"),
		PRICE_25000("25000"),
		PRICE_50000("50000"),
		PRICE_100000("100000"),
		PRICE_125000("125000"),
		PRICE_150000("150000"),
		PRICE_175000("175000"),
		PRICE_200000("200000"),
		PRICE_225000("225000"),
		PRICE_250000("250000"),
		PRICE_275000("275000"),
		PRICE_300000("300000"),
		PRICE_325000("325000"),
		PRICE_350000("350000"),
		PRICE_375000("375000"),
		PRICE_400000("400000"),
		PRICE_425000("425000"),
		PRICE_450000("450000"),
		PRICE_475000("475000"),
		PRICE_500000("500000"),
		PRICE_550000("550000"),
		PRICE_600000("600000"),
		PRICE_650000("650000"),
		PRICE_700000("700000"),
		PRICE_750000("750000"),
		PRICE_800000("800000"),
		PRICE_850000("850000"),
		PRICE_900000("900000"),
		PRICE_950000("950000"),
		PRICE_1000000("1000000"),
		PRICE_1100000("1100000"),
		PRICE_1200000("1200000"),
		PRICE_1300000("1300000"),
		PRICE_1400000("1400000"),
		PRICE_1500000("1500000"),
		PRICE_1600000("1600000"),
		PRICE_1700000("1700000"),
		PRICE_1800000("1800000"),
		PRICE_1900000("1900000"),
		PRICE_2000000("2000000"),
		PRICE_2250000("2250000"),
		PRICE_2500000("2500000"),
		PRICE_2750000("2750000"),
		PRICE_3000000("3000000"),
		PRICE_3250000("3250000"),
		PRICE_3500000("3500000"),
		PRICE_3750000("3750000"),
		PRICE_4000000("4000000"),
		PRICE_4250000("4250000"),
		PRICE_4500000("4500000"),
		PRICE_4750000("4750000"),
		PRICE_5000000("5000000"),
		PRICE_7500000("7500000"),
		PRICE_10000000("10000000");

		private final String price;
		private final BigDecimal bigDecPrice;
		/**
		 * The label cache lives on the enum constant, so it is shared by every fragment in the
		 * process until clearLabels resets it.
		 */
		private String label;

		/**
		 * @param price prix
		 */
		PriceValues(final String price) {
			this.price = price;
			this.bigDecPrice = new BigDecimal(price);
		}

		public BigDecimal getPrice() {
			return this.bigDecPrice;
		}

		public String getPriceAsString() {
			return this.price;
		}

		/**
		 * Formats the price as currency without decimals on first use and keeps the result until
		 * clearLabels is called.
		 */
		public String getLabel() {

			if (this.label == null) {
				this.label = UIUtil.formatCurrencyNoDecimal(this.getPrice());
			}

			return this.label;
		}

		public static void clearLabels() {
			for (PriceValues value : PriceValues.values()) {
				value.label = null;
			}
		}

		/**
		 * Exact string match: "1000" finds PRICE_1000 at ordinal 1, while "1000.00" or a
		 * rental-only value such as "100" returns -1.
		 */
		public static int indexOf(String price) {
			PriceValues[] values = PriceValues.values();

			for (int i = 0; i < values.length; i++) {
				if (values[i].getPriceAsString().equals(price)) {
					return i;
				}
			}

			return -1;
		}

		/**
		 * Ordinal 0 of a max list reads search_unlimited; every other entry uses the cached
		 * currency label.
		 */
		public static String[] getLabels(Resources res, boolean isMax) {
			PriceValues[] values = PriceValues.values();
			String[] result = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				if ((i == 0) && isMax) {
					result[i] = res.getString(R.string.search_unlimited);
				} else {
					result[i] = values[i].getLabel();
				}
			}
			return result;
		}

		/**
		 * An index outside the enum throws ArrayIndexOutOfBoundsException, so callers pass
		 * ordinals from indexOf fallbacks or from the picker.
		 */
		public static PriceValues get(int index) {
			return PriceValues.values()[index];
		}

		public static int getMinIndex() {
			return 0;
		}

	}

	/**
	 * Enumération des prix de location disponibles dans le dropdownlist des
	 * prix.
	 */
	public enum RentingPriceValues {

		/**
		 * Rental price steps. They follow the same ordinal and PRICE_0 rules as PriceValues but
		 * form a separate list, so "1000" is ordinal 10 here and ordinal 1 in the sale list.
		 */
		PRICE_0("0"),
		PRICE_100("100"),
		PRICE_200("200"),
		PRICE_300("300"),
		PRICE_400("400"),
		PRICE_500("500"),
		PRICE_600("600"),
		PRICE_700("700"),
		PRICE_800("800"),
		PRICE_900("900"),
		PRICE_1000("1000"),
		PRICE_1100("1100"),
		PRICE_1200("1200"),
		PRICE_1300("1300"),
		PRICE_1400("1400"),
		PRICE_1500("1500"),
		PRICE_1600("1600"),
		PRICE_1700("1700"),
		PRICE_1800("1800"),
		PRICE_1900("1900"),
		PRICE_2000("2000"),
		PRICE_2500("2500"),
		PRICE_3000("3000"),
		PRICE_3500("3500"),
		PRICE_4000("4000"),
		PRICE_4500("4500"),
		PRICE_5000("5000"),
		PRICE_6000("6000"),
		PRICE_7000("7000"),
		PRICE_8000("8000"),
		PRICE_9000("9000"),
		PRICE_10000("10000");

		private final String price;
		private final BigDecimal bigDecPrice;
		/**
		 * Cached label shared by every fragment in the process; cleared by clearLabels.
		 */
		private String label;

		/**
		 * @param price prix
		 */
		RentingPriceValues(final String price) {
			this.price = price;
			this.bigDecPrice = new BigDecimal(price);
		}

		public BigDecimal getPrice() {
			return this.bigDecPrice;
		}

		public String getPriceAsString() {
			return this.price;
		}

		/**
		 * Formats the rent as currency without decimals on first use and caches it until
		 * clearLabels.
		 */
		public String getLabel() {
			if (this.label == null) {
				this.label = UIUtil.formatCurrencyNoDecimal(this.getPrice());
			}
			return this.label;
		}

		public static void clearLabels() {
			for (final RentingPriceValues value : values()) {
				value.label = null;
			}
		}

		/**
		 * Matches the stored string exactly; a sale-only price such as "25000" returns -1, so the
		 * price getters fall back to ordinal 0.
		 */
		public static int indexOf(final String price) {
			final RentingPriceValues[] values = values();

			for (int i = 0; i < values.length; i++) {
				if (values[i].getPriceAsString().equals(price)) {
					return i;
				}
			}

			return -1;
		}

		/**
		 * Builds picker labels in ordinal order, with ordinal 0 of a max list shown as
		 * search_unlimited.
		 */
		public static String[] getLabels(Resources res, final boolean isMax) {
			final RentingPriceValues[] values = values();
			final String[] result = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				if (i == 0 && isMax) {
					result[i] = res.getString(R.string.search_unlimited);
				} else {
					result[i] = values[i].getLabel();
				}
			}
			return result;
		}

		/**
		 * Throws ArrayIndexOutOfBoundsException for an ordinal beyond the rental list.
		 */
		public static RentingPriceValues get(int index) {
			return values()[index];
		}

		public static int getMinIndex() {
			return 0;
		}
	}

	/**
	 * Living-area steps in square feet, stored as the integer string and addressed by ordinal;
	 * FEET_0 means no bound.
	 */
	public enum LivingAreaRangeValues {

		FEET_0(0),
		FEET_400(400),
		FEET_500(500),
		FEET_600(600),
		FEET_700(700),
		FEET_800(800),
		FEET_900(900),
		FEET_1000(1000),
		FEET_1100(1100),
		FEET_1200(1200),
		FEET_1300(1300),
		FEET_1400(1400),
		FEET_1500(1500),
		FEET_1600(1600),
		FEET_1700(1700),
		FEET_1800(1800),
		FEET_1900(1900),
		FEET_2000(2000),
		FEET_2100(2100),
		FEET_2200(2200),
		FEET_2300(2300),
		FEET_2400(2400),
		FEET_2500(2500),
		FEET_2600(2600),
		FEET_2700(2700),
		FEET_2800(2800),
		FEET_2900(2900),
		FEET_3000(3000),
		FEET_5000(5000),
		FEET_10000(10000);

		private final int feet;
		private String label;

		/**
		 * @param feet superficie en pieds carrés
		 */
		LivingAreaRangeValues(final int feet) {
			this.feet = feet;
		}

		public int getFeet() {
			return this.feet;
		}

		public String getFeetAsString() {
			return Integer.toString(this.feet);
		}

		/**
		 * The label joins the integer, formatted with the default locale's grouping, and the unit
		 * abbreviation, and is cached on first use; clearLabels must run before Resources with
		 * another locale can take effect.
		 */
		public String getLabel(Resources res) {

			if (this.label == null) {
				this.label = (NumberFormat.getIntegerInstance().format(this.getFeet())) + " " + res.getString(R.string.common_unit_sq_ft_abbr);
			}

			return this.label;
		}

		public static void clearLabels() {
			for (LivingAreaRangeValues value : LivingAreaRangeValues.values()) {
				value.label = null;
			}
		}

		/**
		 * Compares with Integer.toString of each step, so "1000" gives FEET_1000 at ordinal 7 and
		 * "01000" gives -1.
		 */
		public static int indexOf(String feetAsString) {
			LivingAreaRangeValues[] values = LivingAreaRangeValues.values();

			for (int i = 0; i < values.length; i++) {
				if (values[i].getFeetAsString().equals(feetAsString)) {
					return i;
				}
			}

			return -1;
		}

		/**
		 * Builds picker labels in ordinal order, replacing ordinal 0 of a max list with
		 * search_unlimited.
		 */
		public static String[] getLabels(Resources res, boolean isMax) {
			LivingAreaRangeValues[] values = LivingAreaRangeValues.values();
			String[] result = new String[values.length];

			for (int i = 0; i < values.length; i++) {
				if ((i == 0) && isMax) {
					result[i] = res.getString(R.string.search_unlimited);
				} else {
					result[i] = values[i].getLabel(res);
				}
			}

			return result;
		}

		public static LivingAreaRangeValues get(int index) {
			return LivingAreaRangeValues.values()[index];
		}

		public static int getMinIndex() {
			return 0;
		}

	}

	/**
	 * Lot-area steps, all stored in square feet; the acre steps keep their feet value for storage
	 * and show the acre text through altValue.
	 */
	public enum LotAreaRangeValues {

		FEET_0(0, R.string.common_values_square_feet_short, null),
		FEET_1000(1000, R.string.common_values_square_feet_short, null),
		FEET_2000(2000, R.string.common_values_square_feet_short, null),
		FEET_3000(3000, R.string.common_values_square_feet_short, null),
		FEET_4000(4000, R.string.common_values_square_feet_short, null),
		FEET_5000(5000, R.string.common_values_square_feet_short, null),
		FEET_7500(7500, R.string.common_values_square_feet_short, null),
		/**
		 * The integer divisions are exact: 43560 / 4 = 10890 and 43560 / 2 = 21780, so the stored
		 * strings "10890" and "21780" match these steps in indexOf.
		 */
		ACRE_QUARTER(43560 / 4, R.string.common_values_acre, "1/4"),
		ACRE_HALF(43560 / 2, R.string.common_values_acre, "1/2"),
		ACRE_1(43560, R.string.common_values_acre, "1"),
		ACRE_2(43560 * 2, R.string.common_values_acres, "2"),
		ACRE_5(43560 * 5, R.string.common_values_acres, "5"),
		ACRE_10(43560 * 10, R.string.common_values_acres, "10"),
		ACRE_20(43560 * 20, R.string.common_values_acres, "20"),
		ACRE_30(43560 * 30, R.string.common_values_acres, "30"),
		ACRE_50(43560 * 50, R.string.common_values_acres, "50"),
		ACRE_75(43560 * 75, R.string.common_values_acres, "75"),
		ACRE_100(43560 * 100, R.string.common_values_acres, "100");

		private final int feet;
		/**
		 * Format string resource, which receives either altValue or the formatted feet as its
		 * single argument.
		 */
		private final int resId;
		private final String altValue;
		private String label;

		/**
		 * @param feet    superficie en pieds carrés
		 * @param resId   identifiant de la ressource  à appliquer
		 * @param altValue text alternatif à utiliser (override la valeur feet)
		 */
		LotAreaRangeValues(final int feet, final int resId, @Nullable final String altValue) {
			this.feet = feet;
			this.resId = resId;
			this.altValue = altValue;
		}

		public int getFeet() {
			return this.feet;
		}

		public String getFeetAsString() {
			return Integer.toString(this.feet);
		}

		/**
		 * Example: FEET_7500 formats 7500 with locale grouping into
		 * common_values_square_feet_short, while ACRE_HALF passes "1/2" to common_values_acre; the
		 * result is cached until clearLabels.
		 */
		public String getLabel(Resources res) {

			if (this.label == null) {
				this.label = res.getString(this.resId, this.altValue == null ? NumberFormat.getIntegerInstance().format(this.getFeet()) : this.altValue);
			}

			return this.label;
		}

		public static void clearLabels() {
			for (LotAreaRangeValues value : LotAreaRangeValues.values()) {
				value.label = null;
			}
		}

		/**
		 * Matches the feet string, so a stored "43560" maps to ACRE_1 at ordinal 9 and any value
		 * between steps returns -1.
		 */
		public static int indexOf(String feetAsString) {
			LotAreaRangeValues[] values = LotAreaRangeValues.values();

			for (int i = 0; i < values.length; i++) {
				if (values[i].getFeetAsString().equals(feetAsString)) {

					return i;
				}
			}

			return -1;
		}

		/**
		 * Builds labels in ordinal order; ordinal 0 of a max list reads search_unlimited instead
		 * of the zero label.
		 */
		public static String[] getLabels(Resources res, boolean isMax) {
			LotAreaRangeValues[] values = LotAreaRangeValues.values();
			String[] result = new String[values.length];

			for (int i = 0; i < values.length; i++) {
				if ((i == 0) && isMax) {
					result[i] = res.getString(R.string.search_unlimited);
				} else {
					result[i] = values[i].getLabel(res);
				}
			}

			return result;
		}

		public static LotAreaRangeValues get(int index) {
			return LotAreaRangeValues.values()[index];
		}

		public static int getMinIndex() {
			return 0;
		}

	}

}
