/*
 * Requests the reference values from the remote service and, when the response arrives, writes
 * each section of it into local stores before handing control back to the caller. A caller builds
 * a GetRefValues with a Response subclass. The Response's inner listener receives the deserialized
 * field map, calls cleanRefValues, runs the static fill and save methods in a fixed order, then
 * calls the subclass's onResponse. Each fill method reads one section by the JSON keys in
 * ResponseKey, maps it to domain objects and writes it through data sources and interactors
 * resolved from Koin, or through the shared wrapper objects. Some steps read back what earlier
 * steps wrote in the same response, so the call order matters.
 */
package com.quanelor.remotedatasource_old.getrequests;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.application.config.ExternalAuthConfig;
import com.quanelor.data.application.version.Version;
import com.quanelor.data.autocompletegroup.AutoCompleteGroup;
import com.quanelor.data.common.localization.Language;
import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.data.common.phone.PhoneTypeLabel;
import com.quanelor.data.helpcenter.HelpCenter;
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig;
import com.quanelor.data.listing.listingcategory.ListingCategoryKey;
import com.quanelor.data.listing.listingcategory.ListingType;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.policy.PrivacyPolicy;
import com.quanelor.data.user.agent.AgentListingConfig;
import com.quanelor.data.user.permission.UserFeaturePermissionSource;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.data.AppLabel;
import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.DataConstant;
import com.quanelor.data.Gender;
import com.quanelor.data_old.city.City;
import com.quanelor.data_old.city.CityKey;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.city.area.AreaKey;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.data_old.lead.LeadStatus;
import com.quanelor.data_old.lead.LeadStatusLabel;
import com.quanelor.data_old.search.criterion.LookupParams;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionData;
import com.quanelor.data_old.search.criterion.SearchCriterionDataType;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;
import com.quanelor.data_old.search.criterion.SearchCriterionLabel;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.quanelor.data_old.search.stats.StatsTabConfig;
import com.quanelor.data.sortfilter.ListingSortFilterDirection;
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel;
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel;
import com.quanelor.data_old.sortfilter.ListingSortFilterType;
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource;
import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource;
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource;
import com.quanelor.datasource.local.localization.language.ApplicationLanguageLocalDataSource;
import com.quanelor.datasource.local.localization.language.ContactLanguageLocalDataSource;
import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource;
import com.quanelor.interactor.application.config.UpdateExternalAuthConfigInteractor;
import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor;
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor;
import com.quanelor.interactor.phone.UpdatePhoneTypeLabelsInteractor;
import com.quanelor.interactor.policy.SetPrivacyPolicyInteractor;
import com.quanelor.interactor.refvalues.version.UpdateRefValuesVersionInteractor;
import com.quanelor.interactor.user.permission.UpdateUserFeaturePermissionInteractor;
import com.quanelor.interactor_old.datasource.local.agent.AgentListingConfigLocalDataSource;
import com.quanelor.interactor_old.datasource.local.facebook.AutoPostTypeLocalDataSource;
import com.quanelor.interactor_old.datasource.local.lead.LeadStatusLabelLocalDataSource;
import com.quanelor.interactor_old.datasource.local.listing.banner.DaysOnMarketBannerConfigLocalDataSource;
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource;
import com.quanelor.interactor_old.datasource.local.search.stats.StatsTabConfigLocalDataSource;
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource;
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource;
import com.quanelor.localdatasource_old.gender.GenderLocalDataSourceImpl;
import com.quanelor.localdatasource_old.lead.LeadStatusLabelLocalDataSourceImpl;
import com.quanelor.localdatasource_old.lead.LeadStatusLocalEntityMapper;
import com.quanelor.localdatasource_old.refvalues.FacebookPermissionLocalDataSourceImpl;
import com.quanelor.localdatasource_old.refvalues.SaleTypeSearchCriterionLocalDataSourceImpl;
import com.quanelor.localdatasource_old.refvalues.applabel.AppLabelListMapper;
import com.quanelor.localdatasource_old.refvalues.applabel.AppLabelLocalDataSourceImpl;
import com.quanelor.localdatasource_old.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSourceImpl;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.PhoneNumberRemoteEntityMapper;
import com.quanelor.remotedatasource_old.lead.LeadStatusRemoteEntityMapper;
import com.quanelor.remotedatasource_old.listing.listingstatus.ListingStatusGroupRemoteEntityMapper;
import com.quanelor.remotedatasource_old.refvalues.branding.BrandingColorsRemoteEntityMapper;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeRefValuesRemoteEntityMapper;
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.EmplacementGroupRemoteEntityMapper;
import com.quanelor.remotedatasource_old.sortfilter.ListingSortFilterTypeRemoteDataSourceMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * A GET request with a fixed request key, a 40 second timeout and one retry. Parsing and
 * persistence run in the nested Response class. isFromUI reports the flag given to the
 * constructor.
 */
public class GetRefValues extends GetRequest implements RequestFromUiInterface {
    /**
     * Passed to the superclass as the request identifier. RESPONSE_KEY is the name the response
     * listener is built with.
     */
    private static final String REQUEST_KEY = "getRefValues";
    private static final String RESPONSE_KEY = "getRefValuesResponse";

    /**
     * Timeout for one attempt in milliseconds, 40 * 1000 = 40 000. The constructor hands it to
     * Volley's retry policy.
     */
    private static final int REQUEST_TIMEOUT_MS = 40 * 1000;

    /**
     * Set once in the constructor and read only by isFromUI.
     */
    private boolean mFromUI;

    // ==========================================================
    // ========================= Classes ========================
    // ==========================================================

    public abstract static class Response {
        /**
         * Bridges the generic listener and the caller. It persists the whole payload itself and
         * forwards only the outcome to the abstract methods below, so a subclass never parses the
         * ref values.
         */
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(final GetRequest request, final int errorCode, final String title, final String message) {
                // The subclass decides first. Returning true means it handled the error, which
                // keeps the default dialog below from showing.
                boolean alertIsCanceled = Response.this.onResponseWithError(request, errorCode, title, message);

                // The dialog shows only when the subclass returned false and the request was not
                // canceled, so a canceled request never pops an error.
                if (!alertIsCanceled && !request.isCanceled())
                    mGetRequestDependencyWrapper.showErrorDialog(errorCode, title, message);
            }

            @Override
            public void onResponse(final GetRequest request, final Map<String, Object> fields, final int serverResponseCode) {
                // Called before any fill step, so whatever it clears is cleared before this
                // response's values are written, not after them.
                mGetRequestDependencyWrapper.cleanRefValues();

                // Fill database
                fillLanguageMap(fields);
                // Unlike the application languages above, a missing contact language section is
                // skipped without any error report.
                fillContactLanguageMap(fields);
                // Areas are parsed inside this call and attached to their cities, so no separate
                // area step follows.
                fillCitiesAreasInfo(fields);

                // Categories are saved before labels and statuses. Listing types fall back to the
                // categories saved here when the response has no property types.
                fillCategoriesType(fields);
                fillLabelMap(fields);
                // Must run before the next three calls. fillStatsTabConfigs and
                // fillAgentListingConfigs resolve status group keys through the same
                // ListingStatusGroupLocalDataSource this call updates, and
                // fillSearchDefaultListingStatuses filters the groups returned by
                // GetListingStatusGroupsInteractor.
                fillStatusList(fields);
                fillSearchDefaultListingStatuses(fields);
                fillStatsTabConfigs(fields);
                fillAgentListingConfigs(fields);
                fillShortSaleForeclosureMap(fields);
                // The next three calls each read the same criteria array. Each keeps only the
                // criteria whose group name matches its own search type, so a criterion is stored
                // for at most one of the three types.
                fillMainTopSearchArray(fields);
                fillMainBottomSearchArray(fields);
                fillAdvancedSearchArray(fields);
                fillSearchEmplacementMap(fields);
                // Besides the permission list, this also saves the municipality and distance
                // search limits from the top level of the response.
                fillFeaturesPermissions(fields);
                // The favorite sort entry built inside this call copies direction labels that the
                // same call stores for the date filters just before it.
                fillSortFiltersArray(fields);
                fillPhoneTypesMap(fields);

                fillGendersMap(fields);
                fillLeadStatusesMap(fields);

                // Clears the default branding colors before reading them, so a response without
                // colors leaves none stored.
                fillDefaultColorMap(fields);

                // The Facebook app id and permissions are saved without presence checks, unlike
                // the URL steps below.
                saveFacebookAppId(fields);
                saveFacebookPermissions(fields);

                saveIsPrivateNotesOnServer(fields);
                saveRealistUrl(fields);
                savePrivacyPolicyUrl(fields);
                saveHelpCenterUrl(fields);
                saveFacebookAutoPostTypes(fields);
                saveDaysOnMarketBannerAvailability(fields);
                saveExternalAuthInfo(fields);

                saveRefValuesVersion(fields);
                saveServiceAppVersion(fields);

                // Runs only after every write above, so the subclass's onResponse can read any
                // stored ref value. An exception thrown by a fill step leaves this call unreached.
                Response.this.onResponse(request, fields, serverResponseCode);
            }
        };

