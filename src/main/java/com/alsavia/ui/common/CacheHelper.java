package com.alsavia.ui.common;

import com.alsavia.database.DatabaseHelper;
import com.quanelor.data.listing.listingcategory.ListingCategory;
import com.quanelor.data.listing.listingcategory.ListingType;
import com.quanelor.data_old.city.City;
import com.quanelor.data_old.city.CityKey;
import com.quanelor.data_old.city.area.Area;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionGroup;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cache of the reference values stored by {@link DatabaseHelper} (cities, areas, search
 * criteria, listing categories and types). Each kind is read from the database on first use and
 * kept until the cache is cleared.
 */
public class CacheHelper {

    private static CacheHelper sInstance;

    private Map<String, String> mCityLabels;
    private ArrayList<Area> mAreas;
    private Map<String, String> mAreaLabels;
    private final Map<String, ArrayList<Area>> mAreasByCity = new HashMap<>();
    private final Map<SearchCriterionGroup, List<SearchCriterion>> mSearchCriteria = new EnumMap<>(SearchCriterionGroup.class);
    private List<ListingCategory> mListingCategories;
    private ArrayList<ListingType> mListingTypes;

    public static synchronized void initInstance() {
        if (sInstance == null) {
            sInstance = new CacheHelper();
        }
    }

    public static synchronized CacheHelper getInstance() {
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    private CacheHelper() {
    }

    /**
     * The label of the city with this key, or null when no city has it.
     */
    public synchronized String getCityLabel(String cityKey) {
        if (cityKey == null) {
            return null;
        }
        if (mCityLabels == null) {
            mCityLabels = new LinkedHashMap<>();
            for (City city : DatabaseHelper.getInstance().getAllCities()) {
                mCityLabels.put(city.getKey().getValue(), city.getLabel());
            }
        }
        return mCityLabels.get(cityKey);
    }

    /**
     * The label of the area with this key, or null when no area has it.
     */
    public synchronized String getAreaLabel(String areaKey) {
        if (areaKey == null) {
            return null;
        }
        if (mAreaLabels == null) {
            mAreaLabels = new LinkedHashMap<>();
            for (Area area : getAreas()) {
                mAreaLabels.put(area.getKey().getValue(), area.getLabel());
            }
        }
        return mAreaLabels.get(areaKey);
    }

    public synchronized ArrayList<Area> getAreas() {
        if (mAreas == null) {
            mAreas = DatabaseHelper.getInstance().getAllAreas();
        }
        return mAreas;
    }

    /**
     * The areas of the city with this key; an empty list for a null key.
     */
    public synchronized ArrayList<Area> getAreasForCity(String cityKey) {
        if (cityKey == null) {
            return new ArrayList<>();
        }
        ArrayList<Area> areas = mAreasByCity.get(cityKey);
        if (areas == null) {
            areas = DatabaseHelper.getInstance().getAllAreasByCity(new CityKey(cityKey));
            mAreasByCity.put(cityKey, areas);
        }
        return areas;
    }

    public List<SearchCriterion> getMainSearchCriteria() {
        return getSearchCriteria(SearchCriterionGroup.SEARCH_MAIN_TOP_FIELD);
    }

    public List<SearchCriterion> getMainBottomSearchCriteria() {
        return getSearchCriteria(SearchCriterionGroup.SEARCH_MAIN_BOTTOM_FIELD);
    }

    public List<SearchCriterion> getAdvancedSearchCriteria() {
        return getSearchCriteria(SearchCriterionGroup.SEARCH_ADVANCED_FIELD);
    }

    private synchronized List<SearchCriterion> getSearchCriteria(SearchCriterionGroup group) {
        List<SearchCriterion> criteria = mSearchCriteria.get(group);
        if (criteria == null) {
            criteria = DatabaseHelper.getInstance().getSearchCriteria(group);
            mSearchCriteria.put(group, criteria);
        }
        return criteria;
    }

    public synchronized List<ListingCategory> getListingCategories() {
        if (mListingCategories == null) {
            mListingCategories = DatabaseHelper.getInstance().getAllListingCategories();
        }
        return mListingCategories;
    }

    public synchronized ArrayList<ListingType> getListingTypes() {
        if (mListingTypes == null) {
            mListingTypes = DatabaseHelper.getInstance().getAllListingTypes();
        }
        return mListingTypes;
    }

    /**
     * Drops the cached reference values; the next read goes to the database again.
     */
    public synchronized void clearRefValues() {
        mCityLabels = null;
        mAreas = null;
        mAreaLabels = null;
        mAreasByCity.clear();
        mSearchCriteria.clear();
        mListingCategories = null;
        mListingTypes = null;
    }

    /**
     * Drops everything the cache holds.
     */
    public synchronized void clearCache() {
        clearRefValues();
    }
}
