/*
 * Builds the open-house module of a listing's details as a vertical list of rows, with an optional
 * showing-request button at the bottom. fillModuleContent builds the layout once, and
 * bindOpenHouseList reads the listing, adds the rows and hands the layout to setContent. Virtual
 * visits, which are open houses with a non-empty URL, come first under their own title, and the
 * other open houses follow one type group at a time. Each row is inflated by createOpenHouseRow,
 * which fills the shared mBinding and date fields through initFormatters, addDate, addTime and
 * addComments, so one row's steps must finish before the next row is inflated. Tapping a row opens
 * a calendar insert for an in-person open house, or a web view for a virtual visit with a valid
 * URL.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules;

import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.quanelor.core_old.DateTimeExtensionFunctionKt;
import com.quanelor.data.common.address.AddressFormatterExtensionKt;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.module.ListingModuleConfig;
import com.quanelor.data.listing.openhouse.OpenHouse;
import com.quanelor.data.listing.openhouse.OpenHouseType;
import com.quanelor.data.user.agent.Agent;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.R;
import com.alsavia.databinding.ListingInfoModuleOpenHouseListRowBinding;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.extensionfunctions.AgentExtensionFunctionKt;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.listingInfo.ListingInfoFragmentDirections;
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.common.OpenHouseDateFormatter;
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class ModuleOpenHouseFragment extends ModuleContainerFragment {

    private OpenHouseDateFormatter mDateFormatter;
    /**
     * Binding of the row most recently inflated; addDate, addTime and addComments write into it,
     * so it only refers to the row currently being built.
     */
    private ListingInfoModuleOpenHouseListRowBinding mBinding;
    /**
     * Start and end of the row being built, re-parsed by initFormatters and then read by addDate
     * and addTime.
     */
    private DateTime mServerDateTimeFrom;
    private DateTime mServerDateTimeTo;
    /**
     * Set only when the listing has details; a non-null agent with a non-empty showing-request
     * config decides whether the button is added.
     */
    private Agent mShowingRequestDefaultAgent;
    /**
     * Also read later by the row and button click listeners, for the calendar location and the
     * showing request.
     */
    private ListingDetail mListing;
    private LinearLayout mContentLayout;

    /**
     * Resolved through Koin only when the showing-request button is built, to give it the accent
     * text color.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    /**
     * Later code casts listingModuleConfig to OpenHouseConfig, so the config passed here is the
     * one those casts rely on.
     */
    public static ModuleOpenHouseFragment newInstance(ListingModuleConfig.OpenHouseConfig openHouseConfig) {
        ModuleOpenHouseFragment moduleFragment = new ModuleOpenHouseFragment();
        Companion.newInstance(moduleFragment, openHouseConfig);
        return moduleFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Building this content needs no network call, so the module reports itself loaded on
        // every resume.
        notifyModuleLoaded();
    }

    @Override
    public void fillModuleContent() {
        // A non-null mContentLayout marks the content as built, so repeated calls to
        // fillModuleContent do not add the rows a second time.
        if (mContentLayout == null) {
            initModuleUI();
        }
    }

    /**
     * Initialize views.
     */
    private void initModuleUI() {
        mContentLayout = new LinearLayout(this.getContext());
        mContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentLayout.setOrientation(LinearLayout.VERTICAL);

        bindOpenHouseList();
    }

    /**
     * Groups the non-virtual open houses by type.
     */
    private Map<OpenHouseType, List<OpenHouse>> getOpenHouseListByTypeMap() {
        // Example: A (type X, no URL), B (type X, with URL) and C (type Y, no URL) give {X: [A],
        // Y: [C]}, and B is left for the virtual list; within each list the config order is kept.
        List<OpenHouse> openHouses = ((ListingModuleConfig.OpenHouseConfig) listingModuleConfig).getOpenHouses();
        Map<OpenHouseType, List<OpenHouse>> typeListMap = new HashMap<>();
        for (OpenHouse openHouse : openHouses) {
            if (!isVirtualVisit(openHouse)) { //Discard virtual open houses!
                if (!typeListMap.containsKey(openHouse.getType())) {
                    typeListMap.put(openHouse.getType(), new ArrayList<>());
                }

                // The key was added just above if it was missing, so this get cannot return null.
                Objects.requireNonNull(typeListMap.get(openHouse.getType())).add(openHouse);
            }
        }
        return typeListMap;
    }

    private boolean isVirtualVisit(OpenHouse openHouse) {
        // Calling isEmpty on the URL means a null URL would throw here; an empty URL marks an
        // in-person open house.
        return !openHouse.getVirtualVisitUrl().isEmpty();
    }

    private List<OpenHouse> getVirtualOpenHouseHackedList() {
        // Returns exactly the open houses that getOpenHouseListByTypeMap drops, in config order.
        List<OpenHouse> allOpenHouses = ((ListingModuleConfig.OpenHouseConfig) listingModuleConfig).getOpenHouses();
        List<OpenHouse> virtualOpenHouses = new ArrayList<>();
        for (OpenHouse openHouse : allOpenHouses) {
            if (isVirtualVisit(openHouse)) {
                virtualOpenHouses.add(openHouse);
            }
        }

        return virtualOpenHouses;
    }

    private void generateOpenHouseLayout() {
        Map<OpenHouseType, List<OpenHouse>> openHouseListByTypeMap = getOpenHouseListByTypeMap();
        List<OpenHouse> virtualOpenHouseList = getVirtualOpenHouseHackedList();

        // When there are no open houses of either kind, no rows or title are added.
        if (openHouseListByTypeMap.keySet().size() > 0 || virtualOpenHouseList.size() > 0) {

            TableLayout table = new TableLayout(getContext());
            table.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The virtual section with its title is added first; the typed groups that follow have
            // no title of their own.
            if (virtualOpenHouseList.size() > 0) {
                createVirtualOpenHouseTable(virtualOpenHouseList);
            }

            // A HashMap does not fix its key order, so the on-screen order of the type groups is
            // not set by this code.
            for (OpenHouseType openHouseType : openHouseListByTypeMap.keySet()) {
                // Each list is created only when an open house is added to it, so this check does
                // not skip any group that was built.
                if (!Objects.requireNonNull(openHouseListByTypeMap.get(openHouseType)).isEmpty()) {
                    createTypeTable(Objects.requireNonNull(openHouseListByTypeMap.get(openHouseType)));
                }
            }
        }
    }

    private void createTypeTable(List<OpenHouse> openHouses) {
        for (OpenHouse openHouse : openHouses) {
            mContentLayout.addView(createOpenHouseRow(openHouse));
        }
    }

    private void createVirtualOpenHouseTable(List<OpenHouse> virtualOpenHouseList) {
        TextView titleLabel = createTableTitleLabel(getString(R.string.listing_module_open_house_virtual_table_title));
        mContentLayout.addView(titleLabel);

        for (OpenHouse openHouse : virtualOpenHouseList) {
            mContentLayout.addView(createOpenHouseRow(openHouse));
        }
    }

    /**
     * Initialize the open houses view.
     */
    private void bindOpenHouseList() {
        // Clears the views from any earlier bind so that the rows are not stacked twice.
        mContentLayout.removeAllViews();

        mListing = getListing();
        // When the listing is missing or has no details, the agent field keeps its earlier value,
        // which is null on the first bind.
        if (mListing != null && !mListing.isEmptyDetails()) {
            mShowingRequestDefaultAgent = mListing.getShowingRequestAgent();
            generateOpenHouseLayout();
        }
        // Without a usable showing-request config, 20dp of bottom padding is added instead of the
        // button.
        if (mShowingRequestDefaultAgent != null && !mShowingRequestDefaultAgent.getShowingRequestConfig().isEmpty() && mListing != null) {

            Button buttonShowingRequest = new Button(requireContext(), null, R.attr.borderlessButtonStyle);
            buttonShowingRequest.setTextColor(colorProvider.getValue().getAccentColor());
            int paddingVertical = NumberExtensionFunctionsKt.getDpToPx(10.0F);
            buttonShowingRequest.setPadding(0, paddingVertical, 0, paddingVertical);
            buttonShowingRequest.setText(mShowingRequestDefaultAgent.getShowingRequestConfig().getLabel().toUpperCase());

            mContentLayout.addView(buttonShowingRequest);

            // The LinearLayout params are read after addView, which gives the button its params,
            // so the cast holds; before addView they would be null.
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) buttonShowingRequest.getLayoutParams();
            lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The listener reads the agent and listing fields when it is clicked, not when it is
            // set.
            buttonShowingRequest.setOnClickListener(v ->
                AgentExtensionFunctionKt.startShowingRequest(mShowingRequestDefaultAgent, mListing.getSummary(), requireActivity())
            );

        } else {
            mContentLayout.setPadding(0, 0, 0, NumberExtensionFunctionsKt.getDpToPx(20.0F));
        }

        setContent(mContentLayout);
    }

    private TextView createTableTitleLabel(String title) {
        TextView titleLabel = new TextView(requireContext());
        titleLabel.setPadding(NumberExtensionFunctionsKt.getDpToPx(20.0F), 0, 0, 0);
        titleLabel.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
        titleLabel.setText(title);
        return titleLabel;
      }

    private TableRow createOpenHouseRow(OpenHouse openHouse) {

        // Each row gets a fresh inflation, and mBinding is replaced.
        mBinding = ListingInfoModuleOpenHouseListRowBinding.inflate(getLayoutInflater());

        TableRow tableRow = (TableRow) mBinding.getRoot();

        // initFormatters must run first, because addDate and addTime read the date fields and the
        // formatter that it sets.
        initFormatters(openHouse);
        addDate();
        addTime();
        addComments(openHouse);

        // The listener captures this row's openHouse, so a tap acts on its own data rather than on
        // the shared fields.
        tableRow.setOnClickListener(v -> {
            if (!isVirtualVisit(openHouse)) {
                Date fromDate = DateTimeExtensionFunctionKt.toJavaDate(openHouse.getStartTime());
                Date toDate = DateTimeExtensionFunctionKt.toJavaDate(openHouse.getEndTime());
                addToCalendar(mListing, openHouse.getTitle(), fromDate, toDate);
            } else {
                // When the URL is not valid, tapping a virtual row does nothing.
                if (URLUtil.isValidUrl(openHouse.getVirtualVisitUrl())) {
                    openWebActivity(v, openHouse);
                }
            }
        });

        return tableRow;
    }

    private void initFormatters(OpenHouse openHouse) {
        // The Java dates are formatted to strings by RemoteServiceUtil and parsed back with this
        // pattern and withOffsetParsed, so each DateTime keeps the offset written in the string
        // rather than the device's default zone.
        String serverFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        DateTimeFormatter formatter = DateTimeFormat.forPattern(serverFormat);
        Date fromDate = DateTimeExtensionFunctionKt.toJavaDate(openHouse.getStartTime());
        Date toDate = DateTimeExtensionFunctionKt.toJavaDate(openHouse.getEndTime());
        mServerDateTimeFrom = formatter.withOffsetParsed().parseDateTime(RemoteServiceUtil.formatDateTime(fromDate));
        mServerDateTimeTo = formatter.withOffsetParsed().parseDateTime(RemoteServiceUtil.formatDateTime(toDate));
        // A new formatter is created for every row.
        mDateFormatter = new OpenHouseDateFormatter(requireContext());
    }

    private void addDate() {
        final TypedValue tv = new TypedValue();
        // The resolved theme value in tv.data becomes the date's text color.
        requireContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, tv, true);
        mBinding.dateTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
        String formattedDate = mDateFormatter.formatToServerDate(mServerDateTimeFrom.toDate(), mServerDateTimeTo.toDate());
        mBinding.dateTextView.setText(formattedDate);
        mBinding.dateTextView.setTextColor(tv.data);
    }

    private void addTime() {
        String formattedTime = mDateFormatter.formatToServerTimeRange(mServerDateTimeFrom.toDate(), mServerDateTimeTo.toDate());
        // When the time range is empty, the text view keeps its text from the layout.
        if (!TextUtils.isEmpty(formattedTime)) {
            mBinding.timeTextView.setText(formattedTime);
        }
    }

    private void addComments(OpenHouse openHouse) {
        //Comments
        if (!openHouse.getComments().isEmpty()) {
            TypedValue tv = new TypedValue();
            requireContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, tv, true);
            mBinding.commentsTextView.setText(openHouse.getComments());
            mBinding.commentsTextView.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Caption);
            mBinding.commentsTextView.setTextColor(tv.data);
        } else {
            // Hiding the view rather than clearing it stops an empty comments line from taking
            // space.
            mBinding.commentsTextView.setVisibility(View.GONE);
        }
    }

    private void openWebActivity(View v, OpenHouse openHouse) {
        // The web view gets a localized title and the visit URL; the third argument is passed as
        // null.
        ListingInfoFragmentDirections.ActionListingInfoFragmentToWebViewActivity action = ListingInfoFragmentDirections.actionListingInfoFragmentToWebViewActivity(
                getString(R.string.listing_module_open_house_virtual_webview_title), openHouse.getVirtualVisitUrl(), null);
        Navigation.findNavController(v).navigate(action);
    }

    private void addToCalendar(ListingDetail listing, String title, Date fromDate, Date toDate) {
        Intent calendarIntent;

        calendarIntent = new Intent(Intent.ACTION_INSERT);
        calendarIntent.setType("vnd.android.cursor.item/event");
        // A null date leaves its extra out, so the calendar app chooses that time.
        if (fromDate != null) {
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fromDate.getTime());
        }
        if (toDate != null) {
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, toDate.getTime());
        }

        if (!TextUtils.isEmpty(title)) {
            calendarIntent.putExtra(CalendarContract.Events.TITLE, title);
        }

        // Rows exist only after bindOpenHouseList found mListing non-null, so the listing passed
        // here is set.
        calendarIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, AddressFormatterExtensionKt.toAddressWithPostalCodeString(listing.getSummary().getAddress()));

        startActivity(calendarIntent);
    }
}
