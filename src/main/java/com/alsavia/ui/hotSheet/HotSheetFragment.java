/*
 * Shows, for the host's city and area selection, how many listings are new, price-reduced or sold
 * within the last SINCE_DAYS days, with each row opening search results built from the same
 * criteria. On start it reloads when the host's list differs from the one used last or when any
 * count is still -1; otherwise it redraws the cached counts. A load resets every count to -1 and
 * queues one GetListingIds request per type. Each response stores its total and removes its
 * request from mAllCurrentRequest, and the rows are drawn once that list is empty. An error
 * cancels the batch and shows a dialog that closes the activity, and onPause cancels any requests
 * still outstanding.
 */
package com.alsavia.ui.hotSheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanelor.data.hotsheet.HotSheetType;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupKt;
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.data.search.SearchMode;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.network.GetListingIds;
import com.alsavia.network.GetListingsCommon;
import com.alsavia.ui.common.BaseFragment;
import com.alsavia.ui.common.extensionfunctions.HotSheetTypeExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.IntentExtensionFunctionKt;
import com.alsavia.ui.search.results.SearchResultsActivity;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class HotSheetFragment extends BaseFragment {

    /**
     * Day window used in every type's search criteria and in the page title.
     */
    public static final int SINCE_DAYS = 5;
    /**
     * Insertion order gives the row order NEW, PRICE_REDUCTION, SOLD; a value of -1 means that
     * count has not arrived.
     */
    Map<HotSheetType, Integer> mHotSheetStats = new LinkedHashMap<>();
    /**
     * Requests of the current batch still waiting for a response; each success removes its own
     * entry.
     */
    List<GetRequest> mAllCurrentRequest = new ArrayList<>();
    private HotSheetFragmentCallback mCallback;
    private ProgressBar mProgressBarLoading;
    /**
     * Starts empty and later holds the host list reference used for the last load, which onStart
     * compares against the host's current list.
     */
    private List<String> mSelectedCityAreaList = new ArrayList<>();
    private LinearLayout mHotSheetStatsLayout;
    /* *********** INSTANCE METHODS ************** */
    public static HotSheetFragment newInstance() {
        return new HotSheetFragment();
    }

    /* *********** CONFIGURATION ************** */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vi = inflater.inflate(R.layout.hot_sheet_frag, container, false);

        mProgressBarLoading = vi.findViewById(R.id.progress_bar_loading);
        // Kept hidden until doServiceCalls starts a load.
        mProgressBarLoading.setVisibility(View.GONE);

        mHotSheetStatsLayout = vi.findViewById(R.id.hotsheetStatsLayout);

        UIUtil.setActionBarSubtitle(getActivity(), null);

        return vi;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads when the host's list content differs from the list used for the last load, or
        // when the last load was interrupted before every count arrived.
        // Otherwise the cached counts are redrawn, for example when coming back from the
        // instructions page. The host shows this page only with a non-empty list, so the first
        // start always loads.
        if (!mCallback.getSelectedCityAreaList().equals(mSelectedCityAreaList)
                || mHotSheetStats.containsValue(-1)) {

            mSelectedCityAreaList = mCallback.getSelectedCityAreaList();
            doServiceCalls();
        } else {
            initHotSheetLayout();
        }
    }

    /**
     * Enables the options menu of this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this call onCreateOptionsMenu is not invoked and the configure item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.hot_sheet, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The configure item asks the host to open the instructions page, which the host puts on
        // the back stack.
        if (item.getItemId() == R.id.menu_configure) {
            mCallback.onOpenInstructionsActivity();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Every type starts at -1 so onStart's containsValue(-1) check can detect a load that did not
     * finish.
     */
    private Map<HotSheetType, Integer> initHotSheetTypes() {
        Map<HotSheetType, Integer> hotSheetTypesMap = new LinkedHashMap<>();

        hotSheetTypesMap.put(HotSheetType.NEW, -1);
        hotSheetTypesMap.put(HotSheetType.PRICE_REDUCTION, -1);
        hotSheetTypesMap.put(HotSheetType.SOLD, -1);

        return hotSheetTypesMap;
    }

    /**
     * For SOLD the map holds the status-change day key set to 5, the SOLD group's status keys and
     * the city-area list. The same criteria feed both the count request and the results screen, so
     * a row's number and its results use the same search.
     */
    private Map<String, Object> getSearchCriteriaForType(HotSheetType type) {

        Map<String, Object> searchCriteria = new HashMap<>();

        if (HotSheetType.NEW.equals(type)) {
            searchCriteria.put(GetListingsCommon.RequestKey.STATUS_CHANGE_FROM_NB_DAYS.getKey(), SINCE_DAYS);
        } else if (HotSheetType.SOLD.equals(type)) {
            searchCriteria.put(GetListingsCommon.RequestKey.STATUS_CHANGE_FROM_NB_DAYS.getKey(), SINCE_DAYS);

        } else if (HotSheetType.PRICE_REDUCTION.equals(type)) {
            searchCriteria.put(GetListingsCommon.RequestKey.PRICE_REDUCTION_FROM_NB_DAYS.getKey(), SINCE_DAYS);
        }

        searchCriteria.put(GetListingsCommon.RequestKey.STATUSES.getKey(), getListingStatusesGroupsKeysForHotSheetType(type));
        searchCriteria.put(GetListingsCommon.RequestKey.CITY_AREA.getKey(), mSelectedCityAreaList);

        return searchCriteria;
    }

    /**
     * Gets the listing statuses groups keys for provided hot sheet type.
     *
     * @param hotSheetType the hot sheet type
     * @return the listing statuses groups keys for hot sheet type
     */
    private List<String> getListingStatusesGroupsKeysForHotSheetType(HotSheetType hotSheetType) {
        // NEW maps to ACTIVE and COMING_SOON, SOLD to SOLD, and PRICE_REDUCTION to ACTIVE; any
        // other type gives an empty group list.
        List<ListingStatusGroupType> listingStatusGroupsTypes = new ArrayList<>();

        if (HotSheetType.NEW.equals(hotSheetType)) {
            listingStatusGroupsTypes.add(ListingStatusGroupType.ACTIVE);
            listingStatusGroupsTypes.add(ListingStatusGroupType.COMING_SOON);

        } else if (HotSheetType.SOLD.equals(hotSheetType)) {
            listingStatusGroupsTypes.add(ListingStatusGroupType.SOLD);
        } else if (HotSheetType.PRICE_REDUCTION.equals(hotSheetType)) {
            listingStatusGroupsTypes.add(ListingStatusGroupType.ACTIVE);
        }

        return getListingStatusesForHotSheet(listingStatusGroupsTypes);
    }

    private List<String> getListingStatusesForHotSheet(List<ListingStatusGroupType> statusesList) {
        // The interactor is looked up from Koin on each call, and its groups are turned into
        // status key strings.
        GetListingStatusGroupsFromTypesInteractor interactor = KoinJavaComponent.<GetListingStatusGroupsFromTypesInteractor>inject(GetListingStatusGroupsFromTypesInteractor.class).getValue();

        return ListingStatusGroupKt.toStatusKeys(interactor.execute(statusesList));
    }

    private void initHotSheetLayout() {

        // Cleared first so a redraw from onStart does not stack a second set of rows.
        mHotSheetStatsLayout.removeAllViews();
        ViewGroup.LayoutParams layoutParamsMatchWrap = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(requireActivity());
        textView.setLayoutParams(layoutParamsMatchWrap);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int paddingVertical = UnitUtil.dpToPx(20f, getResources());
        textView.setPadding(0, paddingVertical, 0, paddingVertical);
        textView.setText(getString(R.string.hot_sheet_stats_title,
                String.valueOf(SINCE_DAYS)));
        textView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Headline5);
        textView.setTextColor(getResources().getColor(R.color.primary_color));
        mHotSheetStatsLayout.addView(textView);

        mHotSheetStatsLayout.addView(generateSeparatorView());

        // Adds one row and one separator per type in map order, after the title and its own
        // separator.
        for (HotSheetType statsType : mHotSheetStats.keySet()) {
            LinearLayout hotSheetListItemLayout = generateHotSheetItemLayout(statsType);
            mHotSheetStatsLayout.addView(hotSheetListItemLayout);

            mHotSheetStatsLayout.addView(generateSeparatorView());
        }

        mHotSheetStatsLayout.invalidate();
    }

    private LinearLayout generateHotSheetItemLayout(HotSheetType statsType) {

        int quantity = mHotSheetStats.get(statsType);
        @SuppressLint("InflateParams") LinearLayout hotSheetListItemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hot_sheet_list_item, null);

        String label = HotSheetTypeExtensionFunctionKt.getLabel(statsType);

        int iconResId = HotSheetTypeExtensionFunctionKt.getIconResource(statsType);
        ImageView iconImageView = hotSheetListItemLayout.findViewById(R.id.icon_imageview);
        iconImageView.setImageResource(iconResId);

        TextView textView = hotSheetListItemLayout.findViewById(R.id.textView);
        textView.setText(label);

        TextView quantityTextView = hotSheetListItemLayout.findViewById(R.id.quantityTextView);
        quantityTextView.setText(String.valueOf(quantity));

        ImageView arrowImageView = hotSheetListItemLayout.findViewById(R.id.arrowImageView);
        Drawable chevronRightDrawable = UIUtil.getDrawable(getResources(), R.drawable.ic_chevron_right, true);
        arrowImageView.setColorFilter(getResources().getColor(R.color.darker_gray), PorterDuff.Mode.SRC_ATOP);
        arrowImageView.setImageDrawable(chevronRightDrawable);

        // Rows with a count of zero or less get no click listener, so they do not open an empty
        // result list.
        if (quantity > 0) {
            hotSheetListItemLayout.setOnClickListener(v -> openSearchResults(statsType));
        }

        return hotSheetListItemLayout;
    }

    private View generateSeparatorView() {
        View separatorView = new View(getActivity());
        // Full-width line one pixel high.
        separatorView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1));
        separatorView.setBackgroundColor(getResources().getColor(R.color.common_separator));
        return separatorView;
    }
    /* ******************** INTERFACES IMPLEMENTATION *********************** */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the callback; otherwise the cast error is rethrown
            // with a message naming the interface.
            mCallback = (HotSheetFragmentCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + HotSheetFragmentCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    // <editor-fold desc="NETWORK FUNCTIONS">
    private void cancelAllWebRequest() {

        // Requests that are already cancelled are skipped, and the list is cleared so the next
        // batch starts empty.
        for (GetRequest request : mAllCurrentRequest) {
            if (!request.isCanceled()) {
                request.cancel();
            }
        }
        mAllCurrentRequest.clear();
    }

    /**
     * Runs one listing ids search per hot sheet type to fill the stats
     */
    private void doServiceCalls() {

        // cancel current requests
        cancelAllWebRequest();

        mProgressBarLoading.setVisibility(View.VISIBLE);

        // A fresh map with all -1 values replaces the previous counts.
        mHotSheetStats = initHotSheetTypes();
        for (HotSheetType type : mHotSheetStats.keySet()) {
            Map<String, Object> searchCriteria = getSearchCriteriaForType(type);

            // Each request gets its own response object that knows which type's count to fill.
            GetListingIds request = new GetListingIds(getActivity(), searchCriteria, new GetListingIdsResponse(type));

            mAllCurrentRequest.add(request);
            NetworkRequestHelper.getInstance().addToRequestQueue(request);
        }
    }

    private boolean isStatsAllGenerated() {

        // An empty list means every request in the batch has answered, because each successful
        // response removes its own entry.
        return mAllCurrentRequest.size() == 0;
    }

    private void openSearchResults(HotSheetType hotSheetType) {
        // Launch the SearchResultsActivity
        Intent intentListing = new Intent(getActivity(), SearchResultsActivity.class);

        // The cast holds because getSearchCriteriaForType builds a HashMap; the intent carries the
        // criteria, the HOT_SHEET search mode and the type.
        intentListing.putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.getKey(), (HashMap<String, Object>) getSearchCriteriaForType(hotSheetType));
        IntentExtensionFunctionKt.putSearchMode(intentListing, SearchResultsActivity.IntentKey.SEARCHMODE.getKey(), com.quanelor.data.searchresult.SearchMode.HOT_SHEET);
        intentListing.putExtra(SearchResultsActivity.IntentKey.HOTSHEET_TYPE.getKey(), hotSheetType);
        startActivity(intentListing);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pending requests are dropped on pause. onStart reloads if the selection changed or a
        // count is still missing.
        cancelAllWebRequest();
    }

    // </editor-fold>

    /* *********** INNER CLASSES ************** */

    /**
     * Interface to be implemented by the hosting Activities.
     */
    public interface HotSheetFragmentCallback {

        List<String> getSelectedCityAreaList();

        void onOpenInstructionsActivity();
    }

    public enum ArgumentKey {
        MAX_SELECTIONS_QTY;

        private final String key;

        ArgumentKey() {
            this.key = name();
        }

        public String getKey() {
            return key;
        }
    }

