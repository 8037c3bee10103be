/*
 * Models one market statistic, typically parsed from a map returned by a remote API. The map
 * constructor keeps the raw map, maps its "type" string to a Type through a case-insensitive key
 * lookup, and reads a BigDecimal value and an integer listing id. Each Type carries its API key, a
 * string resource used as its label and whether its value is a currency amount. Instances built
 * from a Type alone carry no value, listing id or map.
 */
package com.alsavia.data;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.alsavia.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Model for the data of each {@link Type type} of statistics.
 */
public class Stat implements Serializable {
    private static final long serialVersionUID = 201408131L;

    /**
     * Types of statistics
     */
    public enum Type {
        /**
         * The four price types are the only ones flagged as currency; the listing and
         * days-on-market types are not.
         */
        MINIMUM_PRICE("minP", R.string.stats_min_price, true),
        AVERAGE_PRICE("avgP", R.string.stats_avg_price, true),
        MEDIAN_PRICE("medP", R.string.stats_med_price, true),
        MAXIMUM_PRICE("maxP", R.string.stats_max_price, true),
        NEWEST_LISTING("newest", R.string.stats_newest_listing, false),
        OLDEST_LISTING("oldest", R.string.stats_oldest_listing, false),
        AVERAGE_DAYS_ON_MARKET("avgDOM", R.string.stats_avg_days_on_market, false);

        private final String key;
        /**
         * An Android string resource id from R.string, not display text.
         */
        private final int label;
        private final boolean isCurrency;

        private Type(String key, int label, boolean isCurrency) {
            this.key = key;
            this.label = label;
            this.isCurrency = isCurrency;
        }

        public String getKey() {
            return key;
        }


        public int getLabel() {
            return label;
        }

        public boolean isCurrency() {
            return isCurrency;
        }

        /**
         * A linear, case-insensitive scan, so "AVGP" resolves to AVERAGE_PRICE. A null or unknown
         * key returns null, because equalsIgnoreCase(null) is false for every constant.
         */
        public static Type valueOfKey(String key) {
            for (Type aType : Type.values()) {
                if (aType.getKey().equalsIgnoreCase(key)) {
                    return aType;
                }
            }
            return null;
        }
    }

    /**
     * Keys of values to parse from the APIs result
     */
    public enum ResponseKey {
        /**
         * The constructor reads only TYPE, VALUE and LISTING_ID from the map.
         */
        TYPE("type"), VALUE("value"), VALUES("values"), LISTING_ID("listingId"), LISTING_MLS("listingMLS"), LISTING_IDS("listingIds");

        private final String key;

        private ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private Type type;
    private Integer listingId;
    private BigDecimal valeur;
    /**
     * The same map object that was passed to the map constructor, not a copy; it is null for
     * instances made with Stat(Type).
     */
    private Map<String, Object> values;

    public Type getType() {
        return type;
    }

    public BigDecimal getValeur() {
        return valeur;
    }

    public Integer getListingId() {
        return listingId;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    /**
     * An unrecognised string leaves type null rather than throwing, so callers must handle a null
     * getType.
     */
    public void setType(String typeStr) {
        this.type = Type.valueOfKey(typeStr);
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Private, so the value can only be set through a constructor.
     */
    private void setValeur(BigDecimal valeur) {
        this.valeur = valeur;
    }

    public void setListingId(Integer listingId) {
        this.listingId = listingId;
    }

    /**
     * Unserialization from a map
     *
     * @param fromHash the hash containing stats data
     */
    @SuppressWarnings("unchecked")
    public Stat(Object fromHash) {
        // Unchecked cast: a non-Map argument throws ClassCastException. The map is stored first
        // because the following reads take it from the field.
        this.values = (Map<String, Object>) fromHash;
        setType(RemoteServiceUtil.getKeyValueAsString(ResponseKey.TYPE.getKey(), values));
        setValeur(RemoteServiceUtil.getKeyValueAsBigDecimal(ResponseKey.VALUE.getKey(), values));
        setListingId(RemoteServiceUtil.getKeyValueAsInteger(ResponseKey.LISTING_ID.getKey(), values));
    }

    /**
     * Constructor must have an associated type
     */
    public Stat(Type type) {
        // The value and the listing id both stay null until setListingId is called; the value
        // cannot be set afterwards.
        this(type, null, null);
    }

    /**
     * Constructeur avec paramètres
     *
     * @param type  le type de statistique
     * @param valeur la valeur de la statistique
     * @param listingId     The listing ID this stat refers to
     */
    private Stat(Type type, BigDecimal valeur, Integer listingId) {
        this.type = type;
        this.valeur = valeur;
        this.listingId = listingId;
    }
}
