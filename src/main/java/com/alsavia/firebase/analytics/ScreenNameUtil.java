/*
 * Builds the text labels that identify screens, mostly search result screens, for the analytics
 * package. Fixed screens carry their label in TrackedScreen. Result screens combine a context
 * label from one of the smaller enums with the active SearchResultsTabInfo tab through
 * getScreenNameWithContext. Favorite status types map to TrackedScreenLinkedListingResults labels,
 * and the SUGGESTED status reads the current application configuration through Koin to choose
 * between two of them. Null input gives an empty string from every getScreenName overload.
 */
package com.alsavia.firebase.analytics;

import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.search.SearchMode;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.alsavia.ui.search.results.SearchResultsTabInfo;

import org.koin.java.KoinJavaComponent;

/**
 * Holds only static methods and nested enums, with no state of its own.
 */
public class ScreenNameUtil {

    /**
     * Each constant carries the label returned by getScreenName. The label, not the constant name,
     * is the returned text, so SYNC_CONFIG_SETTINGS yields Matrix Config.
     */
    public enum TrackedScreen {
        STARTING_APPLICATION("Starting Application"),
        SPLASH_SCREEN("Splash Screen"),
        LOGIN_FORM("Login Form"),
        LOGIN_INSTRUCTIONS("Login Instructions"),
        VIEW_TOUR("View Tour"),
        CREATE_LEAD_FORM("Create Lead Form"),
        MORE("More"),
        SUPPORT("Support"),
        TERMS("Terms"),
        SETTINGS("Settings"),
        BS_INTRO("B&S Intro"),
        BS_SETTINGS("B&S Settings"),
        BS_SETTINGS_CROP_PHOTO("B&S Settings Crop Photo"),
        BS_PREVIEW_APP_MOBILE("B&S Preview App Mobile"),
        BS_PREVIEW_EMAIL_LAYOUT("B&S Preview Email Layout"),
        BS_PREVIEW_LISTING_LAYOUT("B&S Preview Listing Layout"),
        BS_SHARE_DEMI_BRANDING_CODE("B&S Share Demi Branding Code"),
        SOCIAL_NETWORK_FB_CONNECT("Social Network FB Connect"),
        SOCIAL_NETWORK_PUBLICATIONS("Social Network Publications"),
        SOCIAL_NETWORK_FB_PAGES("Social Network FB Pages"),
        SOCIAL_NETWORK_FB_BS_PREVIEW("Social Network B&S Preview"),
        COMPARABLES_SETTINGS("Comparables Settings"),
        PUSH_NOTIF_SETTINGS("Push Notif Settings"),
        SYNC_CONFIG_SETTINGS("Matrix Config"),
        GENERAL_SETTINGS("General Settings"),
        CALCULATOR("Calculator"),
        HOME_MENU("Home Menu"),
        AGENTS_LIST("Agents List"),
        AGENT_DETAILS("Agent Details"),
        CONTACTS_LIST("Contacts List"),
        CONTACT_DETAILS("Contact Details"),
        LEADS_LIST("Leads List"),
        LEAD_DETAILS("Lead Details"),
        CONVERSATIONS_LIST("Conversations List"),
        MESSAGES_LIST("Messages List"),
        CONTACT_FORM("Contact Form"),
        IMPORT_CONTACTS("Import Contacts"),
        BS_SEND_FULL_BRANDING_CODE("B&S Send Full Branding Code"),
        HOTSHEET_INTRO("HotSheet Intro"),
        HOTSHEET_SETTINGS("HotSheet Settings"),
        HOTSHEET_DASHBOARD("HotSheet Dashboard"),
        SEARCH_FORM("Search Form"),
        MLS_SEARCH_FORM("MLS Search Form"),
        SAVED_SEARCHES_LIST("Saved Searches List"),
        MATRIX_SEARCHES_LIST("Matrix Searches List"),
        LISTING_DETAILS("Listing Details"),
        LISTING_DETAILS_PHOTOS("Listing Details Photos"),
        SHOWING_REQUEST_FORM("Showing Request Form"),
        SHOWING_REQUEST_CONFIRM("Showing Request Confirm"),
        STATISTICS("Statistics"),
        MY_AGENT_INFO("My Agent Info"),
        TIPS_AND_FACTS("Tips and Facts");

        String mScreenName;

        TrackedScreen(String screenName) {
            mScreenName = screenName;
        }

        public String getScreenName() {
            return mScreenName;
        }
    }

    /**
     * Returns an empty string for a null searchView. Otherwise the label depends on the tab, e.g.
     * ADVANCED_SEARCH with the MAP tab gives Results [Map View] (Advanced Search).
     */
    public static String getScreenName(TrackedScreenResults searchView, SearchResultsTabInfo tab) {
        return searchView!=null?getScreenNameWithContext(searchView.getContextLabel(), tab):"";
    }

    /**
     * Same pattern for hot sheet results: NEW_LISTINGS on the STATS tab gives Results [Stats View]
     * (HotSheet New Listings).
     */
    public static String getScreenName(TrackedScreenHotSheetResults hotSheetResults, SearchResultsTabInfo tab) {
        return hotSheetResults!=null? getScreenNameWithContext(hotSheetResults.getContextLabel(), tab):"";
    }