// <editor-fold desc="GET REQUEST">

    private class GetListingIdsResponse extends GetListingIds.Response {

        /**
         * The type whose entry in mHotSheetStats this response fills.
         */
        private final HotSheetType hotSheetType;

        private GetListingIdsResponse(HotSheetType hotSheetType) {
            super();
            this.hotSheetType = hotSheetType;
        }

        @Override
        public boolean onResponseWithError(GetRequest getRequest, int error, String message, String details) {

            // Cancelled requests are ignored. Otherwise the whole batch is cancelled, leaving the
            // missing counts at -1 so a later onStart reloads, and the dialog's button finishes
            // the activity if one is still attached.
            if (!getRequest.isCanceled()) {
                cancelAllWebRequest();

                mProgressBarLoading.setVisibility(View.GONE);

                DefaultApp.showErrorDialog(getRequest.getContext(), error, message, details, (dialog, which) -> {

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
            }
            return true;
        }

        @Override
        public void onResponse(GetRequest request, List<String> listingIdList, int totalCount, int timeSearch) {
            // The request is removed before the check, so with three requests the third response
            // empties the list and triggers the draw and the spinner hide.
            mAllCurrentRequest.remove(request);

            mHotSheetStats.put(hotSheetType, totalCount);

            if (isStatsAllGenerated()) {
                initHotSheetLayout();
                mProgressBarLoading.setVisibility(View.GONE);
            }
        }

    }
    // </editor-fold>

}
