/*
 * Shared base for listing queries, holding the request name getListings, the reply element names,
 * and enums whose getKey strings name criteria and their values. A subclass passes a criteria map
 * and a Response. The constructor takes the listener from that Response, hands both to GetRequest
 * and then installs a longer retry policy. No reply parsing happens here, so reading the listings
 * and addressCount elements is left to the listener a subclass supplies.
 */
package com.alsavia.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.R;

import java.util.Map;

public abstract class GetListingsCommon extends GetRequest {
    /**
     * Thirty seconds, used as the initial timeout of the Volley retry policy set in the
     * constructor.
     */
    private static final int REQUEST_TIMEOUT_MS = 30_000;

    protected static final String REQUEST_KEY = "getListings";
    /**
     * Evaluates to getListingsResponse; it is protected so subclasses can reuse it when building
     * their listeners.
     */
    protected static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    protected static final String JSON_ROOT_ELEMENT = "listings";
    protected static final String JSON_ADDRESS_COUNT_ELEMENT = "addressCount";

    /**
     * Each lookup level maps to the single-digit string returned by getKey, from 0 for ID to 3 for
     * FULL_2.
     */
    public enum LookupType {
        ID("0"), SUMMARY("1"), FULL("2"), FULL_2("3");

        private final String key;

        LookupType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ExtraCriterionKey {
        CODE("c"),
        TYPE("t"),
        VALUES("v");

        private final String key;

        ExtraCriterionKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Pairs each wire value with a string resource used as its label, so one constant supplies
     * both the text shown and the key sent.
     */
    public enum RentalSaleValue {
        ALL("", R.string.search_all),
        RENTAL_ONLY("R", R.string.search_sale_rental_rental_only_label),
        SALE_ONLY("S", R.string.search_sale_rental_sale_only_label);

        private final String key;
        private final int labelResId;

        RentalSaleValue(String key, int labelResId) {
            this.key = key;
            this.labelResId = labelResId;
        }

        public String getKey() {
            return key;
        }

        public int getLabelResId() {
            return labelResId;
        }

        /**
         * Returns the constant's position in declaration order, which equals its ordinal. For
         * indexOf("S"), the loop checks ALL, then RENTAL_ONLY, then matches SALE_ONLY and returns
         * 2. A null or unknown key matches nothing and returns -1, so callers must check the
         * result before using it as an index.
         */
        public static int indexOf(String key) {
            int res = 0;
            for (RentalSaleValue val : values()) {
                if(val.getKey().equals(key)) return res;
                res++;
            }

            return -1;
        }
    }

    /**
     * Every criterion name a listing query can carry, each mapped to the short key string returned
     * by getKey.
     */
    public enum RequestKey {
        WITH_HOME_OWNER_ASSOCIATION("with_hoa"),
        RANDOM("rndm"),
        STATUS_CHANGE_FROM_DATE("frm"),
        STATUS_CHANGE_FROM_NB_DAYS("frm_d"),
        LISTING_FROM_DATE("frmcreate"),
        LISTING_FROM_NB_DAYS("frmcreate_d"),
        PRICE_REDUCTION_FROM_DATE("frmlower"),
        PRICE_REDUCTION_FROM_NB_DAYS("frmlower_d"),
        NO_MLS("nmls"),
        IDS("ids"),
        INCLUDE_EXTRA_INFO("full"),
        INCLUDE_ADDRESS_COUNT("inc_ac"),
        MY_LISTINGS("my"),
        AGENT_BOARD_IDS("agbid"),
        STATUSES("sl"),
        OPEN_HOUSE("oh"),
        OPEN_HOUSE_DATE("oht"),
        OPEN_HOUSE_MB_DAYS("oh_d"),
        CITY("ct"),
        AREA("qua"),
        CITY_AREA("ct_qua"),
        STREET("st"),
        ZIP_CODE("zip"),
        ZIP_CODE_ENDS_WITH("rzip"),
        CATEGORY("cat"),
        PROPERTY_TYPE("tp"),
        CATEGORY_PROPERTY_TYPE("cat_tp"),
        BUILDING_TYPE("bt"),
        NUMBER_BEDROOMS_MIN("nbr"),
        NUMBER_BATHROOMS_MIN("nbb"),
        NUMBER_ROOMS_MIN("nba"),
        AREA_UM("laum"),
        LIVING_AREA_MIN("laf"),
        LIVING_AREA_MAX("lat"),
        YEAR_BUILT_MIN("ybf"),
        YEAR_BUILT_MAX("ybt"),
        LEVEL_FLOOR_MIN("lvf"),
        LEVEL_FLOOR_MAX("lvt"),
        LOT_AREA_UM("lndum"),
        LOT_AREA_MIN("lndf"),
        LOT_AREA_MAX("lndt"),
        RENTAL_SALE("sr"),
        ASKING_PRICE_MIN("apf"),
        ASKING_PRICE_MAX("apt"),
        FORECLOSURE_SHORT_SALE_PAYOFF("fc_sh"),
        POLYGON("poly"),
        RADIUS("radius"),
        VIEWPORT("vp"),
        CURRENT_POSITION("cur_pos"),
        EXTRA_CRITERIA("crit"),
        EMPLACEMENT_CRITERIA("emplCrit"),
        PLACE_CRITERIA("googlePlaceCrit"),
        LOOKUP("lookup"),
        SORT_FILTER("sortf"),
        INCLUDE_OFF_MARKET("inc_off"),
        INCLUDE_PICTURES("withPictures"),
        LISTING_OR_SELLING("listingOrSelling");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Subclasses supply the listener. The constructor calls getResponseListener once, so a null
     * response fails there with a NullPointerException.
     */
    public static abstract class Response {
        public abstract ResponseListener getResponseListener();
    }

    public GetListingsCommon(Context context, Map<String, Object> criteria, Response response) {
        super(context, REQUEST_KEY, criteria, null, null, response.getResponseListener());
        // Replaces the retry policy with a 30 second timeout while keeping Volley's default retry
        // count and backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, Object> getCriteria() {
        return super.getCriteria();
    }
}
