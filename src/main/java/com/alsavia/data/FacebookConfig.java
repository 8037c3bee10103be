/*
 * Holds the main account, pages, per-type auto-post settings and brand-and-share flag, built from
 * a remote map and written back by toJSON under the same keys. The map constructor hands each
 * account to FacebookAccountConfig and builds each auto-post entry as a FacebookAutoPostConfig. It
 * uses AutoPostTypeFacebookConfigRemoteEntityMapper to turn the remote type key into an
 * AutoPostType, and toJSON uses it to turn the type back. Auto-post settings live in a map keyed
 * by type, so each type has at most one setting. getAutoPostConfigByType creates a missing setting
 * on demand, and that setting then appears in the toJSON output as well.
 */
package com.alsavia.data;

import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeFacebookConfigRemoteEntityMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent's Facebook config from getFacebookConfig: the main account, its pages, the auto-post
 * setting of each type and the brand-and-share flag. The main account and the page list are never
 * null.
 */
public class FacebookConfig implements Serializable {
    private static final long serialVersionUID = 201811026L;

    /**
     * Placeholder main account with the main flag set, replaced only when the map carries a main
     * entry.
     */
    private FacebookAccountConfig mainAccountConfig = new FacebookAccountConfig(null, null, false, null, true, null);
    /**
     * Pages keep their remote order; entries that are not maps are skipped when reading.
     */
    private List<FacebookAccountConfig> pagesAccountConfig = new ArrayList<>();
    /**
     * HashMap: toJSON writes the settings in hash order, not in the order they were read.
     */
    private final Map<AutoPostType, FacebookAutoPostConfig> autoPostConfigs = new HashMap<>();
    /**
     * Read with false as the fallback, and written back as a BinaryValue key.
     */
    private boolean isBrandAndShareActive;

    public enum DataKey {
        MAIN_ACCOUNT("main"),
        PAGES("pages"),
        AUTO_POST("autoPost"),
        BRAND_AND_SHARE("brandAndShare");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Notification levels keyed by the strings "0" to "2".
     */
    public enum NotificationType {
        NO_NOTIFICATION("0"),
        SILENT_NOTIFICATION("1"),
        PUSH_NOTIFICATION("2");

        private final String key;

        NotificationType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Empty config: placeholder main account, no pages, no auto-post settings, and brand-and-share
     * off.
     */
    public FacebookConfig() {
    }

    /**
     * A null content gives an empty config. Otherwise content must be a Map<String, Object>.
     * Auto-post entries of an unknown type are skipped.
     */
    @SuppressWarnings("unchecked")
    public FacebookConfig(Object content) {
        // instanceof also rejects null, so a null or non-map content leaves the empty config.
        if (content instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) content;
            Map<String, Object> mainAccount = RemoteServiceUtil.getKeyValueAsMap(DataKey.MAIN_ACCOUNT.getKey(), map);
            if (mainAccount != null) {
                mainAccountConfig = new FacebookAccountConfig(mainAccount, true);
            }
            List<?> pages = RemoteServiceUtil.getKeyValueAsList(DataKey.PAGES.getKey(), map, false);
            if (pages != null) {
                for (Object page : pages) {
                    if (page instanceof Map) {
                        pagesAccountConfig.add(new FacebookAccountConfig(page, false));
                    }
                }
            }
            List<?> autoPosts = RemoteServiceUtil.getKeyValueAsList(DataKey.AUTO_POST.getKey(), map, false);
            if (autoPosts != null) {
                AutoPostTypeFacebookConfigRemoteEntityMapper mapper = new AutoPostTypeFacebookConfigRemoteEntityMapper();
                for (Object autoPost : autoPosts) {
                    if (autoPost instanceof Map) {
                        Map<String, Object> autoPostMap = (Map<String, Object>) autoPost;
                        // A missing type key is passed to the mapper as "" rather than null.
                        String typeKey = RemoteServiceUtil.getKeyValueAsString(FacebookAutoPostConfig.DataKey.TYPE.getKey(), autoPostMap, "");
                        AutoPostType autoPostType = mapper.toEntity(typeKey);
                        // A key the mapper cannot match gives null and the entry is dropped; a
                        // duplicate type overwrites the earlier entry.
                        if (autoPostType != null) {
                            autoPostConfigs.put(autoPostType, new FacebookAutoPostConfig(autoPostType,
                                    RemoteServiceUtil.getKeyValueAsBoolean(FacebookAutoPostConfig.DataKey.IS_ACTIVE.getKey(), autoPostMap, false),
                                    RemoteServiceUtil.getKeyValueAsString(FacebookAutoPostConfig.DataKey.SUBJECT.getKey(), autoPostMap, "")));
                        }
                    }
                }
            }
            isBrandAndShareActive = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.BRAND_AND_SHARE.getKey(), map, false);
        }
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // mainAccountConfig is only ever assigned a new object, so it cannot be null here.
        json.put(DataKey.MAIN_ACCOUNT.getKey(), mainAccountConfig.toJSON());
        JSONArray pages = new JSONArray();
        for (FacebookAccountConfig page : pagesAccountConfig) {
            pages.put(page.toJSON());
        }
        json.put(DataKey.PAGES.getKey(), pages);
        JSONArray autoPosts = new JSONArray();
        AutoPostTypeFacebookConfigRemoteEntityMapper mapper = new AutoPostTypeFacebookConfigRemoteEntityMapper();
        // Includes defaults created by getAutoPostConfigByType, so merely reading a type adds it
        // to the output.
        for (FacebookAutoPostConfig autoPostConfig : autoPostConfigs.values()) {
            autoPosts.put(autoPostConfig.toJSON(mapper.toKey(autoPostConfig.getAutoPostType())));
        }
        json.put(DataKey.AUTO_POST.getKey(), autoPosts);
        json.put(DataKey.BRAND_AND_SHARE.getKey(), BinaryValue.fromBoolean(isBrandAndShareActive).getKey());
        return json;
    }

    public FacebookAccountConfig getMainAccountConfig() {
        return mainAccountConfig;
    }

    public List<FacebookAccountConfig> getPagesAccountConfig() {
        // Returns the live list, so changes made by the caller show up in toJSON.
        return pagesAccountConfig;
    }

    /**
     * A type with no stored setting gets an inactive one with an empty subject, kept in the config.
     */
    public FacebookAutoPostConfig getAutoPostConfigByType(AutoPostType autoPostType) {
        FacebookAutoPostConfig autoPostConfig = autoPostConfigs.get(autoPostType);
        if (autoPostConfig == null) {
            autoPostConfig = new FacebookAutoPostConfig(autoPostType, false, "");
            // Stored so that later setIsActive calls on the returned object stay in the config.
            autoPostConfigs.put(autoPostType, autoPostConfig);
        }
        return autoPostConfig;
    }

    public void setAutoPostConfigByType(FacebookAutoPostConfig autoPostConfig) {
        // Replaces any setting of the same type; a null argument throws on getAutoPostType.
        autoPostConfigs.put(autoPostConfig.getAutoPostType(), autoPostConfig);
    }

    public boolean getIsBrandAndShareActive() {
        return isBrandAndShareActive;
    }

    public void setIsBrandAndShareActive(boolean isBrandAndShareActive) {
        this.isBrandAndShareActive = isBrandAndShareActive;
    }
}
