/*
 * Pairs an auto-post type with its active flag and subject. It writes them to JSON using a type
 * key that the caller supplies, since the object holds only the enum. equals and hashCode use the
 * same three fields. Only the flag can be changed: the type is final and the subject has no
 * setter.
 */
package com.alsavia.data;

import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.facebook.AutoPostType;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto-post setting of one {@link AutoPostType}: whether it is active and the post subject. Two
 * configs are equal when type, flag and subject are equal.
 */
public class FacebookAutoPostConfig implements Serializable {
    private static final long serialVersionUID = 201811025L;

    /**
     * Final, because it is the key under which FacebookConfig stores this setting.
     */
    private final AutoPostType autoPostType;
    private boolean isActive;
    private String subject;

    public enum DataKey {
        TYPE("type"),
        IS_ACTIVE("active"),
        SUBJECT("subject");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public FacebookAutoPostConfig(AutoPostType autoPostType, boolean isActive, String subject) {
        this.autoPostType = autoPostType;
        this.isActive = isActive;
        this.subject = subject;
    }

    /**
     * @param typeKey the remote key of the type, written back under {@link DataKey#TYPE}
     */
    public JSONObject toJSON(String typeKey) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DataKey.TYPE.getKey(), typeKey);
        // The flag is written as its BinaryValue key, not as a JSON boolean.
        json.put(DataKey.IS_ACTIVE.getKey(), BinaryValue.fromBoolean(isActive).getKey());
        json.put(DataKey.SUBJECT.getKey(), subject);
        return json;
    }

    public AutoPostType getAutoPostType() {
        return autoPostType;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FacebookAutoPostConfig that = (FacebookAutoPostConfig) o;
        // Enum types compare by reference; the subject may be null, hence Objects.equals.
        return isActive == that.isActive && autoPostType == that.autoPostType && Objects.equals(subject, that.subject);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal configs give equal hashes.
        return Objects.hash(autoPostType, isActive, subject);
    }
}
