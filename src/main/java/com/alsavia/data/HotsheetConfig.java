/*
 * Parses a loosely typed remote configuration map into a city limit and a map from city id to area
 * ids, and turns that map back into a JSON array. The constructor reads values through
 * RemoteServiceUtil using the DataKey strings. toJSON writes the same city and area keys, so its
 * output has the shape the constructor reads. It writes only the city-area list and never the
 * limit. A caller can replace the map with setSelectedCitiesAreaMap before serializing.
 */
package com.alsavia.data;

import android.text.TextUtils;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotsheetConfig {
    /**
     * Stays 0 after the no-arg constructor; the parsing constructor replaces it with whatever is
     * stored under the limit key.
     */
    private int mCitiesLimitQty = 0;
    /**
     * Null after the no-arg constructor until a map is set; toJSON treats null as an empty array.
     */
    private Map<String, List<String>> mSelectedCitiesAreaMap;

    public HotsheetConfig() {

    }

    /**
     * config must be a Map<String, Object>, and each element of the city-area list must also be a
     * map; anything else fails the casts with ClassCastException.
     */
    public HotsheetConfig(Object config) {
        @SuppressWarnings("unchecked")
        Map<String, Object> tempConfig = (Map<String, Object>) config;

        mCitiesLimitQty = RemoteServiceUtil.getKeyValueAsInt(DataKey.CITIES_LIMIT_QTY.getKey(), tempConfig);

        mSelectedCitiesAreaMap = new HashMap<>();
        List<?> hotSheetCityAreaList = RemoteServiceUtil.getKeyValueAsList(DataKey.CITY_AREA_LIST.getKey(), tempConfig);
        if (hotSheetCityAreaList != null) {
            for (Object cityArea : hotSheetCityAreaList) {
                @SuppressWarnings("unchecked")
                Map<String, Object> cityAreaMap = (Map<String, Object>) cityArea;
                String cityId = RemoteServiceUtil.getKeyValueAsString(DataKey.CITY_AREA_LIST_CITY.getKey(), cityAreaMap);
                // Entries with a missing or empty city id are skipped entirely.
                if (!TextUtils.isEmpty(cityId)) {
                    List<?> areaList = RemoteServiceUtil.getKeyValueAsList(DataKey.CITY_AREA_LIST_AREAS.getKey(), cityAreaMap);
                    List<String> selectedAreas = new ArrayList<>();
                    if (areaList != null) {
                        for (Object areaId : areaList) {
                            // Area ids are kept as their toString form, so a numeric area 12 is
                            // stored as "12".
                            selectedAreas.add(areaId.toString());
                        }
                    }
                    // A city id that appears twice keeps only the areas of its last entry, because
                    // put overwrites.
                    mSelectedCitiesAreaMap.put(cityId, selectedAreas);// Even if no areas, present in the list
                }
            }
        }
    }

    public int getCitiesLimitQty() {
        return mCitiesLimitQty;
    }

    public Map<String, List<String>> getSelectedCitiesAreaMap() {
        return mSelectedCitiesAreaMap;
    }

    public void setSelectedCitiesAreaMap(Map<String, List<String>> citiesAreaMap) {
        this.mSelectedCitiesAreaMap = citiesAreaMap;
    }

    /**
     * The order of cities follows the map's key order. A city whose area list is null or empty is
     * written without the areas key, e.g. a city "5" with no areas becomes {"ct":"5"}.
     */
    public JSONArray toJSON() throws JSONException {
        JSONArray sheetsHotsheetCityAreaList = new JSONArray();

        if (mSelectedCitiesAreaMap != null) {
            for (String cityId : mSelectedCitiesAreaMap.keySet()) {
                JSONObject cityArea = new JSONObject();
                cityArea.put(DataKey.CITY_AREA_LIST_CITY.getKey(), cityId);

                if (mSelectedCitiesAreaMap.get(cityId) != null && mSelectedCitiesAreaMap.get(cityId).size() > 0) {
                    JSONArray areaList = new JSONArray();
                    for (String areaId : mSelectedCitiesAreaMap.get(cityId)) {
                        areaList.put(areaId);
                    }
                    cityArea.put(DataKey.CITY_AREA_LIST_AREAS.getKey(), areaList);
                }
                sheetsHotsheetCityAreaList.put(cityArea);
            }
        }

        return sheetsHotsheetCityAreaList;
    }

    /**
     * Field names shared by parsing and serialization; changing a key string changes both
     * directions.
     */
    public enum DataKey {
        CITIES_LIMIT_QTY("limit"),
        CITY_AREA_LIST("ct_qua"),
        CITY_AREA_LIST_CITY("ct"),
        CITY_AREA_LIST_AREAS("areas");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
