package com.alsavia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLngBounds;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.FetchDataError;
import com.quanelor.data.board.Board;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.listing.listingcategory.ListingCategory;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingcategory.ListingType;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.data_old.DataConstant;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.search.criterion.LookupParams;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.interactor.board.GetCurrentBoardInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.service.url.GetHardCodedServiceUrlInteractor;
import com.quanelor.interactor.service.url.GetServiceUrlInteractor;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcher;
import com.quanelor.interactor_old.refvalues.listingcategory.GetListingCategoryInteractor;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon;
import com.quanelor.remotedatasource_old.getrequests.wrapper.CrashReportingHelperWrapper;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.network.wrapper.DatabaseHelperWrapperImpl;
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl;
import com.alsavia.network.wrapper.ServiceUtilWrapperImpl;
import com.alsavia.network.wrapper.SettingsHelperWrapperImpl;
import com.alsavia.network.wrapper.StringResourceWrapperImpl;
import com.alsavia.ui.common.CacheHelper;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.utils.dialog.ErrorDialogs;
import com.alsavia.ui.utils.matrix.MatrixUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import net.danlew.android.joda.JodaTimeAndroid;

import org.koin.java.KoinJavaComponent;

/**
 * Base Application that initializes the app
 *
 */
public abstract class DefaultApp extends BaseDefaultApp {

    @Override
    public void onCreate() {
        // super.onCreate() runs first. The Context below is taken from Koin, so a Context must
        // already be registered there at this point.
        super.onCreate();
        trackerController = getTrackerControllerDispatcher();

        // Initialize the request wrappers
        initRequests();

        // Check GooglePlay services availability
        Context context = KoinJavaComponent.<Context>inject(Context.class).getValue();
        checkGooglePlayService(context);

        // Initialize joda time helper
        JodaTimeAndroid.init(context);

        // initialize utility instances
        NetworkRequestHelper.initInstance(context);
        DatabaseHelper.initInstance(context);
        CacheHelper.initInstance();

        forceRenderOverflowMenuIfEquippedWithMenuButton();
    }

    /**
     * Initialization of static wrappers to be used in
     * implemented method classes
     */
    private void initRequests() {

        // onCreate calls this before the helper instances are created, so these static fields are
        // already set when NetworkRequestHelper.initInstance runs.
        GetRequestDependencyWrapperImpl getRequestDependencyWrapperImpl =
                new GetRequestDependencyWrapperImpl();
        // The same instance is also given to NetworkRequestHelper below.
        GetRequest.mGetRequestDependencyWrapper = getRequestDependencyWrapperImpl;
        GetRequest.mDatabaseHelperWrapper = new DatabaseHelperWrapperImpl();
        GetRequest.mSettingsHelperWrapper = new SettingsHelperWrapperImpl();
        GetRequest.mServiceUtilWrapper = new ServiceUtilWrapperImpl();
        GetRequest.mCrashReportingHelperWrapper = KoinJavaComponent.<CrashReportingHelperWrapper>inject(CrashReportingHelperWrapper.class).getValue();
        GetRequest.mStringResourceWrapper = new StringResourceWrapperImpl();
        NetworkRequestHelper.mGetRequestDependencyWrapper = getRequestDependencyWrapperImpl;

    }

