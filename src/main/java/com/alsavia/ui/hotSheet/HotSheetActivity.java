/*
 * Shows the hot sheet pages in one fragment container and loads the user's saved city and area
 * selection from the server on every create. Once loaded, the stats page is shown when the
 * selection has entries; otherwise the instructions page is shown. The instructions page leads to
 * the picker, and both go on the back stack. When the picker finishes, the activity takes its
 * list, pops the whole stack and sends an update. A successful update shows the right root page
 * again. Each request has a pending flag that onStart uses to resend requests cancelled in onStop,
 * and fragments read the selection through getSelectedCityAreaList.
 */
package com.alsavia.ui.hotSheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.HotsheetConfig;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.GetHotsheetConfig;
import com.alsavia.network.UpdateHotsheetConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSheetActivity extends BaseAppCompatActivity implements HotSheetFragment.HotSheetFragmentCallback, InstructionsFragment.InstructionsCallback, CityAreaPickerFragment.OnCityAreaFragmentEventHandler {

    /**
     * Every replace uses this container, and the analytics lookup reads the current fragment from
     * it.
     */
    private final int FRAGMENT_CONTAINER_ID = R.id.hot_sheet_fragment_container;
    private FragmentManager mFragmentMgr;
    private HotSheetFragment mHotSheetFragment;
    private GetHotsheetConfig mGetHotsheetConfig;
    private UpdateHotsheetConfig mUpdateHotsheetConfig;
    /**
     * Set when a request is sent and cleared only by a response that was not cancelled or by an
     * error, so onStart can tell which requests still need resending.
     */
    private boolean mGetConfigPending;
    private boolean mUpdateConfigPending;
    /**
     * Stays -1 until a config loads, and is passed as is to the instructions and picker pages if
     * loading fails.
     */
    private int mCitiesSelectionLimitQty = -1;
    /**
     * Entries are either a bare city or "city||area", sorted after a config load, and handed to
     * HotSheetFragment by reference.
     */
    private ArrayList<String> mSelectedCityAreaList = new ArrayList<>();
    private AppProgressBar mAppProgressBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.hot_sheet_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentMgr = getSupportFragmentManager();

        initCurrentToolbar();
        mAppProgressBar = findViewById(R.id.appProgressBar);

        sendGetHotsheetConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests cancelled by onStop while still loading are sent again.
        if (mGetConfigPending && mGetHotsheetConfig != null && mGetHotsheetConfig.isCanceled()) {
            sendGetHotsheetConfig();
        }
        if (mUpdateConfigPending && mUpdateHotsheetConfig != null && mUpdateHotsheetConfig.isCanceled()) {
            sendUpdateHotsheetConfig();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelWebRequest(mGetHotsheetConfig);
        cancelWebRequest(mUpdateHotsheetConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenToAnalytics(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        initCurrentToolbar();
        sendScreenToAnalytics(null);
    }

    //    ********** Configuration METHODS ***********//
    private void initCurrentToolbar() {
        setToolbarTitle(R.string.hot_sheet_actionbar_title);
        setToolbarSubtitle(null);
        setToolbarHomeIcon(false);
    }

    private void sendScreenToAnalytics(Fragment fragment) {

        // A null argument means the fragment already in the container; showFragment passes the new
        // fragment instead because its replace is committed asynchronously.
        if (fragment == null) fragment = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);

        if (fragment != null) {

            if (fragment instanceof InstructionsFragment) {
                setCurrentScreenName(ScreenNameUtil.TrackedScreen.HOTSHEET_INTRO.getScreenName());
            } else if (fragment instanceof CityAreaPickerFragment) {
                setCurrentScreenName(ScreenNameUtil.TrackedScreen.HOTSHEET_SETTINGS.getScreenName());
            } else if (fragment instanceof HotSheetFragment) {
                setCurrentScreenName(ScreenNameUtil.TrackedScreen.HOTSHEET_DASHBOARD.getScreenName());
            }
        }

    }

    /**
     * Chooses the root page, which is never added to the back stack. A list such as ["A||x"]
     * reuses the single stats fragment, while an empty list creates a fresh instructions page with
     * the current limit.
     */
    private void showInstructionsOrStats() {
        initCurrentToolbar();
        if (mSelectedCityAreaList.size() > 0) {
            if (mHotSheetFragment == null) {
                mHotSheetFragment = HotSheetFragment.newInstance();
            }
            showFragment(mHotSheetFragment, false);
        } else {
            InstructionsFragment fragment = InstructionsFragment.newInstance(mCitiesSelectionLimitQty);
            showFragment(fragment, false);
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        sendScreenToAnalytics(fragment);
        FragmentTransaction ft = mFragmentMgr.beginTransaction();
        ft.replace(FRAGMENT_CONTAINER_ID, fragment, "main_activity_frag");
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public List<String> getSelectedCityAreaList() {
        // Returns the live list rather than a copy; HotSheetFragment keeps this reference and
        // compares it with equals in onStart.
        return mSelectedCityAreaList;
    }

    //    ********** EVENTS: HotSheetFragment.HotSheetFragmentCallback ***********//
    @Override
    public void onOpenInstructionsActivity() {
        // Added to the back stack, so Back returns to the stats page.
        InstructionsFragment instructionsFragment = InstructionsFragment.newInstance(mCitiesSelectionLimitQty);
        showFragment(instructionsFragment, true);
    }

    //    ********** EVENTS: InstructionsFragment.InstructionsCallback ***********//
    @Override
    public void onOpenCitiesSelectionActivity() {
        CityAreaPickerFragment fragment = CityAreaPickerFragment.newInstance(mSelectedCityAreaList, mCitiesSelectionLimitQty);
        showFragment(fragment, true);
    }

    //    ********** NETWORK CALLS ***********//
    private void sendGetHotsheetConfig() {
        mAppProgressBar.setVisibility(View.VISIBLE);

        // The earlier request is cancelled before being replaced, and the flag is raised so that a
        // cancel from onStop leads to a resend in onStart.
        cancelWebRequest(mGetHotsheetConfig);
        mGetConfigPending = true;

        mGetHotsheetConfig = new GetHotsheetConfig(this, new GetHotsheetConfig.Response() {
            @Override
            public boolean onResponseWithError(GetRequest getRequest, int errorCode, String error, String errorDetail) {
                // On error the page is chosen from whatever list is held, which is empty on the
                // first load and so gives the instructions page with a limit of -1.
                mGetConfigPending = false;
                showInstructionsOrStats();
                mAppProgressBar.setVisibility(View.GONE);
                return super.onResponseWithError(getRequest, errorCode, error, errorDetail);
            }

            @Override
            public void onResponse(GetRequest request, HotsheetConfig config) {
                // A cancelled request's response is skipped and leaves the pending flag set for
                // onStart.
                if (!request.isCanceled()) {
                    mGetConfigPending = false;
                    initDataFromConfig(config);

                    showInstructionsOrStats();
                    mAppProgressBar.setVisibility(View.GONE);
                }
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetHotsheetConfig);
    }

    /**
     * Flattens the city-to-areas map into sorted strings; for example, {"B": [], "A": ["x","y"]}
     * becomes ["A||x", "A||y", "B"]. A city with a null or empty area list is kept as a bare city
     * entry.
     */
    private void initDataFromConfig(HotsheetConfig config) {

        mCitiesSelectionLimitQty = config.getCitiesLimitQty();

        // A new list is built instead of clearing the old one, so a list HotSheetFragment already
        // holds keeps its old content and its equals check can see the change.
        mSelectedCityAreaList = new ArrayList<>();
        Map<String, List<String>> selectedCitiesAreaMap = config.getSelectedCitiesAreaMap();

        if (selectedCitiesAreaMap != null && selectedCitiesAreaMap.size() > 0) {

            for (String city : selectedCitiesAreaMap.keySet()) {

                List<String> areaList = selectedCitiesAreaMap.get(city);

                if (areaList != null && areaList.size() > 0) {

                    for (String area : areaList) {

                        String cityAreaSerialized = city + "||" + area;
                        mSelectedCityAreaList.add(cityAreaSerialized);
                    }

                } else {
                    // Just add the city
                    mSelectedCityAreaList.add(city);
                }
            }
        }

        // Sorting
        Collections.sort(mSelectedCityAreaList);
    }

    /**
     * Rebuilds the map from the flat list, taking cities from UIUtil.getSelectedCityValues and
     * each city's areas from UIUtil.getSelectedAreaValues. Only the selection map is set; the
     * cities limit is not copied into the config.
     */
    private HotsheetConfig getHotsheetConfigFromData() {

        HotsheetConfig config = new HotsheetConfig();
        Map<String, List<String>> selectedCitiesAreaMap = new HashMap<>();

        List<String> selectedCities = UIUtil.getSelectedCityValues(mSelectedCityAreaList);

        for (String city : selectedCities) {

            List<String> selectedAreas = new ArrayList<>(UIUtil.getSelectedAreaValues(city, mSelectedCityAreaList, false));
            selectedCitiesAreaMap.put(city, selectedAreas);
        }

        config.setSelectedCitiesAreaMap(selectedCitiesAreaMap);

        return config;
    }

    private void sendUpdateHotsheetConfig() {
        mAppProgressBar.setVisibility(View.VISIBLE);
        cancelWebRequest(mUpdateHotsheetConfig);
        mUpdateConfigPending = true;

        // The body is built when the request is sent, so a resend from onStart carries the current
        // list.
        mUpdateHotsheetConfig = new UpdateHotsheetConfig(this, getHotsheetConfigFromData(), new UpdateHotsheetConfig.Response() {
            @Override
            public boolean onResponseWithError(GetRequest getRequest, int errorCode, String error, String errorDetail) {
                // On error no page is replaced, so the container keeps the root fragment left
                // after the pops in onSelectionCompleted.
                mUpdateConfigPending = false;
                mAppProgressBar.setVisibility(View.GONE);
                return super.onResponseWithError(getRequest, errorCode, error, errorDetail);
            }

            @Override
            public void onResponse(GetRequest request) {
                if (!request.isCanceled()) {
                    mUpdateConfigPending = false;
                    // Replaces the root page, showing stats if the new list has entries and
                    // instructions otherwise.
                    showInstructionsOrStats();
                    mAppProgressBar.setVisibility(View.GONE);
                }
            }
        });

        NetworkRequestHelper.getInstance().addToRequestQueue(mUpdateHotsheetConfig);
    }

    /* ********* INTERFACES IMPLEMENTATION ************ */

    //    ********** EVENTS: CityAreaPickerFragment.OnCityAreaFragmentEventHandler ***********//
    @Override
    public void onSelectionCompleted(List<String> selectedCityAreaList) {

        // Copies the picker's list so later changes to it do not reach this activity, and uses a
        // new instance for the fragment's equals check.
        mSelectedCityAreaList = new ArrayList<>(selectedCityAreaList);

        // Remove all pages in the stack (so all the picker fragment) since the stats will be refreshed
        Boolean isSuccessful = true;
        // Pops until popBackStackImmediate returns false, removing both the instructions and
        // picker entries at once so the stack is empty before the update response replaces the
        // root.
        do {
            isSuccessful = getSupportFragmentManager().popBackStackImmediate();
        }
        while (isSuccessful);

        initCurrentToolbar();
        sendUpdateHotsheetConfig();
    }


}
