/*
 * Lets the user edit the comparables settings (listing status group, price range, search radius,
 * matching bedroom count) as four rows of a RecyclerView, and lets them search for comparables of
 * one listing. Arguments are read in onCreate, then onCreateView lays out the list, builds the
 * status options and builds the rows from mComparableConfig, which every row listener then changes
 * in place. Each change is saved to the server at once and passed to the optional
 * ComparablesCallback. When a listing id is present, the "next" menu item sends a GetComparables
 * request and opens SearchResultsActivity with the results. onPause cancels that pending request
 * and hides its progress dialog.
 */
package com.alsavia.ui.comparables;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.application.screen.Screen;
import com.quanelor.data.common.localization.Country;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.BinaryValue;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource_old.listing.listingstatus.ListingStatusGroupTypeRemoteEntityMapper;
import com.alsavia.R;
import com.alsavia.data.ComparableConfig;
import com.alsavia.network.GetComparables;
import com.alsavia.network.SetComparablesConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.search.results.SearchResultsActivity;
import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class ComparablesFragment extends BaseNavigationFragment {

    // Business Logic members
    private ComparableConfig mComparableConfig;
    /**
     * Labels shown by the radio group, in the same order as listingStatusGroupTypes, so a radio
     * position also indexes the matching type.
     */
    private List<String> mListingStatusGroupLabelList;
    /**
     * Radio options built in initDatasArrays; its order (SOLD, then ACTIVE) defines the positions
     * the radio group and translateListingStatusGroupValue use.
     */
    private List<ListingStatusGroupType> listingStatusGroupTypes;
    /**
     * Pending comparables search, kept so that a new search or onPause can cancel it.
     */
    private GetComparables mGetComparables;

    // Listing-specific members
    private String mListingId;
    /**
     * Title forwarded to the search results screen's action bar.
     */
    private String mComparablesTitle;

    // GUI Members
    private RecyclerView mItemsRecyclerView;
    /**
     * Rows are kept as fields so that the reset response can move each one to the server's values.
     */
    private SettingItemsAdapter.SettingRadioGroupItem mListingStatusGroupSettingItem;
    private SettingItemsAdapter.SettingSeekbarItem mPridingRangeSettingItem;
    private SettingItemsAdapter.SettingSeekbarItem mRadiusSettingItem;
    private SettingItemsAdapter.SettingSwitchItem mHasMatchingBedroomsCountSettingItem;
    /**
     * Null whenever no dialog is shown, because hideProgressDialog clears it after dismissing.
     */
    private Dialog mProgressDialog;

    /**
     * Optional listener, null when built through the three-argument newInstance; it is held only
     * in this field and not in the arguments bundle.
     */
    private ComparablesCallback mComparablesCallback;

    /**
     * Same as the four-argument factory with no callback, so changes are saved but reported to
     * nobody.
     */
    public static ComparablesFragment newInstance(ComparableConfig comparableConfig,
            String listingId, String comparablesTitle) {
        return newInstance(comparableConfig, listingId, comparablesTitle, null);
    }

    /**
     * Packs the values into the arguments Bundle under this fragment's IntentKey names, which
     * onCreate reads back; the callback is set on the instance directly.
     */
    public static ComparablesFragment newInstance(ComparableConfig comparableConfig,
            String listingId, String comparablesTitle, ComparablesCallback callback) {

        ComparablesFragment comparablesFragment = new ComparablesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKey.COMPARABLES_CONFIG.getKey(), comparableConfig);
        bundle.putString(IntentKey.LISTING_ID.getKey(), listingId);
        bundle.putString(IntentKey.COMPARABLES_TITLE.getKey(), comparablesTitle);
        comparablesFragment.setArguments(bundle);
        comparablesFragment.setCallback(callback);
        return comparablesFragment;
    }

    public void setCallback(ComparablesCallback callback) {
        mComparablesCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The config is read only when its key exists; otherwise it stays null and initAdapter
        // builds a default one.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(IntentKey.COMPARABLES_CONFIG.getKey()))
                mComparableConfig = (ComparableConfig) arguments.getSerializable(IntentKey.COMPARABLES_CONFIG.getKey());
            mListingId = arguments.getString(IntentKey.LISTING_ID.getKey());
            mComparablesTitle = arguments.getString(IntentKey.COMPARABLES_TITLE.getKey());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.settings_comparables_frag, container, false);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        mItemsRecyclerView = v.findViewById(R.id.itemsRecyclerView);

        // initDatasArrays must run before initAdapter, because the radio row needs
        // listingStatusGroupTypes for its labels and its starting position.
        initRecyclerView();
        initDatasArrays();
        initAdapter();

        return v;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The title is set again on each resume, not just once.
        UIUtil.setActionBarTitle(getActivity(), getString(R.string.comparables_title));
        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (activity != null) {
            activity.logScreen(Screen.SettingsComparable.INSTANCE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here lets the response handler see isCanceled and skip opening results once
        // the user has left; the dialog is hidden so it doesn't outlive the screen.
        cancelGetRequest(mGetComparables);
        hideProgressDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_comparables, menu);
        // "Next" is hidden when opened from settings, since the search needs a listing id.
        menu.findItem(R.id.menu_next).setVisible(!isFromSettings());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A missing listing id is what marks the screen as opened from settings.
     */
    private boolean isFromSettings() {
        return mListingId == null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Both handled items return true to consume the event; any other item goes to the parent.
        if (itemId == R.id.menu_next) {
            sendGetComparablesRequest();
        } else if (itemId == R.id.menu_reset) {
            resetConfigToDefault();
        } else {
            return super.onOptionsItemSelected(item);
        }


        return true;
    }

    /**
     * Handles the reset of the seekbar values to the default configuration
     */
    private void resetConfigToDefault() {
        // Passing true builds the request without the current config, and its response pushes the
        // server's values back into the rows.
        this.sendSetComparablesConfigRequest(true);
    }

    /**
     * Builds the listing status group types and their labels
     */
    private void initDatasArrays() {
        // ListingStatusGroupType array
        listingStatusGroupTypes = new ArrayList<>();
        // This order sets the radio positions: SOLD is 0 and ACTIVE is 1.
        listingStatusGroupTypes.add(ListingStatusGroupType.SOLD);
        listingStatusGroupTypes.add(ListingStatusGroupType.ACTIVE);

        // Generic Status array
        mListingStatusGroupLabelList = new ArrayList<>();
        for (ListingStatusGroupType listingStatusGroupType : listingStatusGroupTypes) {
            mListingStatusGroupLabelList.add(getListingStatusGroupLabel(listingStatusGroupType));
        }
    }

    /**
     * ACTIVE and SOLD use local string resources; any other type is looked up through the injected
     * interactor.
     */
    public String getListingStatusGroupLabel(ListingStatusGroupType listingStatusGroupType) {

        switch (listingStatusGroupType) {
        case ACTIVE:
            return getString(R.string.comparables_generic_status_active);

        case SOLD:
            return getString(R.string.comparables_generic_status_sold);

        default:
            return getListingStatusGroupTypeLabel(listingStatusGroupType);
        }
    }

    /**
     * Asks the interactor for the groups of this one type and uses the first group's label, or an
     * empty string when it returns none.
     */
    private String getListingStatusGroupTypeLabel(ListingStatusGroupType listingStatusGroupType) {

        GetListingStatusGroupsFromTypesInteractor getListingStatusGroupsFromTypesInteractor =
                KoinJavaComponent.<GetListingStatusGroupsFromTypesInteractor>inject(GetListingStatusGroupsFromTypesInteractor.class)
                        .getValue();

        List<ListingStatusGroup> listingStatusLabelList = getListingStatusGroupsFromTypesInteractor
                .execute(List.of(listingStatusGroupType));

        if (!listingStatusLabelList.isEmpty()) {
            return listingStatusLabelList.get(0)
                    .getLabel();
        }

        return "";
    }

    /**
     * Inits the recyclerView to display the list in a certain way
     */
    private void initRecyclerView() {
        // Fixed size lets the list skip re-measuring itself when the adapter contents change.
        mItemsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mItemsRecyclerView.setLayoutManager(linearLayoutManager);
        mItemsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Inits the adapter for the recyclerView
     */
    private void initAdapter() {
        // If no config was passed to the fragment, a default config is created
        // according to the country of the current application config
        if (mComparableConfig == null) {
            // The default depends only on whether the current application config's country is
            // CANADA (getDefault(true)) or not (getDefault(false)).
            GetCurrentApplicationConfigInteractor getCurrentApplicationInteractor =
                    KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
            mComparableConfig = ComparableConfig.getDefault(getCurrentApplicationInteractor.execute().getCountry() == Country.CANADA);
        }

        // Setting Items
        this.mListingStatusGroupSettingItem = new SettingItemsAdapter.SettingRadioGroupItem(
                ComparablesKey.GENERIC_STATUS.getKey(),
                getString(R.string.comparables_generic_status),
                translateListingStatusGroupValue(mComparableConfig.getListingStatusGroupType()),
                mListingStatusGroupLabelList,
                (indexGroup, indexRadio) -> {
                    // The radio position indexes listingStatusGroupTypes, e.g. position 1 sets
                    // ACTIVE, and the change is saved at once.
                    mComparableConfig.setListingStatusGroupType(listingStatusGroupTypes.get(indexRadio));
                    sendSetComparablesConfigRequest(false);
                });

        // The seekbar maximum is the list size minus one, so each seekbar position is an index
        // into PRICE_RANGE_IN_PERCENT_LIST; a 5-entry list gives positions 0 to 4.
        this.mPridingRangeSettingItem =
                new SettingItemsAdapter.SettingSeekbarItem(ComparablesKey.PRICING_RANGE.getKey(),
                        getString(R.string.comparables_pricing),
                        translatePricingRangeValue(mComparableConfig.getPriceRangeInPercent()),
                        ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.size() - 1,
                        new SettingItemsAdapter.OnSeekbarChangeListener() {
                            @Override
                            public void onSeekbarChanged(int groupIndex, int value) {

                                // Converts the seekbar position back to a percent value before
                                // saving.
                                mComparableConfig.setPriceRangeInPercent(ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.get(value));
                                sendSetComparablesConfigRequest(false);
                            }

                            @Override
                            public String getSeekbarLabel(int groupIndex, int value) {
                                // Shows a plus-minus sign before the list value, e.g. an entry of
                                // 10 shows as "±10%".
                                return "\u00b1" + String.valueOf(ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.get(value)) + "%";
                            }
                        });

        // Built like the price row: seekbar positions index RADIUS_LIST, and the starting position
        // comes from the config's distance.
        this.mRadiusSettingItem =
                new SettingItemsAdapter.SettingSeekbarItem(ComparablesKey.RADIUS.getKey(),
                        getString(R.string.comparables_search_rad),
                        translateRadiusValue(mComparableConfig.getDistance()),
                        ComparableConfig.RADIUS_LIST.size() - 1,
                        new SettingItemsAdapter.OnSeekbarChangeListener() {

                            @Override
                            public void onSeekbarChanged(int groupIndex, int value) {
                                mComparableConfig.setDistance(ComparableConfig.RADIUS_LIST.get(value));
                                sendSetComparablesConfigRequest(false);
                            }

                            @Override
                            public String getSeekbarLabel(int groupIndex, int value) {
                                // The label shows the radius value at this position, not the
                                // position itself.
                                float radiusValue = ComparableConfig.RADIUS_LIST.get(value);

                                String metricUnitLabel = "";
                                // The unit comes from the config: "km" uses the kilometre string,
                                // anything else uses miles, singular for values up to 1 (0.5 and 1
                                // give "mile", 2 gives "miles").
                                if ("km".equals(mComparableConfig.getDistanceUnit())) {
                                    metricUnitLabel = getString(R.string.comparables_km);
                                } else {
                                    metricUnitLabel = getString(radiusValue <= 1 ? R.string.comparables_mile : R.string.comparables_miles);
                                }
                                // "#.##" keeps at most two decimals and drops trailing zeros: 1.0
                                // gives "1", 0.25 gives "0.25".
                                DecimalFormat decimalFormat = new DecimalFormat("#.##");

                                return decimalFormat.format(radiusValue) + " " + metricUnitLabel;
                            }
                        });

        // Switches Items
        this.mHasMatchingBedroomsCountSettingItem =
                new SettingItemsAdapter.SettingSwitchItem(ComparablesKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(),
                        getString(R.string.comparables_has_matching_bedrooms_count),
                        mComparableConfig.hasMatchingBedroomsCount(),
                        new SettingItemsAdapter.OnSwitchChangeListener() {
                            @Override
                            public void onSwitchChanged(int position, boolean value) {
                                // Switch changes are saved at once, like the other rows.
                                mComparableConfig.setHasMatchingBedroomsCount(value);
                                sendSetComparablesConfigRequest(false);
                            }

                            @Override
                            public String getSwitchLabel(int position, boolean value) {
                                // The label describes the current switch state, so it differs for
                                // on and off.
                                return getString(value ? R.string.comparables_has_matching_bedrooms_count_on :
                                        R.string.comparables_has_matching_bedrooms_count_off);
                            }
                        });



        // Builds the list of items for the adapter
        List<SettingItemsAdapter.SettingItem> items = new ArrayList<>();
        // Adding order sets the on-screen order of the four rows.
        items.add(mListingStatusGroupSettingItem);
        items.add(mPridingRangeSettingItem);
        items.add(mRadiusSettingItem);
        items.add(mHasMatchingBedroomsCountSettingItem);

        SettingItemsAdapter myAdapter =
                new SettingItemsAdapter(getContext(), items);

        mItemsRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Walks the types until one equals the argument and returns how many came before it, e.g.
     * ACTIVE gives 1 and SOLD gives 0.
     */
    private int translateListingStatusGroupValue(ListingStatusGroupType listingStatusGroupType) {
        Iterator<ListingStatusGroupType> listingStatusGroupTypeIterator = listingStatusGroupTypes.iterator();
        int index = 0;
        while (listingStatusGroupTypeIterator.hasNext() && !listingStatusGroupTypeIterator.next().equals(listingStatusGroupType))
            index++;

        return index;
    }

    /**
     * The int is boxed for indexOf; a value missing from the list falls back to the last position,
     * e.g. 4 for a 5-entry list.
     */
    private int translatePricingRangeValue(int priceRangeInPercent) {

        int index = ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.indexOf(priceRangeInPercent);

        return index < 0 ? ComparableConfig.PRICE_RANGE_IN_PERCENT_LIST.size() - 1 : index;
    }

    /**
     * indexOf boxes the float and needs an exact Float.equals match, so a distance that is only
     * close to a list entry lands on position 0.
     */
    private int translateRadiusValue(float radius) {
        // Falls back to the first index if the radius is not found
        return Math.max(ComparableConfig.RADIUS_LIST.indexOf(radius), 0);
    }

    /**
     * Both branches queue a SetComparablesConfig request: a reset request built from the context
     * and the flag, whose response overwrites the settings, or a save of the current config whose
     * response is ignored.
     */
    private void sendSetComparablesConfigRequest(boolean isResetConfig) {
        SetComparablesConfig setComparablesConfigRequest;

        if (isResetConfig) {
            setComparablesConfigRequest =
                    new SetComparablesConfig(getContext(), isResetConfig,
                            new SetComparablesConfig.Response() {

                                @Override
                                public void onResponse(GetRequest comparablesConfig, ComparableConfig comparableConfig, int notificationCount) {
                                    // The server's four values are copied field by field into the
                                    // existing config object instead of replacing it.
                                    mComparableConfig.setListingStatusGroupType(comparableConfig.getListingStatusGroupType());
                                    mComparableConfig.setPriceRangeInPercent(comparableConfig.getPriceRangeInPercent());
                                    mComparableConfig.setDistance(comparableConfig.getDistance());
                                    mComparableConfig.setHasMatchingBedroomsCount(comparableConfig.hasMatchingBedroomsCount());

                                    // Each row is moved to the position matching the new values;
                                    // the rows are then redrawn through the adapter.
                                    mListingStatusGroupSettingItem.setSelectedIndex(translateListingStatusGroupValue(mComparableConfig.getListingStatusGroupType()));
                                    mPridingRangeSettingItem.setProgressValue(translatePricingRangeValue(mComparableConfig.getPriceRangeInPercent()));
                                    mRadiusSettingItem.setProgressValue(translateRadiusValue(mComparableConfig.getDistance()));
                                    mHasMatchingBedroomsCountSettingItem.setIsChecked(mComparableConfig.hasMatchingBedroomsCount());

                                    // The adapter is checked for null before it is told to refresh
                                    // the rows.
                                    RecyclerView.Adapter adapter = mItemsRecyclerView.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
        } else {
            setComparablesConfigRequest =
                    new SetComparablesConfig(mComparableConfig, new SetComparablesConfig.Response() {
                        @Override
                        public void onResponse(GetRequest getRequest, ComparableConfig comparableConfig,
                                int notifications) {
                            // NOP
                        }
                    });
        }

        // The request is only queued here, so the response arrives later.
        NetworkRequestHelper.getInstance().addToRequestQueue(setComparablesConfigRequest);

        // The callback fires right after queuing, before any response, so a reset reports the
        // config as it was before the server values arrive.
        if (mComparablesCallback != null) {
            mComparablesCallback.comparableChanged(mComparableConfig);
        }
    }

    /**
     * Sends the comparables webservice request and handles the response.
     */
    private void sendGetComparablesRequest() {

        // Shows ProgressDialog
        showProgressDialog();

        // Cancel previous request
        cancelGetRequest(mGetComparables);

        // Builds the request
        Map<String, Object> requestParams = new HashMap<>();
        // The listing id may be null, but the menu item that calls this is hidden when it is.
        requestParams.put(GetComparables.RequestKey.LISTING_ID.getKey(), mListingId);
        // The service value comes from getPriceRangeInPercentForService, not from the percent
        // shown on the seekbar.
        requestParams.put(GetComparables.RequestKey.PRICE_RANGE_IN_PERCENT.getKey(), mComparableConfig.getPriceRangeInPercentForService());
        requestParams.put(GetComparables.RequestKey.DISTANCE.getKey(), mComparableConfig.getDistance());
        // The boolean is sent as the key of its BinaryValue.
        requestParams.put(GetComparables.RequestKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(), BinaryValue.fromBoolean(mComparableConfig.hasMatchingBedroomsCount()).getKey());
        // The status type is sent as the key the remote mapper gives it.
        requestParams.put(GetComparables.RequestKey.GENERIC_STATUS.getKey(), new ListingStatusGroupTypeRemoteEntityMapper().toKey(mComparableConfig.getListingStatusGroupType()));

        // Creates the request
        mGetComparables = new GetComparables(requestParams, new GetComparables.Response() {

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String title, String message) {
                // On error only the dialog is hidden; the method returns false.
                hideProgressDialog();
                return false;
            }

            @Override
            public void onResponse(GetRequest listingDetails, List<String> listOfResults, int nbNotifications) {
                // Responses of requests cancelled by onPause or by a newer search are ignored.
                if (!listingDetails.isCanceled()) {
                    // Builds the comparables list with the current listing in first
                    List<String> comparablesList = new ArrayList<>();

                    hideProgressDialog();
                    // No results shows a toast and opens nothing.
                    if (listOfResults.size() == 0) {
                        AppToast.makeText(getContext(), R.string.listing_error_no_comparables, Toast.LENGTH_LONG).show();
                    } else {
                        // The current listing goes first, followed by the returned ids, e.g.
                        // results [a, b] give [listingId, a, b].
                        comparablesList.add(mListingId);
                        comparablesList.addAll(listOfResults);

                        // Builds the intent to send to the <code>SearchResultsActivity</code>
                        Intent resultsActivityIntent = new Intent(getContext(), SearchResultsActivity.class);
                        IntentExtensionFunctionKt.putSearchMode(resultsActivityIntent, SearchResultsActivity.IntentKey.SEARCHMODE.getKey(), SearchMode.COMPARABLES);
                        resultsActivityIntent.putExtra(SearchResultsActivity.IntentKey.ACTIONBAR_TITLE.getKey(), mComparablesTitle);
                        // The cast picks the Serializable overload of putExtra; the list is built
                        // as an ArrayList, which is Serializable.
                        resultsActivityIntent.putExtra(SearchResultsActivity.IntentKey.COMPARABLE_LISTINGS_IDS.getKey(), (Serializable) comparablesList);
                        resultsActivityIntent.putExtra(SearchResultsActivity.IntentKey.LISTING_ID.getKey(), mListingId);
                        // The results screen is started in a new task.
                        resultsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(resultsActivityIntent);
                    }
                }
            }
        });
        // Queued after being stored in mGetComparables, so onPause can cancel it.
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetComparables);
    }

    /**
     * This enum contains the keys used in the comparables items.
     *
     */
    private enum ComparablesKey {
        PRICING_RANGE,
        RADIUS,
        HAS_MATCHING_BEDROOMS_COUNT,
        GENERIC_STATUS,
        UNDEFINED;

        /**
         * Each row key is the constant's name, e.g. "RADIUS".
         */
        String getKey() {
            return name();
        }
    }

    /**
     * This enum contains the keys used in the fragment's arguments.
     *
     */
    public enum IntentKey {
        VIEWMODE,

        /**
         * ComparableConfig: The comparable config object
         */
        COMPARABLES_CONFIG,

        /**
         * String: The listingId
         */
        LISTING_ID,

        /**
         * String: The comparables title to display
         */
        COMPARABLES_TITLE;

        /**
         * Each key is the constant's name, so COMPARABLES_CONFIG, LISTING_ID and COMPARABLES_TITLE
         * give the same strings as the activity's own IntentKey.
         */
        private final String key;

        IntentKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Displays a progress dialog
     */
    public void showProgressDialog() {
        // A new dialog is built only when none is showing, so repeated calls never stack dialogs.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new Dialog(getContext());
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only hideProgressDialog closes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(new AppProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge));
            // A transparent background leaves only the progress spinner visible.
            mProgressDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            mProgressDialog.show();
        }
    }

    /**
     * Hides a progress dialog
     */
    public void hideProgressDialog() {
        // Clearing the field lets the next showProgressDialog build a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Implemented by the hosting activity, which turns each reported config into its result;
     * called after every save request is queued.
     */
    public interface ComparablesCallback {

        void comparableChanged(ComparableConfig comparableConfig);
    }
}