        /**
         * Receives the same field map that was just persisted. Called only on a successful
         * response.
         */
        public abstract void onResponse(GetRequest request, Map<String, Object> fields, int serverResponseCode);

        /**
         * Return true to suppress the default error dialog. Return false to let the listener show
         * it, unless the request was canceled.
         */
        public abstract boolean onResponseWithError(GetRequest request, int errorCode, String title, String message);

        /**
         * The listener is created with each Response instance and is the one the GetRefValues
         * constructor registers with the request.
         */
        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    /**
     * JSON keys of the ref values payload. Most are read from the top-level field map. Some are
     * looked up inside a nested section: APP_VERSION and APP_VERSION_MINIMUM inside app, the
     * SETTINGS_IS_* flags and SETTINGS_SEARCH_FOR_RENT inside settings, the EXTERNAL_AUTH_*
     * entries inside extAuth, the two PHONES_TYPES_LABEL_* entries inside each phone type, and
     * URL_KEY and LABEL_KEY inside the privacy policy and help center sections.
     */
    public enum ResponseKey {
        /**
         * Application languages. fillLanguageMap reports their absence to crash reporting.
         */
        SUPPORTED_LOCALE("languages"),

        /**
         * Contact languages. When missing, fillContactLanguageMap saves nothing.
         */
        SUPPORTED_CONTACT_LOCALE("ctLoc"),

        /**
         * Cities as key-value pairs (city key to city label).
         */
        CITIES("ct"),

        /**
         * Areas of all cities as key-value pairs; the first part of each area key is the city key.
         */
        AREAS("qua"),

        /**
         * Property categories as key-value pairs (category key to category label).
         */
        CATEGORIES("propertyCategories"),
        /**
         * Optional list of category keys that fixes the order categories are stored in. When it
         * yields an empty list, the categories map's own key order is used.
         */
        CATEGORIES_ORDER("propertyCategoriesOrder"),
        /**
         * Category keys saved as the default selection through CategoriesLocalDataSource.
         */
        CATEGORIES_DEFAULTS("propertyCategoriesDefaults"),
        /**
         * Property types keyed by a compound key whose first separated part is the category key.
         */
        PROPERTY_TYPES("propertyTypes"),

        /**
         * Nested application labels, flattened into dotted keys.
         */
        LABELS("lab"),

        GENERIC_STATUS_CODES("statusLabels"),
        SEARCH_DEFAULT_LISTING_STATUS_GROUPS("defaultSearchGenericStatuses"),
        MEMBERS_LISTING_STATUS_GROUPS("membersGenericStatuses"),
        STATS_TABS_CONFIGS("statsGenericStatuses"),

        /**
         * Listing status groups, where each element is an object (see {@link ListingStatusGroup}).
         */
        STATUS_CODES("statuses"),

        FORECLOSURE_SHORT_SALE_CODES("fc_sh"),

        /**
         * Array of objects with n, l and v entries. Only n values fc and sh are kept.
         */
        FORECLOSURE_SHORT_SALE_CODES_WITH_LABEL("fc_sh_l"),

        /**
         * Top-level integer saved as a search limit by fillFeaturesPermissions, as is
         * LIMIT_MAX_SEARCH_DISTANCE.
         */
        LIMIT_MAX_SEARCH_MUNICIPALITIES("limitMun"),
        LIMIT_MAX_SEARCH_DISTANCE("limitVp"),

        /**
         * Array of criterion objects shared by the main top, main bottom and advanced search
         * fills.
         */
        CRITERIA("criteria"),
        CRITERIA_VALUES("crit_v"),

        /**
         * Array of emplacement groups, each handed whole to EmplacementGroupRemoteEntityMapper.
         */
        EMPLACEMENT_CRITERIA("emplCriteria"),

        APP("app"),
        APP_VERSION("appVer"),
        APP_VERSION_MINIMUM("appVerMin"),

        SORT_FILTER("sortf"),

        DEFAULT_COLORS("colors"),

        FACEBOOK_APP_ID("fbAppId"),

        FACEBOOK_PERMISSIONS("fbPermissions"),

        SETTINGS("settings"),
        /**
         * Each of these settings is read as an array whose first element is compared with
         * BinaryValue.TRUE's key.
         */
        SETTINGS_IS_OPEN_HOUSE_IMPORTED("oh"),
        SETTINGS_IS_DISPLAY_AGENT_LISTINGS("dal"),
        SETTINGS_IS_DISPLAY_AGENT_BUYER_SIDE("dsal"),
        SETTINGS_IS_LINKED_TO_PUBLIC_APP("pal"),
        SETTINGS_IS_PUSH_NOTIFICATION_AVAILABLE("push"),
        SETTINGS_IS_POSSIBILITIES_AVAILABLE("possibilitiesAllowed"),
        /**
         * Unlike the other flags, a missing value here enables its permission.
         */
        SETTINGS_IS_DISPLAY_LIVING_AREA("displayLivingArea"),
        SETTINGS_SEARCH_FOR_RENT("rent"),
        /**
         * Read by saveIsPrivateNotesOnServer, not by fillFeaturesPermissions.
         */
        SETTINGS_IS_PRIVATE_NOTE_SERVER("pns"),

        EXTERNAL_AUTH("extAuth"),
        EXTERNAL_AUTH_SOTT("sott"),
        EXTERNAL_AUTH_SERVICE("provider"),
        EXTERNAL_AUTH_METHODS("method"),

        PUBLIC_APP_STATUSES("ctLinksStatus"),

        PHONES_TYPES("phoneTypes"),
        PHONES_TYPES_LABEL_SHORT("abr"),
        PHONES_TYPES_LABEL_LONG("long"),
        PHONES_TYPES_ORDER("phoneTypesOrder"),

        GENDERS("genders"),

        LEAD_STATUSES("leadStatuses"),

        REALIST_AUTH("realist"),
        REALIST_URL("realistUrl"),

        PRIVACY_POLICY_URL_KEY("privacyPolicy"),
        URL_KEY("url"),
        LABEL_KEY("label"),

        HELP_CENTER_URL_KEY("helpCenter"),

        /**
         * Integer passed as read to DaysOnMarketBannerConfig.
         */
        DAYS_ON_MARKET_BANNER_MAXIMUM_DAY_COUNT("nbDOMBanner"),

        /**
         * List of string references mapped one by one to AutoPostType values.
         */
        FACEBOOK_EDITABLE_POST_TYPES("fb");

        private final String key;

        ResponseKey(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    // ==========================================================
    // ======================== Construct =======================
    // ==========================================================

    public GetRefValues(final boolean fromUI, final Response response) {
        // The two null arguments and the fixed timestamp string go to GetRequest. The listener
        // comes from the Response, so the persistence in Response runs for every successful call
        // of this request.
        super(REQUEST_KEY, null, null, "1970-01-01T00:00-04:00", response.getResponseListener());
        // Volley's DefaultRetryPolicy with one retry and a backoff multiplier of 1. The first
        // attempt waits 40 000 ms and the retry waits 40 000 + 40 000 × 1 = 80 000 ms.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, 1, 1f));

        mFromUI = fromUI;
    }

    // ==========================================================
    // ===================== Fill Methods =====================
    // ==========================================================

    private static void saveRefValuesVersion(Map<String, Object> fields) {
        // The version lives in a separate status section, not among the ResponseKey entries.
        // Without that section the version interactor is not called.
        Map statusMap = (Map) fields.get("status");
        if (statusMap != null) {
            updateRefValuesVersion(RemoteServiceUtil.getKeyValueAsLong(StatusKey.REF_VALUES_VERSION.getKey(), statusMap));
        }
    }

    private static void updateRefValuesVersion(Long refValuesVersion) {
        // A null version is skipped, so the interactor only receives a value read from the
        // response.
        if (refValuesVersion != null) {
            UpdateRefValuesVersionInteractor updateRefValuesVersionInteractor = (UpdateRefValuesVersionInteractor) KoinJavaComponent.inject(UpdateRefValuesVersionInteractor.class).getValue();
            updateRefValuesVersionInteractor.execute(refValuesVersion);
        }
    }

    /**
     * Get the app version boundaries (current & minimum version), and sends them to the {@link SetApplicationVersionBoundariesInteractor}
     *
     * @param fields The deserialized json from the get request service result
     */
    private static void saveServiceAppVersion(Map<String, Object> fields) {

        // Both versions sit in the nested app section. When that section is absent, the boundaries
        // interactor is not called at all.
        Map<String, Object> appServiceVersionMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.APP.getKey(), fields);

        if (appServiceVersionMap != null) {
            String versionString = RemoteServiceUtil.getKeyValueAsString(ResponseKey.APP_VERSION.getKey(), appServiceVersionMap);
            Version version = Version.Companion.parse(versionString);

            String minimumVersionString = RemoteServiceUtil.getKeyValueAsString(ResponseKey.APP_VERSION_MINIMUM.getKey(), appServiceVersionMap);
            Version minimumVersion = Version.Companion.parse(minimumVersionString);

            SetApplicationVersionBoundariesInteractor setApplicationVersionBoundariesInteractor = (SetApplicationVersionBoundariesInteractor) KoinJavaComponent.inject(SetApplicationVersionBoundariesInteractor.class).getValue();
            setApplicationVersionBoundariesInteractor.execute(version, minimumVersion);
        }
    }