    /**
     * Checks to see if google play services is installed/updated in the app
     *
     * @param context - current context
     */
    public void checkGooglePlayService(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as missing or outdated services, only shows a long
        // toast; start-up continues.
        if (result != ConnectionResult.SUCCESS) {
            Context currentContext = KoinJavaComponent.<Context>inject(Context.class).getValue();
            AppToast.makeText(currentContext, "GooglePlay Service Unavailable Please Update to the Latest", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Get current connected board's service url
     *
     * @return - service url
     */
    public static String getServiceUrl() {
        return getServiceUrl(false);
    }

    /**
     * true returns the hard-coded URL; false returns the current board's URL.
     */
    public static String getServiceUrl(boolean pForceConstant) {
        if (pForceConstant) {
            return KoinJavaComponent.<GetHardCodedServiceUrlInteractor>inject(GetHardCodedServiceUrlInteractor.class).getValue().execute();
        } else {
            return KoinJavaComponent.<GetServiceUrlInteractor>inject(GetServiceUrlInteractor.class).getValue().execute();
        }
    }

    /**
     * Get current connected board's support email address
     *
     * @return - support email
     */
    public static String getSupportEmail() {
        Board lBoard = KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute();
        // Returns null when no board is current or the board's support email is empty.
        if (lBoard != null) {
            String lSupportEmail = lBoard.getSupportEmail();
            if (!lSupportEmail.isEmpty()) {
                return lSupportEmail;
            }
        }
        return null;
    }

    /**
     * Get current connected board's support phone number
     *
     * @return - support phone number
     */
    public static String getSupportPhone() {
        Board lBoard = KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute();
        if (lBoard != null) {
            String supportPhone = lBoard.getSupportPhone();
            // TextUtils.isEmpty covers both null and "", so either one gives null.
            if (!TextUtils.isEmpty(supportPhone)) {
                return supportPhone;
            }
        }
        return null;
    }

    /**
     * Retrieves the search criteria listing displayed on the main search screen
     *
     * @return - list of search criteria objects
     */
    public static List<SearchCriterion> getMainSearchCriteria() {
        return CacheHelper.getInstance().getMainSearchCriteria();
    }

    public static SearchCriterion getMainSearchCriteria(String pCode) {
        return getExtraSearchCriterion(getMainSearchCriteria(), pCode);
    }

    /**
     * Retrieves the search criteria listing displayed below the main criteria
     */
    public static List<SearchCriterion> getMainBottomSearchCriteria() {
        return CacheHelper.getInstance().getMainBottomSearchCriteria();
    }

    public static SearchCriterion getMainBottomSearchCriteria(String pCode) {
        return getExtraSearchCriterion(getMainBottomSearchCriteria(), pCode);
    }

    /**
     * Retrieves the search criteria listing displayed when doing an advanced search
     *
     * @return - list of advanced search criteria objects
     */
    public static List<SearchCriterion> getAdvancedSearchCriteria() {
        return CacheHelper.getInstance().getAdvancedSearchCriteria();
    }

    public static SearchCriterion getAdvancedSearchCriteria(String pCode) {
        return getExtraSearchCriterion(getAdvancedSearchCriteria(), pCode);
    }

    private static SearchCriterion getExtraSearchCriterion(List<SearchCriterion> pSearchCriteria, String pCode) {
        // This is a linear scan; the first criterion whose base code equals pCode wins.
        for (SearchCriterion curSearchCriterion : pSearchCriteria) {
            if (curSearchCriterion.getBaseSearchCriterionData().getCode().equals(pCode)) {
                return curSearchCriterion;
            }
        }
        // A code not in the list, null included, throws instead of returning null, so callers must
        // pass a known code.
        throw new UnsupportedOperationException("Invalid search criterion code: " + pCode);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The whole CacheHelper cache is dropped when the system reports low memory.
        CacheHelper.getInstance().clearCache();
    }

    public static Area getArea(String areaKey) {
        for (Area curArea : getAreas()) {
            // The first matching area wins; null is returned when no key matches.
            if (curArea.getKey().getValue().equals(areaKey)) {
                return curArea;
            }
        }
        return null;
    }

    public static LatLngBounds getViewPortBoard() {
        Board lBoard = KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute();
        String viewPort = lBoard.getViewPort();
        if (viewPort == null) {
            return null;
        }
        // Exactly two comma-separated parts are accepted, each parsed by
        // RemoteServiceUtil.getLatLngFromString, and the bounds include both points; any other
        // number of parts returns null.
        String[] rec = viewPort.split(",");
        if (rec.length == 2) {
            return new LatLngBounds.Builder().include(RemoteServiceUtil.getLatLngFromString(rec[1])).include(RemoteServiceUtil.getLatLngFromString(rec[0])).build();
        }
        return null;
    }

    /**
     * Each concrete application class supplies this value.
     */
    public abstract String getOauthIntent();

    /**
     * The app's tracker, the dispatcher BaseDefaultApp sets up; set in onCreate.
     */
    public static AppStatsEventLoggerDispatcher trackerController;

    public static AppStatsEventLoggerDispatcher getTrackerController() {
        return trackerController;
    }

    /**
     * True while a branding access code is being checked; nothing of this class starts one.
     */
    private static boolean sBrandingCodeCheckInProgress = false;

    public static boolean isBrandingCodeCheckInProgress() {
        return sBrandingCodeCheckInProgress;
    }

    /**
     * The error dialogs show on the current activity (see ErrorDialogs); the context is not used.
     */
    public static void showErrorDialog(Context context, String message) {
        ErrorDialogs.showErrorDialog(message);
    }

    public static void showErrorDialog(Context context, int errorCode, String title, String message) {
        ErrorDialogs.showErrorDialog(errorCode, title, message);
    }

    public static void showErrorDialog(Context context, int errorCode, String title, String message, DialogInterface.OnClickListener onClickListener) {
        ErrorDialogs.showErrorDialog(errorCode, title, message, onClickListener);
    }

    public static void showErrorDialog(Context context, FetchDataError fetchDataError) {
        ErrorDialogs.showErrorDialog(fetchDataError);
    }

    /**
     * Clears what the signed-in user left on the device: the saved logins and client infos, the
     * searched MLS numbers, the reference values (database and cache, with a forced refresh), the
     * web messages and the user's saved data in the database.
     */
    public static void cleanLocalData() {
        SettingsHelper.clearLoginInfos(true);
        SettingsHelper.clearPublicClientInfos(true, true);
        SettingsHelper.clearMLSNumbers();
        SettingsHelper.saveRefValuesVersion(null, null, true);
        cleanRefValues();
        cleanWebMessages();
        DatabaseHelper.getInstance().clearUserSavedData();
    }

    /**
     * Cleans the reference values tables by clearing the tables in the database and also clearing the cache
     */
    public static void cleanRefValues() {

        // Removing all refValues from the database
        DatabaseHelper.getInstance().clearRefValues();

        // Removing all refValues from the static cache
        CacheHelper.getInstance().clearRefValues();
    }

    /**
     * Cleans the web messages
     */
    public static void cleanWebMessages() {

        // Removing all web messages from the database
        DatabaseHelper.getInstance().deleteAllWebMessages();

        // Clearing the last sync date for the web messages
        SettingsHelper.clearWebMessageLastSyncDate();
    }

    /**
     * Common method used to get all areas based on the current connected board
     *
     * @return - list of areas
     */
    public static ArrayList<Area> getAreas() {
        return CacheHelper.getInstance().getAreas();
    }

    public static ArrayList<Area> getAreasForCity(String cityKey) {
        return CacheHelper.getInstance().getAreasForCity(cityKey);
    }

    /**
     * Common method used to get all listing types based on the current connected board
     *
     * @return - list of listing types
     */
    public static ArrayList<ListingType> getListingTypes() {
        return CacheHelper.getInstance().getListingTypes();
    }

    /**
     * Retrieves all listing types in order to match a key to its label
     *
     * @param pPropertyTypeKey The key of the property type to be used.
     * @return - listing label object
     */
    public static String getListingTypeLabel(String pPropertyTypeKey, boolean pStopOnFirstSemiMatch) {
        // A null key yields "", never null.
        if (pPropertyTypeKey == null) {
            return "";
        }
        String curPropertyType = "";
        // iterate through all listing types to try to match subtype value to a listing type label
        for (ListingType curListingType : getListingTypes()) {
            // Exact key match. With pStopOnFirstSemiMatch false the first match is returned at
            // once; with it true the loop keeps going and keeps the last matching label for the
            // category checks below.
            if (curListingType.getKey().equals(pPropertyTypeKey)) {
                curPropertyType = curListingType.getLabel();
                if (!pStopOnFirstSemiMatch) {  // If we match the propertyType fully, return it.
                    return curPropertyType;
                }
            }
        }

        GetListingCategoryInteractor lGetListingCategoryInteractor = KoinJavaComponent.<GetListingCategoryInteractor>inject(GetListingCategoryInteractor.class).getValue();
        ListingCategory curListingCategory = lGetListingCategoryInteractor.execute(new ListingCategoryKey(pPropertyTypeKey));
        // If we didn't match the propertyType fully, we'll check if the key detected is the ListingCategoryKey
        if (curListingCategory.isValid()) {
            return curListingCategory.getLabel();
        }
        // For a key ending in "||", the key with every KEY_SEPARATOR_REGEXP match removed is tried
        // as a category key.
        if (pPropertyTypeKey.endsWith("||")) {
            curListingCategory = lGetListingCategoryInteractor.execute(new ListingCategoryKey(pPropertyTypeKey.replaceAll(DataConstant.KEY_SEPARATOR_REGEXP, "")));
            if (curListingCategory.isValid()) {
                return curListingCategory.getLabel();
            }
        }

        // For a compound key, the part before the first separator is tried as the category.
        if (!TextUtils.isEmpty(pPropertyTypeKey) && pPropertyTypeKey.contains("||")) {
            String[] lKeys = pPropertyTypeKey.split(DataConstant.KEY_SEPARATOR_REGEXP);
            String lPropertyCategoryKey = lKeys[0];

            curListingCategory = lGetListingCategoryInteractor.execute(new ListingCategoryKey(lPropertyCategoryKey));
            // Check if the first part of the key is a ListingCategoryKey
            if (curListingCategory.isValid()) {
                // With no listing type label, the second part is shown as it is: category "Houses"
                // and part "Condo" give "Houses : Condo".
                if (TextUtils.isEmpty(curPropertyType) && lKeys.length > 1 && !TextUtils.isEmpty(lKeys[1])) {
                    return curListingCategory.getLabel() + " : " + lKeys[1];
                }
                // Otherwise the kept type label is appended: "Houses" and "Detached" give "Houses
                // - Detached", or just "Houses" when no label was kept.
                return curListingCategory.getLabel() + getListingTypeStringToAppendOrEmpty(curPropertyType);
            }
            // The category was not found, so the kept listing type label is returned; it may be
            // "".
            return curPropertyType;
        }
        // A key with no "||" and no match above gives "".
        return "";
    }

    /**
     * Null or "" gives ""; "Detached" gives " - Detached".
     */
    private static String getListingTypeStringToAppendOrEmpty(String type) {
        return TextUtils.isEmpty(type) ? "" : " - " + type;
    }

    public static ArrayList<String> getListingTypeValuesForCategory(ListingCategoryKey ListingCategoryKey) {
        ArrayList<ListingType> listingTypes = getListingTypes();
        ArrayList<String> listingTypeValues = new ArrayList<>();
        // The result keeps the order of getListingTypes; an unmatched category gives an empty
        // list, never null.
        for (ListingType listingType : listingTypes) {
            if (listingType.getCategory().equals(ListingCategoryKey)) {
                listingTypeValues.add(listingType.getKey());
            }
        }
        return listingTypeValues;
    }

    public static SearchCriterion getCitiesSearchCriterion() {
        // The cities and areas criteria share the CITY_AREA request key. They differ in label,
        // lookup type and the last LookupParams flag, which is true here and false for areas.
        SearchCriterion citiesCriterion = new SearchCriterion(SearchCriterionType.LOOKUP, new SearchCriterionData(GetListingsCommon.RequestKey.CITY_AREA.getKey()
                , KoinJavaComponent.<GetAppLabelInteractor>inject(GetAppLabelInteractor.class).getValue().execute(LabelKey.MUNICIPALITY).getLabel(), null, SearchCriterionDataType.BASE), null);
        citiesCriterion.setLookupParams(new LookupParams(LookupSearchType.CITY, true, true));
        return citiesCriterion;
    }

    public static SearchCriterion getAreasSearchCriterion() {
        SearchCriterion areasCriterion = new SearchCriterion(SearchCriterionType.LOOKUP, new SearchCriterionData(GetListingsCommon.RequestKey.CITY_AREA.getKey()
                , KoinJavaComponent.<GetAppLabelInteractor>inject(GetAppLabelInteractor.class).getValue().execute(LabelKey.AREA).getLabel(), null, SearchCriterionDataType.BASE), null);
        areasCriterion.setLookupParams(new LookupParams(LookupSearchType.AREA, true, false));
        return areasCriterion;
    }

    public static SearchCriterion getListingTypeSearchCriterion(Resources pResources) {
        SearchCriterion lSearchCriterion =
                new SearchCriterion(SearchCriterionType.LOOKUP, new SearchCriterionData(GetListingsCommon.RequestKey.CATEGORY_PROPERTY_TYPE.getKey()
                        , pResources.getString(R.string.search_property_type), null, SearchCriterionDataType.BASE), null);
        lSearchCriterion.setLookupParams(new LookupParams(LookupSearchType.CATEGORY_PROPERTY_TYPE, true, false));
        return lSearchCriterion;
    }

    public static SearchCriterion getListingCategorySearchCriterion(Resources pResources) {
        // This uses the same request key and label as getListingTypeSearchCriterion; only the
        // lookup type differs, CATEGORY_PROPERTY instead of CATEGORY_PROPERTY_TYPE.
        SearchCriterion lSearchCriterion = new SearchCriterion(SearchCriterionType.LOOKUP, new SearchCriterionData(GetListingsCommon.RequestKey.CATEGORY_PROPERTY_TYPE.getKey()
                , pResources.getString(R.string.search_property_type), null, SearchCriterionDataType.BASE), null);
        lSearchCriterion.setLookupParams(new LookupParams(LookupSearchType.CATEGORY_PROPERTY, true, false));
        return lSearchCriterion;
    }

    public static SearchCriterion getListingStatusSearchCriterion(Resources pResources) {
        SearchCriterion lSearchCriterion =
                new SearchCriterion(SearchCriterionType.LOOKUP, new SearchCriterionData(GetListingsCommon.RequestKey.STATUSES.getKey()
                        , pResources.getString(R.string.search_status), null, SearchCriterionDataType.BASE), null);
        lSearchCriterion.setLookupParams(new LookupParams(LookupSearchType.STATUS, true, false));
        return lSearchCriterion;
    }

    /**
     * Check to see if a tour page should be skipped based on access level
     *
     * @param argViewPage - The view page to check
     * @return - true if it should skip the page otherwise false
     */
    public boolean isViewTourPageSkip(int argViewPage) {
        // Both interactors are injected lazily, so only the cases that call getValue() resolve
        // them.
        Lazy<IsUserFeatureAllowedInteractor> lIsUserFeatureAllowedInteractor = KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class);
        Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);

        // Pages not listed here, including negative or larger numbers, are never skipped; pages 5
        // and 7 always are.
        switch (argViewPage) {
            case 2:
            case 3:
                return !isBrandingAvailableInteractor.getValue().execute();
            case 4:
                // The page is skipped when a Facebook app id is set, not when one is missing.
                return !DataUtil.isEmpty(SettingsHelper.getFacebookAppId());
            case 5:
                return true;
            case 7:
                return true;
            case 8:
                return !lIsUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.IS_CART_AVAILABLE);
            case 10:
                return !MatrixUtil.isMatrixSlideVisible();
            case 11:
                return !lIsUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.REALIST);
            case 12:
                // The page is skipped only when both listing edit permissions are denied.
                return !lIsUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.IS_LISTING_EDIT_AVAILABLE) && !lIsUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.REALIST_LISTING_EDIT);
            default:
                return false;
        }
    }

    /**
     * Forces the overflow menu to show even on devices with a permanent menu key
     */
    private void forceRenderOverflowMenuIfEquippedWithMenuButton() {
        // Any exception is swallowed here, not just a missing field, so this can never stop
        // start-up.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // sHasPermanentMenuKey is a private framework field reached through reflection.
            // Setting it to false makes the device count as having no menu key, so the overflow
            // button is shown.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            // Field not available on this device; ignored
        }
    }

}
