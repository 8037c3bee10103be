/*
 * Lists remote config flags, each carrying the exact string key used for lookup.
 */
package com.quanelor.data.remoteconfig

enum class RemoteConfigKey(val key: String) {
    ALLOW_SEARCH_CRITERIA_ADDRESS("Allow_SearchCriteria_Address"),
    ALLOW_AUTOCOMPLETE_POI("Allow_Autocomplete_POI"),
    ALLOW_AUTOCOMPLETE_EMPLACEMENT("Allow_Autocomplete_Emplacement"),
    ALLOW_MAP_OPTIONS_POI("Allow_MapOptions_POI"),
    ALLOW_MAP_OPTIONS_DRAWING("Allow_MapOptions_Drawing"),
    ALLOW_MEMBERS_IMPORT("Allow_Members_Import"),
    ENABLE_STORE_REVIEW_FLOW("Enable_StoreReview_Flow"),
    /**
     * The constant's name differs from its key string, so lookups must use key.
     */
    REALIST_SETUP("GPL_Config"),
}