    /**
     * There is no presence check: the saved value is whatever getKeyValueAsString yields for the
     * key, including when the key is absent.
     */
    private static void saveFacebookAppId(final Map<String, Object> map) {
        String fbAppId = RemoteServiceUtil.getKeyValueAsString(ResponseKey.FACEBOOK_APP_ID.getKey(), map);

        mSettingsHelperWrapper.saveFacebookAppId(fbAppId);
    }

    private static void saveFacebookPermissions(final Map<String, Object> map) {
        List<String> fbPermissions = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.FACEBOOK_PERMISSIONS.getKey(), map);

        // The Context comes from Koin, not from the request, and feeds a data source built on the
        // spot.
        Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();

        final FacebookPermissionLocalDataSourceImpl facebookPermissionLocalDataSource = new FacebookPermissionLocalDataSourceImpl(context);
        facebookPermissionLocalDataSource.save(fbPermissions);
    }

    private static void saveIsPrivateNotesOnServer(final Map<String, Object> fields) {

        final Map<String, Object> settingsMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SETTINGS.getKey(), fields);

        // Defaults to false, so a response without a settings section saves server-side private
        // notes as off.
        boolean isPrivateNotesOnServer = false;

        if (settingsMap != null)
            isPrivateNotesOnServer = RemoteServiceUtil.getKeyValueAsBoolean(ResponseKey.SETTINGS_IS_PRIVATE_NOTE_SERVER.getKey(), settingsMap);

