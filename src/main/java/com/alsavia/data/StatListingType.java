package com.alsavia.data;

import com.quanelor.core_old.DataUtil;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model for a statistics category: its name, its listing count and the IDs of its listings.
 */
public class StatListingType implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 201409231L;

    /**
     * Keys of values to parse from the APIs result
     */
    public enum ResponseKey {
        /**
         * Short keys in the category map: "n" is the name and "v" is the listing count.
         */
        CATEGORY_NAME("n"), CATEGORY_LISTING_COUNT("v");

        private final String key;

        private ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private String name;
    private Integer valeur;
    private List<String> listingIds;

    public String getName() {
        return name;
    }

    public Integer getValeur() {
        return valeur;
    }

    public List<String> getListingIds() {
        return listingIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    private void setValeur(Integer valeur) {
        this.valeur = valeur;
    }

    public void setListingIds(List<String> listingIds) {
        this.listingIds = listingIds;
    }

    /**
     * Constructeur avec paramètres
     *
     * @param fromHash   The hash containing the category data
     * @param listingIds The IDs of the listings in this category
     */
    @SuppressWarnings("unchecked")
    public StatListingType(Object fromHash, List<Object> listingIds) {
        Map<String, Object> statsCategoriesHash = (Map<String, Object>) fromHash;
        setName(RemoteServiceUtil.getKeyValueAsString(ResponseKey.CATEGORY_NAME.getKey(), statsCategoriesHash));
        // The count comes from the server and is not derived from listingIds, so it can differ
        // from listingIds.size().
        setValeur(RemoteServiceUtil.getKeyValueAsInteger(ResponseKey.CATEGORY_LISTING_COUNT.getKey(), statsCategoriesHash));

        List<String> lIds = new ArrayList<>();
        // A null listingIds gives an empty list, so after construction getListingIds() is never
        // null.
        if (listingIds != null) {
            for (Object id : listingIds) {
                // Adds one String per input element, keeping the input order.
                lIds.add(DataUtil.getValueOrEmpty(id));
            }
        }
        setListingIds(lIds);
    }
}
