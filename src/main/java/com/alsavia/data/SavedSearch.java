/*
 * Represents a saved search that either starts local and unlocked (no-arg constructor) or is built
 * from a remote map as a locked cloud search. The remote constructor reads each field by its
 * DataKey, then sets the criteria. setCriteria wraps a lone extra-criteria map in a list. After
 * that, the constructor normalizes the city/area and category/property-type pairs inside the
 * criteria. toServiceObject writes the non-empty fields back under the same keys. The class is
 * Serializable, so all its fields travel with Java serialization.
 */
package com.alsavia.data;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavedSearch implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 201408151L;

    /**
     * The raw remote map, kept only by the remote constructor; null for searches created locally.
     */
    private Map<String, Object> values;
    /**
     * New searches default to LOCAL; the remote constructor switches to CLOUD.
     */
    private Type type = Type.LOCAL;
    private String id;
    private Long localId;
    /**
     * Only ever set from the remote map, through the private setter.
     */
    private Boolean toDelete;
    private boolean searchLocked;
    private String description;
    private Integer contactId;
    private Date lastModified;
    private Map<String, Object> criteria;
    public SavedSearch() {
        setSearchLocked(false);
    }

    /**
     * searchObj must be a Map<String, Object>. The criteria are set before the pair normalization
     * so that getCriteria returns the parsed map, which is then changed in place.
     */
    public SavedSearch(Object searchObj) {
        values = (Map<String, Object>) searchObj;
        setType(Type.CLOUD);

        //we lock all saved search that are in the cloud.
        setSearchLocked(true);

        setId(RemoteServiceUtil.getKeyValueAsString(DataKey.ID.getKey(), values));
        setLocalId(RemoteServiceUtil.getKeyValueAsLong(DataKey.LOCAL_ID.getKey(), values));
        setToDelete(RemoteServiceUtil.getKeyValueAsBoolean(DataKey.TO_DELETE.getKey(), values));
        setDescription(RemoteServiceUtil.getKeyValueAsString(DataKey.DESCRIPTION.getKey(), values));
        setContactId(RemoteServiceUtil.getKeyValueAsInteger(DataKey.CONTACT_ID.getKey(), values));
        setLastModified(RemoteServiceUtil.getKeyValueAsDateTime(DataKey.DATE_LAST_MODIFIED.getKey(), values));
        setCriteria(RemoteServiceUtil.getKeyValueAsMap(DataKey.SEARCH_CRITERIA.getKey(), values));

        //pair City - Area values
        RemoteServiceUtil.normalizePairedValues(getCriteria(), RequestKey.CITY_AREA.getKey(), RequestKey.CITY.getKey(), RequestKey.AREA.getKey());
        //pair category - property type values
        RemoteServiceUtil.normalizePairedValues(getCriteria(), RequestKey.CATEGORY_PROPERTY_TYPE.getKey(), RequestKey.CATEGORY.getKey(), RequestKey.PROPERTY_TYPE.getKey());
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public Map<String, Object> getCriteria() {
        return criteria;
    }

    /**
     * The extra-criteria wrapping writes into the given map itself, so the caller's map changes
     * too. Example: {extra: {k:v}} becomes {extra: [{k:v}]}. A value that is already a list, or a
     * missing key, is left as it is.
     */
    public void setCriteria(Map<String, Object> criteria) {
        this.criteria = criteria;

        // Wrap a single Extra Criteria map in a list
        if (criteria != null) {
            Object extraCriteria = criteria.get(RequestKey.EXTRA_CRITERIA.getKey());

            if (extraCriteria instanceof Map) {
                List<Map<String, Object>> extraCriteriaSearch = new ArrayList<>(1);
                extraCriteriaSearch.add((Map<String, Object>) extraCriteria);
                this.criteria.put(RequestKey.EXTRA_CRITERIA.getKey(), extraCriteriaSearch);
            }
        }
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Boolean getToDelete() {
        return toDelete;
    }

    @SuppressWarnings("SameParameterValue")
    private void setToDelete(Boolean toDelete) {
        this.toDelete = toDelete;
    }

    public boolean isSearchLocked() {
        return searchLocked;
    }

    public void setSearchLocked(boolean searchLocked) {
        this.searchLocked = searchLocked;
    }

    /**
     * Writes only fields that are set: null fields and an empty description are omitted, and
     * lastModified is formatted through RemoteServiceUtil.formatDateTime. Type, toDelete and
     * searchLocked are never written. Criteria are put by reference, not copied.
     */
    public Map<String, Object> toServiceObject() {
        HashMap<String, Object> result = new HashMap<>();
        if (id != null) result.put(DataKey.ID.getKey(), id);
        if (localId != null) result.put(DataKey.LOCAL_ID.getKey(), localId);
        if (description != null && description.length() > 0)
            result.put(DataKey.DESCRIPTION.getKey(), description);
        if (contactId != null) result.put(DataKey.CONTACT_ID.getKey(), contactId);
        if (lastModified != null)
            result.put(DataKey.DATE_LAST_MODIFIED.getKey(), RemoteServiceUtil.formatDateTime(lastModified));
        if (criteria != null) result.put(DataKey.SEARCH_CRITERIA.getKey(), criteria);
        return result;
    }

    /**
     * Key strings shared by the remote constructor and toServiceObject.
     */
    public enum DataKey {
        ID("id"),
        LOCAL_ID("tempId"),
        TO_DELETE("toDelete"),
        LOCKED("searchLocked"),
        DESCRIPTION("description"),
        CONTACT_ID("contactId"),
        DATE_LAST_MODIFIED("lastModified"),
        SEARCH_CRITERIA("search");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum Type {
        LOCAL,
        CLOUD
    }
}