        mSettingsHelperWrapper.saveIsPrivateNoteOnServer(isPrivateNotesOnServer);
    }

    /**
     * Only a present URL is written. A missing key leaves RealistUrlLocalDataSource untouched.
     */
    private static void saveRealistUrl(final Map<String, Object> fields) {
        String realistUrl = RemoteServiceUtil.getKeyValueAsString(ResponseKey.REALIST_URL.getKey(), fields);

        if (realistUrl != null) {
            RealistUrlLocalDataSource realistUrlLocalDataSource = (RealistUrlLocalDataSource) KoinJavaComponent.inject(RealistUrlLocalDataSource.class).getValue();
            realistUrlLocalDataSource.udpate(realistUrl);
        }
    }

    private static void savePrivacyPolicyUrl(final Map<String, Object> fields) {
        final Map<String, Object> privacyPolicyMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.PRIVACY_POLICY_URL_KEY.getKey(), fields);

        if (privacyPolicyMap != null) {
            final String privacyPolicyUrl = RemoteServiceUtil.getKeyValueAsString(ResponseKey.URL_KEY.getKey(), privacyPolicyMap);
            final String privacyPolicyLabel = RemoteServiceUtil.getKeyValueAsString(ResponseKey.LABEL_KEY.getKey(), privacyPolicyMap);

            // The URL and the label are both required. If either is missing the interactor is not
            // called, so a half-filled section is ignored rather than stored.
            if (privacyPolicyUrl != null && privacyPolicyLabel != null) {
                final PrivacyPolicy privacyPolicy = new PrivacyPolicy(privacyPolicyLabel, privacyPolicyUrl);
                final SetPrivacyPolicyInteractor setPrivacyPolicyInteractor = (SetPrivacyPolicyInteractor) KoinJavaComponent.inject(SetPrivacyPolicyInteractor.class).getValue();
                setPrivacyPolicyInteractor.execute(privacyPolicy);
            }
        }
    }

    private static void saveHelpCenterUrl(final Map<String, Object> fields) {
        final Map<String, Object> helpCenterMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.HELP_CENTER_URL_KEY.getKey(), fields);

        if (helpCenterMap != null) {
            final String helpCenterUrl = RemoteServiceUtil.getKeyValueAsString(ResponseKey.URL_KEY.getKey(), helpCenterMap);
            final String helpCenterLabel = RemoteServiceUtil.getKeyValueAsString(ResponseKey.LABEL_KEY.getKey(), helpCenterMap);

            // Same rule as the privacy policy: the help center is saved only with both a URL and a
            // label.
            if (helpCenterUrl != null && helpCenterLabel != null) {
                final HelpCenter helpCenter = new HelpCenter(helpCenterLabel, helpCenterUrl);
                final SetHelpCenterInteractor setHelpCenterInteractor = (SetHelpCenterInteractor) KoinJavaComponent.inject(SetHelpCenterInteractor.class).getValue();
                setHelpCenterInteractor.execute(helpCenter);
            }
        }
    }

    private static void saveFacebookAutoPostTypes(final Map<String, Object> fields) {
        List<String> autoPostTypeReferenceList = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.FACEBOOK_EDITABLE_POST_TYPES.getKey(), fields);
        List<AutoPostType> autoPostTypeList = new ArrayList<>();
        AutoPostTypeRefValuesRemoteEntityMapper autoPostTypeRemoteEntityMapper = new AutoPostTypeRefValuesRemoteEntityMapper();
        // Each reference goes through the mapper. References it maps to null are dropped, and the
        // filtered list is what the data source receives.
        for (String autoPostTypeReference : autoPostTypeReferenceList) {
            AutoPostType autoPostType = autoPostTypeRemoteEntityMapper.toEntity(autoPostTypeReference);
            if (autoPostType != null) {
                autoPostTypeList.add(autoPostType);
            }
        }
        AutoPostTypeLocalDataSource autoPostTypeLocalDataSource = (AutoPostTypeLocalDataSource) KoinJavaComponent.inject(AutoPostTypeLocalDataSource.class).getValue();
        autoPostTypeLocalDataSource.update(autoPostTypeList);
    }

    private static void saveDaysOnMarketBannerAvailability(final Map<String, Object> fields) {
        // The Integer goes into DaysOnMarketBannerConfig as read, including null when the key is
        // absent.
        Integer dayCount = RemoteServiceUtil.getKeyValueAsInteger(ResponseKey.DAYS_ON_MARKET_BANNER_MAXIMUM_DAY_COUNT.getKey(), fields);
        DaysOnMarketBannerConfig daysOnMarketBannerConfig = new DaysOnMarketBannerConfig(dayCount);
        DaysOnMarketBannerConfigLocalDataSource daysOnMarketBannerConfigLocalDataSource = (DaysOnMarketBannerConfigLocalDataSource) KoinJavaComponent.inject(DaysOnMarketBannerConfigLocalDataSource.class).getValue();
        daysOnMarketBannerConfigLocalDataSource.update(daysOnMarketBannerConfig);
    }

    /**
     * Save external auth info through the {@link UpdateExternalAuthConfigInteractor}
     *
     * @param fields The deserialized json from the get request service result
     */
    private static void saveExternalAuthInfo(final Map<String, Object> fields) {
        final Map<String, Object> externalAuthMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.EXTERNAL_AUTH.getKey(), fields);

        if (externalAuthMap != null) {
            // Missing sott and provider entries default to empty strings. The methods list is read
            // with no default.
            String sott = RemoteServiceUtil.getKeyValueAsString(ResponseKey.EXTERNAL_AUTH_SOTT.getKey(), externalAuthMap, "");
            String service = RemoteServiceUtil.getKeyValueAsString(ResponseKey.EXTERNAL_AUTH_SERVICE.getKey(), externalAuthMap, "");
            List<String> methods = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.EXTERNAL_AUTH_METHODS.getKey(), externalAuthMap);

            ExternalAuthConfig externalAuthConfig = new ExternalAuthConfig(sott, service, methods);
            UpdateExternalAuthConfigInteractor updateExternalAuthConfigInteractor = (UpdateExternalAuthConfigInteractor) KoinJavaComponent.inject(UpdateExternalAuthConfigInteractor.class).getValue();
            updateExternalAuthConfigInteractor.execute(externalAuthConfig);
        }
    }

    /**
     * Retrieve the areas and cities info from the service results and store them through the database helper
     *
     * @param fields The deserialized json from the get request service result
     */
    private static void fillCitiesAreasInfo(final Map<String, Object> fields) {
        // Retrieve the areas information
        final Map<CityKey, ArrayList<Area>> areas = deserializeAreas(fields);

        // Retrieve the cities information
        final Map<String, Object> citiesArrays = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.CITIES.getKey(), fields);

        // Areas are grouped first, then attached to their cities. When the cities section is
        // missing nothing is written, not even the areas already parsed.
        if (citiesArrays != null) {
            List<City> cities = new ArrayList<>();
            String cityLabel;
            CityKey cityKey;
            for (String code : citiesArrays.keySet()) {
                cityKey = new CityKey(code);

                cityLabel = mGetRequestDependencyWrapper.getValueOrEmpty(citiesArrays.get(code));
                List<Area> areasInCity = new ArrayList<>();

                // A city without areas keeps the empty list. Areas whose city key has no entry in
                // the cities section are never stored.
                if (areas.containsKey(cityKey)) {
                    areasInCity = areas.get(cityKey);
                }

                cities.add(new City(new CityKey(code), cityLabel, areasInCity));
            }

            // All cities and their areas are written in a single call after the loop.
            mDatabaseHelperWrapper.createCitiesAndAreas(cities);
        }
    }

    /**
     * Get all the areas from the service result fields, grouped by city key
     *
     * @param fields The deserialized json from the get request service result
     */
    private static Map<CityKey, ArrayList<Area>> deserializeAreas(final Map<String, Object> fields) {
        // Groups each area under the city key taken from the front of its compound area key.
        final Map<String, Object> areasArrays = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.AREAS.getKey(), fields);
        Map<CityKey, ArrayList<Area>> areasMap = new HashMap<>();

        if (areasArrays != null) {
            String areaLabel;
            ArrayList<Area> areasList;
            CityKey cityKey;
            AreaKey areaKey;
            String[] areaKeys;
            for (String areaKeyString : areasArrays.keySet()) {
                // The first part of the key, split on DataConstant.KEY_SEPARATOR_REGEXP, is the
                // city key. A key of the form CITY<sep>AREA groups under CITY, while the Area
                // keeps the full string as its AreaKey.
                areaKeys = areaKeyString.split(DataConstant.KEY_SEPARATOR_REGEXP);

                cityKey = new CityKey(areaKeys[0]);

                // Creates the city's list on its first area, so the add below always finds a list.
                if (!areasMap.containsKey(cityKey)) {
                    areasMap.put(cityKey, new ArrayList<>());
                }

                // Labels go through getValueOrEmpty, the same conversion used for city, category,
                // language and gender labels.
                areaLabel = mGetRequestDependencyWrapper.getValueOrEmpty(areasArrays.get(areaKeyString));
                areaKey = new AreaKey(areaKeyString);
                areasList = areasMap.get(cityKey);
                areasList.add(new Area(areaKey, areaLabel));
            }
        }

        // Empty rather than null when the areas section is missing, so the caller can use
        // containsKey without a null check.
        return areasMap;
    }

    /**
     * @param fields The deserialized json from the get request service result
     */
    private static void fillCategoriesType(final Map<String, Object> fields) {
        Map<String, Object> categories = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.CATEGORIES.getKey(), fields);
        // Without categories nothing in this method runs: no labels, no listing types and no
        // defaults are saved.
        if (categories == null)
            return;

        ArrayList<Object> categoriesOrder = toArray(fields.get(ResponseKey.CATEGORIES_ORDER.getKey()));
        LinkedHashMap<String, String> categoriesLabels = new LinkedHashMap<>();
        // With no order list, labels follow the categories map's iteration order. Otherwise they
        // follow the order list: order [B, A] over categories {A: x, B: y} stores B then A. The
        // LinkedHashMap keeps that insertion order.
        if (categoriesOrder.size() == 0) {
            for (String key : categories.keySet()) {
                categoriesLabels.put(key, mGetRequestDependencyWrapper.getValueOrEmpty(categories.get(key)));
            }
        } else {
            for (Object key : categoriesOrder) {
                // An order key absent from categories is still stored, with whatever label
                // getValueOrEmpty gives for null.
                categoriesLabels.put(key.toString(), mGetRequestDependencyWrapper.getValueOrEmpty(categories.get(key.toString())));
            }
        }

        mDatabaseHelperWrapper.createListingCategoryLabels(categoriesLabels);

        Map<String, Object> types = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.PROPERTY_TYPES.getKey(), fields);
        List<ListingType> listingTypes = new ArrayList<>();
        if (types != null) {
            String type;

            for (String key : types.keySet()) {
                // Type keys split the same way as area keys. The first part becomes the category,
                // so a key CAT<sep>TYPE gets category CAT while the ListingType keeps the full
                // key.
                type = RemoteServiceUtil.getKeyValueAsString(key, types, "");
                String[] keys = key.split(DataConstant.KEY_SEPARATOR_REGEXP);
                ListingCategoryKey listingCategoryKey = new ListingCategoryKey(keys[0]);
                listingTypes.add(new ListingType(type, key, listingCategoryKey));
            }
        }

        // Fallback when the response has no property types: one type per category, labeled like
        // the category, with the key category + "||". Category RES therefore yields type key
        // RES||.
        if (listingTypes.size() == 0) {
            for (Map.Entry<String, String> entry : categoriesLabels.entrySet()) {
                listingTypes.add(new ListingType(entry.getValue(), entry.getKey() + "||", new ListingCategoryKey(entry.getKey())));
            }
        }

        mDatabaseHelperWrapper.createListingTypes(listingTypes);

        // Default category keys are converted with toString, so non-string entries in the list are
        // accepted.
        ArrayList<Object> categoriesDefaultsArray = toArray(fields.get(ResponseKey.CATEGORIES_DEFAULTS.getKey()));
        ArrayList<ListingCategoryKey> categoriesDefaults = new ArrayList<>();
        for (Object listingCategoryKey : categoriesDefaultsArray) {
            categoriesDefaults.add(new ListingCategoryKey(listingCategoryKey.toString()));
        }

        CategoriesLocalDataSource categoriesLocalDataSource = (CategoriesLocalDataSource) KoinJavaComponent.inject(CategoriesLocalDataSource.class).getValue();
        categoriesLocalDataSource.saveDefaults(categoriesDefaults);
    }

    private static void fillDefaultColorMap(final Map<String, Object> fields) {
        DefaultBrandingColorsLocalDataSource defaultBrandingColorsLocalDataSource = (DefaultBrandingColorsLocalDataSource) KoinJavaComponent.inject(DefaultBrandingColorsLocalDataSource.class).getValue();
        // Cleared before the presence check, so a response without colors leaves no default
        // branding colors stored.
        defaultBrandingColorsLocalDataSource.clear();

        Map<String, Object> currentColorsFields = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.DEFAULT_COLORS.getKey(), fields);
        if (currentColorsFields != null) {
            BrandingColorsRemoteEntityMapper remoteEntityMapper = new BrandingColorsRemoteEntityMapper();
            defaultBrandingColorsLocalDataSource.update(remoteEntityMapper.toEntity(currentColorsFields));
        }
    }

    private static void fillLabelMap(final Map<String, Object> fields) {
        Map<String, Object> labelsArrays = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.LABELS.getKey(), fields);
        HashMap<String, String> stringLabelMap = new HashMap<>();
        // Flattening starts from an empty prefix. A null or missing labels section produces an
        // empty map, and that empty list is still passed to updateAll.
        extractLabelAndKey("", labelsArrays, stringLabelMap);
        List<AppLabel> appLabels = AppLabelListMapper.fromMap(stringLabelMap);

        Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();

        AppLabelLocalDataSourceImpl appLabelLocalDataSource = new AppLabelLocalDataSourceImpl(context);
        appLabelLocalDataSource.updateAll(appLabels);
    }

    /**
     * Recursively flattens nested maps into dotted keys. For {a: {b: x, c: [y, z]}} it stores a.b
     * → x and a.c → z. List elements share their parent's prefix, so later elements overwrite
     * earlier ones, and null leaves are skipped.
     */
    private static void extractLabelAndKey(String prefix, Object object, HashMap<String, String> stringHashMap) {
        if (object instanceof Map<?, ?>) {
            final Map<String, Object> listMap = (Map<String, Object>) object;
            for (String key : listMap.keySet()) {
                // The dot is added only once a prefix exists, so top-level keys carry no leading
                // dot.
                extractLabelAndKey(prefix + (!TextUtils.isEmpty(prefix) ? "." : "") + key, listMap.get(key), stringHashMap);
            }
        } else if (object instanceof List<?>) {
            List<?> subList = (List<?>) object;

            for (int i = 0; i < subList.size(); i++) {
                extractLabelAndKey(prefix, subList.get(i), stringHashMap);
            }
        } else if (object != null) {
            // Non-string leaves such as numbers are stored through toString.
            stringHashMap.put(prefix, object.toString());
        }
    }

    private static void fillLanguageMap(final Map<String, Object> fields) {
        final Map<String, Object> languageMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SUPPORTED_LOCALE.getKey(), fields);
        // A missing languages section is reported to crash reporting with a new Exception, and the
        // application language data source is not updated.
        if (languageMap == null) {
            String errorMessage = "Error while loading supported languages from ref values.";
            mCrashReportingHelperWrapper.logSupportedLanguageError(errorMessage, new Exception(errorMessage));
        } else {
            List<Language> supportedLanguages = parseLanguageList(languageMap);
            saveApplicationLanguages(supportedLanguages);
        }
    }

    private static void fillContactLanguageMap(final Map<String, Object> fields) {
        final Map<String, Object> contactLanguageMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SUPPORTED_CONTACT_LOCALE.getKey(), fields);
        // Contact languages have no error path. Without the section the contact data source is not
        // updated.
        if (contactLanguageMap != null) {
            List<Language> supportedLanguages = parseLanguageList(contactLanguageMap);
            saveContactLanguages(supportedLanguages);
        }
    }

    /**
     * The order follows the map's key iteration order. Each key is the language code, and its
     * value becomes the label through getValueOrEmpty.
     */
    private static List<Language> parseLanguageList(Map<String, Object> remoteEntity) {
        List<Language> languageList = new ArrayList<>();
        String languageCode;
        String languageLabel;

        for (String code : remoteEntity.keySet()) {
            languageCode = code;
            languageLabel = mGetRequestDependencyWrapper.getValueOrEmpty(remoteEntity.get(code));
            languageList.add(new Language(languageCode, languageLabel));
        }

        return languageList;
    }

    private static void saveApplicationLanguages(List<Language> languageList) {
        ApplicationLanguageLocalDataSource applicationLanguageLocalDataSource = (ApplicationLanguageLocalDataSource) KoinJavaComponent.inject(ApplicationLanguageLocalDataSource.class).getValue();
        applicationLanguageLocalDataSource.update(languageList);
    }

    private static void saveContactLanguages(List<Language> languageList) {
        ContactLanguageLocalDataSource contactLanguageLocalDataSource = (ContactLanguageLocalDataSource) KoinJavaComponent.inject(ContactLanguageLocalDataSource.class).getValue();
        contactLanguageLocalDataSource.update(languageList);
    }

    /**
     * Uses the same criteria array as the two methods below; only the search type passed on
     * differs.
     */
    private static void fillMainTopSearchArray(final Map<String, Object> fields) {
        ArrayList<Object> searchArray = toArray(fields.get(ResponseKey.CRITERIA.getKey()));

        fillCriterionValueArray(searchArray, LookupSearchType.SEARCH_MAIN_TOP_FIELD);
    }

    private static void fillMainBottomSearchArray(final Map<String, Object> fields) {
        ArrayList<Object> searchArray = toArray(fields.get(ResponseKey.CRITERIA.getKey()));

        fillCriterionValueArray(searchArray, LookupSearchType.SEARCH_MAIN_BOTTOM_FIELD);
    }

    private static void fillAdvancedSearchArray(final Map<String, Object> fields) {
        ArrayList<Object> searchArray = toArray(fields.get(ResponseKey.CRITERIA.getKey()));

        fillCriterionValueArray(searchArray, LookupSearchType.SEARCH_ADVANCED_FIELD);
    }

    /**
     * Builds a SearchCriterion from each criterion object and writes those whose group name equals
     * the search type name. Objects use short keys: t type, g group, n name, c code, d default, s
     * sort order, v items, r range, mn and mx bounds.
     */
    private static void fillCriterionValueArray(final ArrayList<Object> searchArray, final LookupSearchType searchType) {
        List<SearchCriterion> searchValues = new ArrayList<>();

        // Every element is cast to HashMap. The double cast through ArrayList<?> only changes the
        // static element type.
        for (final HashMap<String, Object> obj : (ArrayList<HashMap<String, Object>>) (ArrayList<?>) searchArray) {

            SearchCriterionType criterionType = SearchCriterionType.fromInt(RemoteServiceUtil.getKeyValueAsInt("t", obj));
            SearchCriterionGroup criterionGroup = SearchCriterionGroup.fromKey(RemoteServiceUtil.getKeyValueAsString("g", obj, ""));

            // Criteria whose group key fromKey can't resolve, and those of type
            // LOOKUP_WITH_DEPENDENCIES, are skipped before any data is built.
            if (criterionGroup == null || criterionType == SearchCriterionType.LOOKUP_WITH_DEPENDENCIES)
                continue;

            SearchCriterion searchCriterion;

            if (criterionType == SearchCriterionType.NUMBER) {
                searchCriterion = new SearchCriterion(criterionType, getNumberSearchCriterionData(obj, SearchCriterionDataType.BASE), criterionGroup);
            } else if (criterionType == SearchCriterionType.LOOKUP) {
                String searchCriterionName = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
                String searchCriterionCode = RemoteServiceUtil.getKeyValueAsString("c", obj, "");
                String searchCriterionDefault = RemoteServiceUtil.getKeyValueAsString("d", obj);

                SearchCriterionData searchCriterionData = new SearchCriterionData(searchCriterionCode, searchCriterionName, searchCriterionDefault, SearchCriterionDataType.BASE);
                // Items come from v, either as a list of single-entry maps or as one map. See
                // getSearchCriterionListItems.
                searchCriterionData.getItems().addAll(getSearchCriterionListItems(obj.get("v")));

                // Add an "All" item at the top if it is not present
                if (searchCriterionData.getItemByValue("") == null) {
                    // The inserted item takes getCommonAllString's text and goes to index 0, ahead
                    // of the server items.
                    String commonAllLabel = mGetRequestDependencyWrapper.getCommonAllString();
                    searchCriterionData.getItems().add(0, new SearchCriterionLabel(commonAllLabel, ""));
                }

                searchCriterion = new SearchCriterion(criterionType, searchCriterionData, criterionGroup);
                // Only lookup criteria carry LookupParams, tied to the search type of this pass.
                searchCriterion.setLookupParams(new LookupParams(searchType, true, false));
            } else if (criterionType == SearchCriterionType.DATE) {
                searchCriterion = new SearchCriterion(criterionType, getDateSearchCriterionData(obj, SearchCriterionDataType.BASE), criterionGroup);
            } else if (criterionType == SearchCriterionType.DATE_RANGE) {
                searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(obj), criterionGroup);

                ArrayList<Object> range = RemoteServiceUtil.toArray(obj.get("r"));
                // A range needs two elements, min then max. With fewer, the whole criterion is
                // skipped. With two elements where one is null, the criterion is kept with only
                // its base data.
                if (range.size() > 1) {
                    HashMap<String, Object> minMap = (HashMap<String, Object>) range.get(0);
                    HashMap<String, Object> maxMap = (HashMap<String, Object>) range.get(1);
                    if (minMap != null && maxMap != null) {
                        searchCriterion.setSearchCriterionData(getDateSearchCriterionData(minMap, SearchCriterionDataType.MIN), SearchCriterionDataType.MIN);
                        searchCriterion.setSearchCriterionData(getDateSearchCriterionData(maxMap, SearchCriterionDataType.MAX), SearchCriterionDataType.MAX);
                    }
                } else {
                    continue;
                }
            } else if (criterionType == SearchCriterionType.NUMBER_RANGE) {
                searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(obj), criterionGroup);

                ArrayList<Object> range = RemoteServiceUtil.toArray(obj.get("r"));
                // Same min and max rule as date ranges, but each side is built as number data.
                if (range.size() > 1) {
                    HashMap<String, Object> minMap = (HashMap<String, Object>) range.get(0);
                    HashMap<String, Object> maxMap = (HashMap<String, Object>) range.get(1);
                    if (minMap != null && maxMap != null) {
                        searchCriterion.setSearchCriterionData(getNumberSearchCriterionData(minMap, SearchCriterionDataType.MIN), SearchCriterionDataType.MIN);
                        searchCriterion.setSearchCriterionData(getNumberSearchCriterionData(maxMap, SearchCriterionDataType.MAX), SearchCriterionDataType.MAX);
                    }
                } else {
                    continue;
                }
            } else {
                // Any other type keeps only the base data: name, code, sort order and default.
                searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(obj), criterionGroup);
            }

            // Compares constant names across two different enums, so a group counts for this pass
            // only when its name is spelled exactly like the LookupSearchType constant.
            if (criterionGroup.name().equals(searchType.name())) {
                searchValues.add(searchCriterion);
            }
        }

        // Called once per pass, even with an empty list.
        mDatabaseHelperWrapper.createSearchCriteria(searchValues);
    }

    /**
     * Unlike the date builder, this one reads the sort order s and no bounds. Name and code fall
     * back to empty strings, but the default value has no fallback.
     */
    private static SearchCriterionData getBaseSearchCriterionData(HashMap<String, Object> obj) {
        String name = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
        String code = RemoteServiceUtil.getKeyValueAsString("c", obj, "");
        String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", obj);
        int sortOrder = RemoteServiceUtil.getKeyValueAsInt("s", obj);

        return new SearchCriterionData(code, name, sortOrder, defaultValue, SearchCriterionDataType.BASE);
    }

    /**
     * Reads mn and mx as strings. The data type tells whether this is the base, min or max side of
     * a range.
     */
    private static SearchCriterionData getDateSearchCriterionData(HashMap<String, Object> obj, SearchCriterionDataType searchCriterionDataType) {
        String name = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
        String code = RemoteServiceUtil.getKeyValueAsString("c", obj, "");
        String maxDate = RemoteServiceUtil.getKeyValueAsString("mx", obj);
        String minDate = RemoteServiceUtil.getKeyValueAsString("mn", obj);
        String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", obj);

        return new SearchCriterionData(code, name, minDate, maxDate, defaultValue, searchCriterionDataType);
    }

    private static SearchCriterionData getNumberSearchCriterionData(HashMap<String, Object> obj, SearchCriterionDataType searchCriterionDataType) {
        String name = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
        String code = RemoteServiceUtil.getKeyValueAsString("c", obj, "");
        String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", obj);
        SearchCriterionData searchCriterionData;
        Object items = obj.get("v");
        // With a v entry the number is a list of choices and any bounds are ignored. Without it,
        // mn, mx and s describe free numeric input.
        if (items != null) {
            searchCriterionData = new SearchCriterionData(code, name, defaultValue, searchCriterionDataType);
            searchCriterionData.getItems().addAll(getSearchCriterionListItems(items));
        } else {
            String maxValue = RemoteServiceUtil.getKeyValueAsString("mx", obj);
            String minValue = RemoteServiceUtil.getKeyValueAsString("mn", obj);
            int sortOrder = RemoteServiceUtil.getKeyValueAsInt("s", obj);
            searchCriterionData = new SearchCriterionData(code, name, minValue, maxValue, sortOrder, defaultValue, searchCriterionDataType);
        }
        return searchCriterionData;
    }

    @SuppressWarnings("unchecked")
    private static void fillSearchEmplacementMap(final Map<String, Object> fields) {
        ArrayList<Object> searchEmplacementMap = toArray(fields.get(ResponseKey.EMPLACEMENT_CRITERIA.getKey()));
        List<AutoCompleteGroup> emplacementGroups = new ArrayList<>();
        for (Object groupMap : searchEmplacementMap) {
            // Each element goes to the mapper as is. The groups are saved through a data source
            // built on the app context from the dependency wrapper.
            emplacementGroups.add(EmplacementGroupRemoteEntityMapper.toEntity(groupMap));
        }
        new UpdateAllEmplacementGroupsLocalDataSourceImpl(mGetRequestDependencyWrapper.getAppContext()).save(emplacementGroups);
    }

    private static void fillShortSaleForeclosureMap(final Map<String, Object> fields) {
        // Reads the labeled array, where each object holds a type n, a label l and a value v.
        ArrayList<Object> codes = toArray(fields.get(ResponseKey.FORECLOSURE_SHORT_SALE_CODES_WITH_LABEL.getKey()));

        List saleTypeList = new ArrayList<>();
        for (final HashMap<String, Object> obj : (ArrayList<HashMap<String, Object>>) (ArrayList) codes) {
            String saleTypeType = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
            String saleTypeLabel = RemoteServiceUtil.getKeyValueAsString("l", obj, "");
            String saleTypeValue = RemoteServiceUtil.getKeyValueAsString("v", obj, "");

            // Only fc and sh produce entries. Any other type, including the empty default, is
            // dropped, so the stored list can be empty.
            switch (saleTypeType) {
                case "fc":
                    saleTypeList.add(new SaleTypeSearchCriterion.Foreclosure(saleTypeValue, saleTypeLabel));
                    break;
                case "sh":
                    saleTypeList.add(new SaleTypeSearchCriterion.ShortSale(saleTypeValue, saleTypeLabel));
                    break;
                default:
                    break;
            }
        }

        Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();

        SaleTypeSearchCriterionLocalDataSourceImpl saleTypeSearchCriterionLocalDataSource = new SaleTypeSearchCriterionLocalDataSourceImpl(context);
        saleTypeSearchCriterionLocalDataSource.update(saleTypeList);
    }

    private static void fillStatusList(final Map<String, Object> fields) {
        List<?> statusGroupMapList = toArray(fields.get(ResponseKey.STATUS_CODES.getKey()));
        List<ListingStatusGroup> statusGroupList = new ArrayList<>();
        for (Object statusGroupMap : statusGroupMapList) {
            // Elements that are not HashMaps are skipped instead of failing the cast.
            if (statusGroupMap instanceof HashMap<?, ?>) {
                Map<String, Object> remoteEntity = (HashMap<String, Object>) statusGroupMap;
                statusGroupList.add(new ListingStatusGroupRemoteEntityMapper().toEntity(remoteEntity));
            }
        }

        ListingStatusGroupLocalDataSource listingStatusGroupLocalDataSource = (ListingStatusGroupLocalDataSource) KoinJavaComponent.inject(ListingStatusGroupLocalDataSource.class).getValue();
        listingStatusGroupLocalDataSource.update(statusGroupList);
    }

    private static void fillSearchDefaultListingStatuses(final Map<String, Object> fields) {
        // Status group keys listed in the response select which stored groups become the default
        // search statuses.
        List<String> statusGroupKeys = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.SEARCH_DEFAULT_LISTING_STATUS_GROUPS.getKey(), fields);
        GetListingStatusGroupsInteractor getListingStatusGroupsInteractor = (GetListingStatusGroupsInteractor) KoinJavaComponent.inject(GetListingStatusGroupsInteractor.class).getValue();
        List<ListingStatusGroup> listingStatusGroups = getListingStatusGroupsInteractor.execute();
        List<ListingStatusGroup> defaultListingStatusGroups = new ArrayList<>();
        for (ListingStatusGroup listingStatusGroup : listingStatusGroups) {
            // The kept groups follow the order of the interactor's list, not the order of the keys
            // in the response. Keys with no matching group are ignored.
            if (statusGroupKeys.contains(listingStatusGroup.getKey())) {
                defaultListingStatusGroups.add(listingStatusGroup);
            }
        }

        DefaultStatusGroupLocalDataSource defaultStatusGroupLocalDataSource = (DefaultStatusGroupLocalDataSource) KoinJavaComponent.inject(DefaultStatusGroupLocalDataSource.class).getValue();
        defaultStatusGroupLocalDataSource.update(defaultListingStatusGroups);
    }

    /**
     * Each tab object has a label and a list of status group keys. The keys are resolved to groups
     * through getListingStatusGroupFromKeys.
     */
    private static void fillStatsTabConfigs(final Map<String, Object> fields) {
        final List<?> statusGroupsForStatsTabs = RemoteServiceUtil.getKeyValueAsList(ResponseKey.STATS_TABS_CONFIGS.getKey(), fields);
        final List<StatsTabConfig> statsTabsList = new ArrayList<>();

        if (statusGroupsForStatsTabs != null) {
            for (Object statusGroupForStatsTab : statusGroupsForStatsTabs) {
                // Non-map elements are skipped. A missing label becomes an empty string.
                if (statusGroupForStatsTab instanceof Map<?, ?>) {
                    @SuppressWarnings("unchecked") final Map<String, Object> statusForStatsTabsMap = (Map<String, Object>) statusGroupForStatsTab;

                    String tabLabel = RemoteServiceUtil.getKeyValueAsString("label", statusForStatsTabsMap, "");

                    List<String> statusGroupKeys = RemoteServiceUtil.getKeyValueAsStringsList("statuses", statusForStatsTabsMap);
                    List<ListingStatusGroup> statusGroups = getListingStatusGroupFromKeys(statusGroupKeys);
                    statsTabsList.add(new StatsTabConfig(tabLabel, statusGroups));
                }
            }
        }

        // The data source is updated even when the section is missing, then with an empty list.
        final StatsTabConfigLocalDataSource statsTabConfigLocalDataSource = (StatsTabConfigLocalDataSource) KoinJavaComponent.inject(StatsTabConfigLocalDataSource.class).getValue();
        statsTabConfigLocalDataSource.update(statsTabsList);
    }

    /**
     * Same parsing as fillStatsTabConfigs, applied to the members section, producing
     * AgentListingConfig entries instead of stats tabs.
     */
    private static void fillAgentListingConfigs(final Map<String, Object> fields) {
        final List<?> statusGroupsForStatsTabs = RemoteServiceUtil.getKeyValueAsList(ResponseKey.MEMBERS_LISTING_STATUS_GROUPS.getKey(), fields);
        final List<AgentListingConfig> statsTabsList = new ArrayList<>();

        if (statusGroupsForStatsTabs != null) {
            for (Object statusGroupForStatsTab : statusGroupsForStatsTabs) {
                if (statusGroupForStatsTab instanceof Map<?, ?>) {
                    @SuppressWarnings("unchecked") final Map<String, Object> statusForStatsTabsMap = (Map<String, Object>) statusGroupForStatsTab;

                    String tabLabel = RemoteServiceUtil.getKeyValueAsString("label", statusForStatsTabsMap, "");

                    List<String> statusGroupKeys = RemoteServiceUtil.getKeyValueAsStringsList("statuses", statusForStatsTabsMap);
                    List<ListingStatusGroup> statusGroups = getListingStatusGroupFromKeys(statusGroupKeys);
                    statsTabsList.add(new AgentListingConfig(tabLabel, statusGroups));
                }
            }
        }

        final AgentListingConfigLocalDataSource agentListingConfigLocalDataSource = (AgentListingConfigLocalDataSource) KoinJavaComponent.inject(AgentListingConfigLocalDataSource.class).getValue();
        agentListingConfigLocalDataSource.update(statsTabsList);
    }

    /**
     * Looks the keys up in the listing status group data source that fillStatusList fills earlier
     * in the same response.
     */
    private static List<ListingStatusGroup> getListingStatusGroupFromKeys(List<String> keys) {
        ListingStatusGroupLocalDataSource listingStatusGroupLocalDataSource = (ListingStatusGroupLocalDataSource) KoinJavaComponent.inject(ListingStatusGroupLocalDataSource.class).getValue();
        return listingStatusGroupLocalDataSource.getFromGroupKeys(keys);
    }

    /**
     * Accepts a list of maps or a single map; anything else, or null, gives an empty list. Each
     * map entry becomes one label, with the entry value as text and the key, passed through
     * getKeyToUse, as value. [{1: One}, {_: Any}] gives One with value 1 and Any with the empty
     * value.
     */
    private static List<SearchCriterionLabel> getSearchCriterionListItems(final Object items) {
        List<SearchCriterionLabel> criterionLabelList = new ArrayList<>();
        if (items != null) {
            if (items instanceof ArrayList) {
                for (Object item : (ArrayList<?>) items) {
                    for (Map.Entry<String, String> entry : ((HashMap<String, String>) item).entrySet()) {
                        criterionLabelList.add(new SearchCriterionLabel(String.valueOf(entry.getValue()), getKeyToUse(entry)));
                    }
                }
            } else if (items instanceof HashMap) {
                for (Map.Entry<String, String> entry : ((HashMap<String, String>) items).entrySet()) {
                    criterionLabelList.add(new SearchCriterionLabel(String.valueOf(entry.getValue()), getKeyToUse(entry)));
                }
            }
        }
        return criterionLabelList;
    }

    /**
     * Maps the placeholder key _ to the empty string, the value the lookup code treats as All.
     * Every other key passes through unchanged.
     */
    private static String getKeyToUse(Map.Entry<String, String> entry) {
        String key = String.valueOf(entry.getKey());
        return "_".equals(key) ? "" : key;
    }

    /**
     * Save the feature permissions available from the ref values settings
     *
     * @param map The deserialized json from the get request service result
     */
    private static void fillFeaturesPermissions(final Map<String, Object> map) {
        Map<String, Object> settings = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SETTINGS.getKey(), map);
        List<UserFeaturePermissionType> userFeaturePermissionTypes = new ArrayList<>();

        // Without a settings section the permission list stays empty, DISPLAY_LIVING_AREA
        // included, and that empty list is still saved.
        if (settings != null) {
            // For each settings key, check if it's a true value and if it's defined
            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_OPEN_HOUSE_IMPORTED.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.SEARCH_OPEN_HOUSES);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_DISPLAY_AGENT_LISTINGS.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.DISPLAY_AGENT_LISTINGS);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_DISPLAY_AGENT_BUYER_SIDE.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_LINKED_TO_PUBLIC_APP.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_SEARCH_FOR_RENT.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.SEARCH_FOR_RENT);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_PUSH_NOTIFICATION_AVAILABLE.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE);
            }

            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_POSSIBILITIES_AVAILABLE.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE);
            }

            // Living area defaults to on. It is added when its value is true or when the setting
            // has no values at all, so only an explicit non-true first value turns it off.
            if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_DISPLAY_LIVING_AREA.getKey()) || !isSettingDefined(settings, ResponseKey.SETTINGS_IS_DISPLAY_LIVING_AREA.getKey())) {
                userFeaturePermissionTypes.add(UserFeaturePermissionType.DISPLAY_LIVING_AREA);
            }
        }

        updateUserFeaturePermissionInLocalDataStore(userFeaturePermissionTypes);

        // The limits are top-level keys, read whether or not a settings section exists.
        mSettingsHelperWrapper.saveLimitMaxSearchMunicipalities(RemoteServiceUtil.getKeyValueAsInt(ResponseKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.getKey(), map));
        mSettingsHelperWrapper.saveLimitMaxSearchDistance(RemoteServiceUtil.getKeyValueAsInt(ResponseKey.LIMIT_MAX_SEARCH_DISTANCE.getKey(), map));
    }

    /**
     * A setting counts as defined when toArray yields at least one value for it.
     */
    private static boolean isSettingDefined(Map<String, Object> settings, String settingKey) {
        return toArray(settings.get(settingKey)).size() > 0;
    }

    /**
     * Checks if settings (available options & features for the agent) is available in the agent settings
     *
     * @param settings   The agent possible settings
     * @param settingKey The key of the current setting check if it's available
     * @return True if the setting is defined and its first value matches {@link BinaryValue#TRUE}, false otherwise.
     */
    private static boolean isSettingFeatureAvailable(Map<String, Object> settings, String settingKey) {
        ArrayList<Object> settingValues = toArray(settings.get(settingKey));
        // Only the first value matters, and it is compared through toString, so a setting of [X,
        // Y] is judged by X alone.
        return settingValues.size() > 0 && BinaryValue.TRUE.getKey().equals(settingValues.get(0).toString());
    }

    /**
     * Save user feature permissions from the ref values service through the {@link UpdateUserFeaturePermissionInteractor}
     *
     * @param userFeaturePermissionTypes list of available user feature permissions (extracted from ref values)
     */
    private static void updateUserFeaturePermissionInLocalDataStore(List<UserFeaturePermissionType> userFeaturePermissionTypes) {
        final UpdateUserFeaturePermissionInteractor updateUserFeaturePermissionInteractor = (UpdateUserFeaturePermissionInteractor) KoinJavaComponent.inject(UpdateUserFeaturePermissionInteractor.class).getValue();
        // The permissions are passed together with REF_VALUES as their source.
        updateUserFeaturePermissionInteractor.execute(UserFeaturePermissionSource.REF_VALUES, userFeaturePermissionTypes);
    }

    private static void fillSortFiltersArray(final Map<String, Object> map) {
        Map<String, Object> sortFiltersMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SORT_FILTER.getKey(), map);
        // Without the sortf section, neither the listing filters nor the favorite entry are saved.
        if (sortFiltersMap == null)
            return;

        fillListingFilters(sortFiltersMap);
    }

    private static void fillListingFilters(final Map<String, Object> fields) {
        List<ListingSortFilterLabel> sortFilterLabels = new ArrayList<>();
        // Reads the listing array inside sortf. Each object holds a type n, a label v, and the asc
        // and desc direction labels.
        ArrayList<Object> listingFilters = (ArrayList<Object>) (ArrayList<?>) toArray(fields.get("listing"));
        for (final HashMap<String, Object> obj : (ArrayList<HashMap<String, Object>>) (ArrayList<?>) listingFilters) {
            String sortFilterType = RemoteServiceUtil.getKeyValueAsString("n", obj, "");
            String sortFilterLabel = RemoteServiceUtil.getKeyValueAsString("v", obj, "");
            String sortFilterFirstChoice = RemoteServiceUtil.getKeyValueAsString("asc", obj, "");
            String sortFilterSecondChoice = RemoteServiceUtil.getKeyValueAsString("desc", obj, "");

            // A new mapper per element converts n to a ListingSortFilterType.
            ListingSortFilterType listingSortFilterType = new ListingSortFilterTypeRemoteDataSourceMapper().fromKey(sortFilterType);
            sortFilterLabels.add(new ListingSortFilterLabel(listingSortFilterType, sortFilterLabel));

            ListingSortFilterDirectionLabel firstChoiceSortFilterLabel = new ListingSortFilterDirectionLabel(new ListingSortFilterDirection.Ascending(), sortFilterFirstChoice);
            ListingSortFilterDirectionLabel secondChoiceSortFilterLabel = new ListingSortFilterDirectionLabel(new ListingSortFilterDirection.Descending(), sortFilterSecondChoice);

            ListingSortFilterDirectionLabelLocalDataSource listingSortFilterDirectionLabelLocalDataSource = (ListingSortFilterDirectionLabelLocalDataSource) KoinJavaComponent.inject(ListingSortFilterDirectionLabelLocalDataSource.class).getValue();
            // Direction labels are written per type inside the loop. getFavoriteSortFilters reads
            // them back afterwards.
            listingSortFilterDirectionLabelLocalDataSource.update(listingSortFilterType, firstChoiceSortFilterLabel, secondChoiceSortFilterLabel);
        }

        // The favorite entry is built after the loop, so its direction labels can be copied from
        // the date filters stored above. It is inserted at index 0 to lead the list.
        sortFilterLabels.add(0, getFavoriteSortFilters());
        ListingSortFilterLabelLocalDataSource listingSortFilterLabelLocalDataSource = (ListingSortFilterLabelLocalDataSource) KoinJavaComponent.inject(ListingSortFilterLabelLocalDataSource.class).getValue();
        listingSortFilterLabelLocalDataSource.update(sortFilterLabels);
    }

    private static ListingSortFilterLabel getFavoriteSortFilters() {
        // FavoriteDate does not come from the response; it borrows its direction labels from other
        // filters.
        ListingSortFilterType VIRTUAL_FAVORITE_SORT_FILTER = new ListingSortFilterType.FavoriteDate();

        ListingSortFilterDirectionLabelLocalDataSource listingSortFilterDirectionLabelLocalDataSource = (ListingSortFilterDirectionLabelLocalDataSource) KoinJavaComponent.inject(ListingSortFilterDirectionLabelLocalDataSource.class).getValue();

        ListingSortFilterDirectionLabel firstChoiceSortFilterLabel = getFavoriteSortFiltersAscendingLabel();
        ListingSortFilterDirectionLabel secondChoiceSortFilterLabel = getFavoriteSortFiltersDescendingLabel();

        // Written to the same data source as the server filters, under the FavoriteDate type.
        listingSortFilterDirectionLabelLocalDataSource
                .update(VIRTUAL_FAVORITE_SORT_FILTER, firstChoiceSortFilterLabel, secondChoiceSortFilterLabel);

        // The favorite entry's own label comes from a string resource, not from the response.
        return new ListingSortFilterLabel(
                VIRTUAL_FAVORITE_SORT_FILTER,
                mStringResourceWrapper.getFavoriteSortFilterByDateLabel()
        );
    }

    private static ListingSortFilterDirectionLabel getFavoriteSortFiltersAscendingLabel() {
        ListingSortFilterDirectionLabelLocalDataSource listingSortFilterDirectionLabelLocalDataSource = (ListingSortFilterDirectionLabelLocalDataSource) KoinJavaComponent.inject(ListingSortFilterDirectionLabelLocalDataSource.class).getValue();
        ListingSortFilterDirectionLabel listingSortFilterDirectionLabel = listingSortFilterDirectionLabelLocalDataSource.getAscendingLabel(new ListingSortFilterType.StatusChangeDate());
        // An empty StatusChangeDate label means the ListingDate label is returned instead, even if
        // that one is empty too.
        if (listingSortFilterDirectionLabel.getLabel().isEmpty()) {
            return listingSortFilterDirectionLabelLocalDataSource.getAscendingLabel(new ListingSortFilterType.ListingDate());
        }
        return listingSortFilterDirectionLabel;
    }

    private static ListingSortFilterDirectionLabel getFavoriteSortFiltersDescendingLabel() {
        ListingSortFilterDirectionLabelLocalDataSource listingSortFilterDirectionLabelLocalDataSource = (ListingSortFilterDirectionLabelLocalDataSource) KoinJavaComponent.inject(ListingSortFilterDirectionLabelLocalDataSource.class).getValue();
        ListingSortFilterDirectionLabel listingSortFilterDirectionLabel = listingSortFilterDirectionLabelLocalDataSource.getDescendingLabel(new ListingSortFilterType.StatusChangeDate());
        // Same fallback as the ascending label: StatusChangeDate first, then ListingDate.
        if (listingSortFilterDirectionLabel.getLabel().isEmpty()) {
            return listingSortFilterDirectionLabelLocalDataSource.getDescendingLabel(new ListingSortFilterType.ListingDate());
        } else {
            return listingSortFilterDirectionLabel;
        }
    }

    /**
     * Parse and save the phone types
     *
     * @param fields the deserialized Json from the ref values GetRequest
     */
    private static void fillPhoneTypesMap(final Map<String, Object> fields) {
        Map<String, Object> phoneTypes = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.PHONES_TYPES.getKey(), fields);
        // Without phone types nothing is saved, not even an empty list.
        if (phoneTypes == null)
            return;

        ArrayList<Object> phoneTypesOrder = toArray(fields.get(ResponseKey.PHONES_TYPES_ORDER.getKey()));

        final List<PhoneTypeLabel> phoneTypeLabels = new ArrayList<>();

        // Ordering works as for categories: the phoneTypesOrder list when it is not empty,
        // otherwise the map's key order.
        if (phoneTypesOrder.size() == 0) {
            for (final String phoneTypeKey : phoneTypes.keySet()) {
                PhoneTypeLabel phoneTypeLabel = buildPhoneTypeLabel(phoneTypes, phoneTypeKey);

                phoneTypeLabels.add(phoneTypeLabel);
            }
        } else {
            for (Object phoneTypeKey : phoneTypesOrder) {
                // Each key in the order list produces a label, whether or not phoneTypes has an
                // entry for it.
                PhoneTypeLabel phoneTypeLabel = buildPhoneTypeLabel(phoneTypes, phoneTypeKey.toString());

                phoneTypeLabels.add(phoneTypeLabel);
            }
        }

        UpdatePhoneTypeLabelsInteractor updatePhoneTypeLabelsInteractor = (UpdatePhoneTypeLabelsInteractor) KoinJavaComponent.inject(UpdatePhoneTypeLabelsInteractor.class).getValue();
        updatePhoneTypeLabelsInteractor.execute(phoneTypeLabels);
    }

    /**
     * Each phone type value is a nested map holding a short label under abr and a long label under
     * long. The key itself is mapped to a PhoneType.
     */
    private static PhoneTypeLabel buildPhoneTypeLabel(final Map<String, Object> phoneTypes, final String phoneTypeKey) {
        String phoneTypeLabelShort = getPhoneTypeShortLabelFromMap(phoneTypeKey, RemoteServiceUtil.getKeyValueAsMap(phoneTypeKey, phoneTypes));
        String phoneTypeLabelLong = getPhoneTypeLongLabelFromMap(phoneTypeKey, RemoteServiceUtil.getKeyValueAsMap(phoneTypeKey, phoneTypes));

        PhoneNumberRemoteEntityMapper remoteEntityMapper = new PhoneNumberRemoteEntityMapper();
        PhoneType phoneType = remoteEntityMapper.getPhoneTypeEntity(phoneTypeKey);

        return new PhoneTypeLabel(phoneType, phoneTypeLabelShort, phoneTypeLabelLong);
    }

    private static String getPhoneTypeShortLabelFromMap(String phoneTypeKey, Map<String, Object> phoneType) {
        return RemoteServiceUtil.getKeyValueAsString(ResponseKey.PHONES_TYPES_LABEL_SHORT.getKey(), phoneType);
    }

    private static String getPhoneTypeLongLabelFromMap(String phoneTypeKey, Map<String, Object> phoneType) {
        return RemoteServiceUtil.getKeyValueAsString(ResponseKey.PHONES_TYPES_LABEL_LONG.getKey(), phoneType);
    }

    private static void fillGendersMap(final Map<String, Object> fields) {
        Map<String, Object> genders = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.GENDERS.getKey(), fields);

        // Without genders nothing is saved. Otherwise each key becomes the gender id and its value
        // the label.
        if (genders != null) {
            List<Gender> gendersList = new ArrayList<>();
            String genderId;
            String genderLabel;

            for (final String genderKey : genders.keySet()) {
                genderId = genderKey;
                genderLabel = mGetRequestDependencyWrapper.getValueOrEmpty(genders.get(genderKey));
                gendersList.add(new Gender(genderId, genderLabel));
            }

            Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();
            saveGenders(gendersList, context);
        }
    }

    private static void saveGenders(List<Gender> gendersList, Context context) {
        GenderLocalDataSourceImpl genderLocalDataSource = new GenderLocalDataSourceImpl(context);
        genderLocalDataSource.update(gendersList);
    }

    /**
     * The data source is built before the section is read, and update runs even when leadStatuses
     * is missing, then with an empty list.
     */
    private static void fillLeadStatusesMap(final Map<String, Object> fields) {
        Context context = (Context) KoinJavaComponent.inject(Context.class).getValue();
        LeadStatusLabelLocalDataSource leadStatusLabelLocalDataSource = new LeadStatusLabelLocalDataSourceImpl(context, new LeadStatusLocalEntityMapper());
        Map<String, Object> leadStatuses = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.LEAD_STATUSES.getKey(), fields);

        List<LeadStatusLabel> leadStatusLabels = new ArrayList<>();

        LeadStatus leadStatus;
        String label;

        if (leadStatuses != null) {
            LeadStatusRemoteEntityMapper remoteEntityMapper = new LeadStatusRemoteEntityMapper();
            for (String leadStatusKey : leadStatuses.keySet()) {
                // Each key is converted by LeadStatusRemoteEntityMapper, and its value becomes the
                // label through getValueOrEmpty.
                leadStatus = remoteEntityMapper.toEntity(leadStatusKey);
                label = mGetRequestDependencyWrapper.getValueOrEmpty(leadStatuses.get(leadStatusKey));
                leadStatusLabels.add(new LeadStatusLabel(leadStatus, label));
            }
        }

        leadStatusLabelLocalDataSource.update(leadStatusLabels);
    }

    @Override
    public boolean isFromUI() {
        // Returns the flag passed to the constructor. Nothing else in this class reads it.
        return mFromUI;
    }
}
