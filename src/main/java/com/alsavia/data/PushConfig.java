/*
 * Reads push settings from a response map and holds them as mutable fields: two token strings and
 * six notification levels, one per category. The map constructor fills the tokens through
 * RemoteServiceUtil and each level through getLevel, which maps an integer to a NotificationLevel
 * or to null. Setters change single fields afterwards, and equals and hashCode compare all eight
 * fields, so two configs can be checked for a difference.
 */
package com.alsavia.data;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * The Volley model of getPushConfig/setPushConfig: the device tokens and one notification level per
 * category. A level left null is not sent.
 */
public class PushConfig implements Serializable {
    /**
     * Stream version for Java serialization; changing it makes previously written configs fail to
     * read.
     */
    private static final long serialVersionUID = 201811027L;

    private String deviceToken;
    private String previousDeviceToken;
    private NotificationLevel messagesNotificationLevel;
    private NotificationLevel leadsNotificationLevel;
    private NotificationLevel favoritesNotificationLevel;
    private NotificationLevel suggestedNotificationLevel;
    private NotificationLevel possibilitiesNotificationLevel;
    private NotificationLevel rejectedNotificationLevel;

    /**
     * Wire names of the response fields; several differ from the constant names, for example LEADS
     * reads leadsNew and REJECTED reads discarded.
     */
    public enum DataKey {
        DEVICE_TOKEN("deviceToken"),
        PREVIOUS_DEVICE_TOKEN("previousDeviceToken"),
        MESSAGES("msgs"),
        LEADS("leadsNew"),
        FAVORITES("favorites"),
        SUGGESTED("suggestions"),
        POSSIBILITIES("possibilities"),
        REJECTED("discarded");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * 2 push, 1 silent, 0 none.
     */
    public enum NotificationLevel {
        NO_NOTIFICATION(0),
        SILENT_NOTIFICATION(1),
        PUSH_NOTIFICATION(2);

        private final int key;

        NotificationLevel(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }

        /**
         * Null or unknown values give null.
         */
        public static NotificationLevel fromKey(String key) {
            // Compares the decimal text of each level's number with key, so "2" gives
            // PUSH_NOTIFICATION, while "02", " 2" or "3" give null.
            for (NotificationLevel level : values()) {
                if (String.valueOf(level.key).equals(key)) {
                    return level;
                }
            }
            return null;
        }
    }

    /**
     * Leaves every token and level null.
     */
    public PushConfig() {
    }

    /**
     * content must be a Map<String, Object>; any other type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public PushConfig(Object content) {
        // Any level field stays null whenever getLevel yields null for its key.
        Map<String, Object> map = (Map<String, Object>) content;
        deviceToken = RemoteServiceUtil.getKeyValueAsString(DataKey.DEVICE_TOKEN.getKey(), map);
        previousDeviceToken = RemoteServiceUtil.getKeyValueAsString(DataKey.PREVIOUS_DEVICE_TOKEN.getKey(), map);
        messagesNotificationLevel = getLevel(DataKey.MESSAGES, map);
        leadsNotificationLevel = getLevel(DataKey.LEADS, map);
        favoritesNotificationLevel = getLevel(DataKey.FAVORITES, map);
        suggestedNotificationLevel = getLevel(DataKey.SUGGESTED, map);
        possibilitiesNotificationLevel = getLevel(DataKey.POSSIBILITIES, map);
        rejectedNotificationLevel = getLevel(DataKey.REJECTED, map);
    }

    /**
     * Turns the integer read under dataKey back into text for fromKey: a stored 1 becomes "1" and
     * SILENT_NOTIFICATION, 7 becomes null, and a null integer returns null without calling
     * fromKey.
     */
    private static NotificationLevel getLevel(DataKey dataKey, Map<String, Object> map) {
        Integer value = RemoteServiceUtil.getKeyValueAsInteger(dataKey.getKey(), map);
        return value != null ? NotificationLevel.fromKey(String.valueOf(value)) : null;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getPreviousDeviceToken() {
        return previousDeviceToken;
    }

    public void setPreviousDeviceToken(String previousDeviceToken) {
        this.previousDeviceToken = previousDeviceToken;
    }

    public NotificationLevel getMessagesNotificationLevel() {
        return messagesNotificationLevel;
    }

    public void setMessagesNotificationLevel(NotificationLevel messagesNotificationLevel) {
        this.messagesNotificationLevel = messagesNotificationLevel;
    }

    public NotificationLevel getLeadsNotificationLevel() {
        return leadsNotificationLevel;
    }

    public void setLeadsNotificationLevel(NotificationLevel leadsNotificationLevel) {
        this.leadsNotificationLevel = leadsNotificationLevel;
    }

    public NotificationLevel getFavoritesNotificationLevel() {
        return favoritesNotificationLevel;
    }

    public void setFavoritesNotificationLevel(NotificationLevel favoritesNotificationLevel) {
        this.favoritesNotificationLevel = favoritesNotificationLevel;
    }

    public NotificationLevel getSuggestedNotificationLevel() {
        return suggestedNotificationLevel;
    }

    public void setSuggestedNotificationLevel(NotificationLevel suggestedNotificationLevel) {
        this.suggestedNotificationLevel = suggestedNotificationLevel;
    }

    public NotificationLevel getPossibilitiesNotificationLevel() {
        return possibilitiesNotificationLevel;
    }

    public void setPossibilitiesNotificationLevel(NotificationLevel possibilitiesNotificationLevel) {
        this.possibilitiesNotificationLevel = possibilitiesNotificationLevel;
    }

    public NotificationLevel getRejectedNotificationLevel() {
        return rejectedNotificationLevel;
    }

    public void setRejectedNotificationLevel(NotificationLevel rejectedNotificationLevel) {
        this.rejectedNotificationLevel = rejectedNotificationLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals a plain PushConfig.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PushConfig that = (PushConfig) o;
        // Levels are enum constants, so == compares them and two nulls count as equal; tokens use
        // Objects.equals for the same null handling.
        return Objects.equals(deviceToken, that.deviceToken)
                && Objects.equals(previousDeviceToken, that.previousDeviceToken)
                && messagesNotificationLevel == that.messagesNotificationLevel
                && leadsNotificationLevel == that.leadsNotificationLevel
                && favoritesNotificationLevel == that.favoritesNotificationLevel
                && suggestedNotificationLevel == that.suggestedNotificationLevel
                && possibilitiesNotificationLevel == that.possibilitiesNotificationLevel
                && rejectedNotificationLevel == that.rejectedNotificationLevel;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal configs give equal hashes; a
        // field added to one must be added to the other.
        return Objects.hash(deviceToken, previousDeviceToken, messagesNotificationLevel, leadsNotificationLevel,
                favoritesNotificationLevel, suggestedNotificationLevel, possibilitiesNotificationLevel, rejectedNotificationLevel);
    }
}
