/*
 * Holds the search criteria for comparables and builds them in three ways: from explicit values,
 * from a remote key-value map, or as regional defaults through getDefault. The map constructor
 * first seeds the miles defaults through the five-argument constructor. It then overwrites each
 * value only when its DataKey key yields one. Setters change the criteria in place, except the
 * distance unit, which is fixed once the object is built.
 */
package com.alsavia.data;

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.listing.listingstatus.ListingStatusGroupTypeRemoteEntityMapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Criteria used to find a listing's comparables: status group, price range, search radius and
 * whether the bedrooms count must match. The price range and the radius take one of the values of
 * {@link #PRICE_RANGE_IN_PERCENT_LIST} and {@link #RADIUS_LIST}.
 */
public class ComparableConfig implements Serializable {
    /**
     * Fixed stream version; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 201811028L;

    /**
     * Unmodifiable view: calling add or set on it throws UnsupportedOperationException.
     */
    public static final List<Integer> PRICE_RANGE_IN_PERCENT_LIST = Collections.unmodifiableList(Arrays.asList(5, 10, 15, 20, 25, 30));
    /**
     * Radius choices from 0.25 to 10, held in an unmodifiable list like the price choices.
     */
    public static final List<Float> RADIUS_LIST = Collections.unmodifiableList(Arrays.asList(0.25f, 0.5f, 1f, 2f, 3f, 5f, 10f));

    /**
     * Unit codes stored in distanceUnit: getDefault picks km for Canada, and the map constructor
     * seeds mi.
     */
    private static final String DISTANCE_UNIT_KM = "km";
    private static final String DISTANCE_UNIT_MILES = "mi";

    private ListingStatusGroupType listingStatusGroupType;
    /**
     * Whole percent, e.g. 10 for ±10 %; it is divided by 100 only when handed to the service.
     */
    private int priceRangeInPercent;
    private float distance;
    /**
     * One of the unit codes, or whatever string the map gives; it has no setter.
     */
    private String distanceUnit;
    private boolean hasMatchingBedroomsCount;

    /**
     * Remote map keys read by the map constructor, one per criterion.
     */
    public enum DataKey {
        GENERIC_STATUS("status"),
        PRICE_RANGE_IN_PERCENT("priceRange"),
        DISTANCE("distance"),
        DISTANCE_UNIT("distanceUnit"),
        HAS_MATCHING_BEDROOMS_COUNT("bedrooms");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public ComparableConfig(ListingStatusGroupType listingStatusGroupType, int priceRangeInPercent, float distance,
                            String distanceUnit, boolean hasMatchingBedroomsCount) {
        this.listingStatusGroupType = listingStatusGroupType;
        this.priceRangeInPercent = priceRangeInPercent;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
        this.hasMatchingBedroomsCount = hasMatchingBedroomsCount;
    }

    /**
     * content must be a Map<String, Object>. Missing values take those of {@link #getDefault}
     * for miles.
     */
    @SuppressWarnings("unchecked")
    public ComparableConfig(Object content) {
        // Seeds every field with the same values as getDefault(false), so any key absent from the
        // map leaves its default in place.
        this(ListingStatusGroupType.SOLD, 10, 1f, DISTANCE_UNIT_MILES, true);
        // Unchecked cast: a content of another type throws ClassCastException here.
        Map<String, Object> map = (Map<String, Object>) content;
        String statusKey = RemoteServiceUtil.getKeyValueAsString(DataKey.GENERIC_STATUS.getKey(), map);
        // Only a present status replaces the SOLD default; the mapper turns the remote key into
        // the enum.
        if (statusKey != null) {
            listingStatusGroupType = new ListingStatusGroupTypeRemoteEntityMapper().toEntity(statusKey);
        }
        Integer priceRange = RemoteServiceUtil.getKeyValueAsInteger(DataKey.PRICE_RANGE_IN_PERCENT.getKey(), map);
        // The boxed Integer lets a missing value keep the seeded 10.
        if (priceRange != null) {
            priceRangeInPercent = priceRange;
        }
        // Checked through map.get first, so a missing or null distance keeps the seeded 1f instead
        // of taking whatever getKeyValueAsFloat returns for it.
        if (map.get(DataKey.DISTANCE.getKey()) != null) {
            distance = RemoteServiceUtil.getKeyValueAsFloat(DataKey.DISTANCE.getKey(), map);
        }
        // The current value is passed as the third argument, the fallback for an absent key, so a
        // missing key keeps mi and true.
        distanceUnit = RemoteServiceUtil.getKeyValueAsString(DataKey.DISTANCE_UNIT.getKey(), map, distanceUnit);
        hasMatchingBedroomsCount = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(), map, hasMatchingBedroomsCount);
    }

    /**
     * Sold listings, ±10 %, a radius of 1 (km in Canada, miles elsewhere), matching bedrooms.
     */
    public static ComparableConfig getDefault(boolean isCanada) {
        return new ComparableConfig(ListingStatusGroupType.SOLD, 10, 1f, isCanada ? DISTANCE_UNIT_KM : DISTANCE_UNIT_MILES, true);
    }

    public ListingStatusGroupType getListingStatusGroupType() {
        return listingStatusGroupType;
    }

    public void setListingStatusGroupType(ListingStatusGroupType listingStatusGroupType) {
        this.listingStatusGroupType = listingStatusGroupType;
    }

    public int getPriceRangeInPercent() {
        return priceRangeInPercent;
    }

    /**
     * The price range as the service takes it: a fraction, e.g. 10 % gives 0.1.
     */
    public float getPriceRangeInPercentForService() {
        // Float division: 15 gives 0.15, where integer division would give 0.
        return priceRangeInPercent / 100f;
    }

    public void setPriceRangeInPercent(int priceRangeInPercent) {
        this.priceRangeInPercent = priceRangeInPercent;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public boolean hasMatchingBedroomsCount() {
        return hasMatchingBedroomsCount;
    }

    public void setHasMatchingBedroomsCount(boolean hasMatchingBedroomsCount) {
        this.hasMatchingBedroomsCount = hasMatchingBedroomsCount;
    }
}
