/*
 * Names the Remote Config parameters the app reads; each key is the exact string passed to
 * getString.
 */
package com.quanelor.remotedatasource.remoteconfig

enum class FirebaseRemoteConfigKey(val key: String) {
    ALLOW_SEARCH_CRITERIA_ADDRESS("Allow_SearchCriteria_Address"),
    ALLOW_AUTOCOMPLETE_POI("Allow_Autocomplete_POI"),
    ALLOW_AUTOCOMPLETE_EMPLACEMENT("Allow_Autocomplete_Emplacement"),
    ALLOW_MAP_OPTIONS_POI("Allow_MapOptions_POI"),
    ALLOW_MAP_OPTIONS_DRAWING("Allow_MapOptions_Drawing"),
    ALLOW_MEMBERS_IMPORT("Allow_Members_Import"),
    /**
     * Holds a JSON array parsed by ViewTourConfigDeserializer.
     */
    SHOW_VIEWTOURS("Show_Viewtours"),
    /**
     * Holds the JSON object parsed by DaysOnMarketBannerConfigDeserializer.
     */
    DAYS_ON_MARKET_BANNER_CONFIG("DOM_Banner_Config"),
    ENABLE_STORE_REVIEW_FLOW("Enable_StoreReview_Flow"),
    REALIST_SETUP("GPL_Config")
}