    /**
     * MY_FAVORITES is the only constant, so a non-null argument always gives a label ending in
     * (Favorites).
     */
    public static String getScreenName(TrackedScreenFavoritesResults tracked, SearchResultsTabInfo info) {
        return tracked!=null?getScreenNameWithContext(tracked.getContextLabel(), info):"";
    }
    /**
     * Maps FAVORITE, POSSIBILITY, REJECTED and SUGGESTED to linked-listing labels without any tab
     * prefix. Null and any other status give an empty string.
     */
    public static String getScreenName(FavoriteStatusType tracked) {
        if(tracked!=null){
            if(FavoriteStatusType.FAVORITE.equals(tracked)){
                return TrackedScreenLinkedListingResults.FAVORITES.getContextLabel();
            }else if(FavoriteStatusType.POSSIBILITY.equals(tracked)){
                return TrackedScreenLinkedListingResults.POSSIBILITIES.getContextLabel();
            }else if(FavoriteStatusType.REJECTED.equals(tracked)){
                return TrackedScreenLinkedListingResults.REJECTED.getContextLabel();
            }else if(FavoriteStatusType.SUGGESTED.equals(tracked)){
                // Resolves the config interactor from Koin on each call and executes it. A free
                // configuration gives Favorites[My Suggestions], otherwise Favorites[Sent
                // Listings].
                return (KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue().
                                execute().isFree()? TrackedScreenLinkedListingResults.MY_SUGGESTIONS:TrackedScreenLinkedListingResults.SENT_LISTINGS ).getContextLabel();
            }
        }
        return "";
    }

    /**
     * The tab picks the bracketed prefix: MAP, LIST or STATS give Map View, List View or Stats
     * View. A null or any other tab leaves the brackets empty, as in Results [] (Instaview).
     */
    private static String getScreenNameWithContext(String context, SearchResultsTabInfo tab){
        String prefix = SearchResultsTabInfo.MAP.equals(tab)?"Map View":SearchResultsTabInfo.LIST.equals(tab)?"List View" : SearchResultsTabInfo.STATS.equals(tab) ? "Stats View" : "";
        return "Results ["+prefix+"] (" + context +")";
    }

    public enum TrackedScreenFavoritesResults {
        MY_FAVORITES("Favorites");

        private String mContextLabel;
        TrackedScreenFavoritesResults(String contextLabel) {
            mContextLabel = contextLabel;
        }
        public String getContextLabel(){
            return mContextLabel;
        }
    }

    /**
     * Labels for result lists grouped by favorite status; getScreenName(FavoriteStatusType) picks
     * one of these.
     */
    public enum TrackedScreenLinkedListingResults {
        FAVORITES("Favorites[Favorites]"),
        POSSIBILITIES("Favorites[Possibilities]"),
        REJECTED("Favorites[Discarded]"),
        SENT_LISTINGS("Favorites[Sent Listings]"),
        MY_SUGGESTIONS("Favorites[My Suggestions]");

        private String mContextLabel;
        TrackedScreenLinkedListingResults(String contextLabel) {
            mContextLabel = contextLabel;
        }
        public String getContextLabel(){
            return mContextLabel;
        }
    }

    /**
     * UNDEFINED still yields a full label, Results [...] (Undefined), when passed to
     * getScreenName.
     */
    public enum TrackedScreenHotSheetResults {
        NEW_LISTINGS("HotSheet New Listings"),
        PRICE_REDUCTIONS("HotSheet Price Reductions"),
        RECENTLY_SOLD("HotSheet Recently Sold"),
        UNDEFINED("Undefined");

        private String mContextLabel;
        TrackedScreenHotSheetResults(String contextLabel) {
            mContextLabel = contextLabel;
        }
        public String getContextLabel(){
            return mContextLabel;
        }
    }

    /**
     * Pairs each label with the SearchMode it tracks; LINKED_LISTINGS, SUGGESTED, POSSIBILITY and
     * REJECTED have no mode.
     */
    public enum TrackedScreenResults {
        MAP_SEARCH("Map Search", SearchMode.MAP),
        ADVANCED_SEARCH("Advanced Search", SearchMode.ADVANCED),
        MY_LISTINGS("My Listings", SearchMode.MY_LISTINGS),
        AGENT_LISTINGS("Agent Listings", SearchMode.AGENT_LISTINGS),
        MLS_SEARCH("MLS Search", SearchMode.MLS),
        SAVED_SEARCH("Saved Search", SearchMode.SAVED_SEARCH),
        MATRIX_SEARCH("Matrix Search", SearchMode.MATRIX_SEARCH),
        COMPARABLES("Comparables", SearchMode.COMPARABLES),
        INSTAVIEW("Instaview", SearchMode.INSTAVIEW),
        LINKED_LISTINGS("Linked Properties", null),
        SUGGESTED("Agent Suggestions", null),
        FAVORITES("Favorites", SearchMode.FAVORITES),
        POSSIBILITY("Possibility", null),
        REJECTED("Agent Rejections", null);

        String mContextLabel;
        SearchMode mSearchMode;
        TrackedScreenResults(String contextLabel, SearchMode searchMode) {
            mContextLabel = contextLabel;
            mSearchMode = searchMode;
        }
        public SearchMode getSearchMode() {
            return mSearchMode;
        }
        public String getContextLabel(){
            return mContextLabel;
        }
        /**
         * Scans the constants in declaration order and returns the first whose mode equals
         * viewMode. Each non-null mode appears once, so the result is unique, and the four
         * constants without a mode are never returned. A null viewMode, or a mode with no
         * constant, gives null; fromViewMode(SearchMode.MLS), for example, returns MLS_SEARCH.
         */
        public static TrackedScreenResults fromViewMode(SearchMode viewMode) {
            if (viewMode != null) {
                for (TrackedScreenResults value : values()) {
                    if (viewMode.equals(value.getSearchMode())) return value;
                }
            }
            return null;
        }
    }
}
