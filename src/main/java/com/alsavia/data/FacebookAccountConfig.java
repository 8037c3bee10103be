/*
 * Holds one account's name, uid, token, picture and auto-post flag, read from a remote map and
 * written back by toJSON. The main-account flag is not part of the map. The caller passes it to
 * the map constructor, and toJSON does not write it. mergeAccount copies the auto-post flag from a
 * stored config onto a freshly read one. The likes count is neither read by the map constructor
 * nor written by toJSON; only its setter fills it.
 */
package com.alsavia.data;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Facebook account of the agent's config: the personal (main) account or one of its pages.
 */
public class FacebookAccountConfig implements Serializable {
    private static final long serialVersionUID = 201811024L;

    private String name;
    private String UID;
    private boolean autoPost;
    private String accessToken;
    private boolean mainAccount;
    private String pictureUrl;
    private int likesQty;

    public enum DataKey {
        NAME("name"),
        UID("uid"),
        AUTO_POST("autoPost"),
        ACCESS_TOKEN("token"),
        PICTURE_URL("pic");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Empty account: every string is null, both flags are false and the likes count is 0.
     */
    public FacebookAccountConfig() {
    }

    /**
     * The likes count is not a parameter and starts at 0.
     */
    public FacebookAccountConfig(String name, String UID, boolean autoPost, String accessToken, boolean mainAccount, String pictureUrl) {
        this.name = name;
        this.UID = UID;
        this.autoPost = autoPost;
        this.accessToken = accessToken;
        this.mainAccount = mainAccount;
        this.pictureUrl = pictureUrl;
    }

    /**
     * content must be a Map<String, Object>; any other type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public FacebookAccountConfig(Object content, boolean mainAccount) {
        Map<String, Object> map = (Map<String, Object>) content;
        this.name = RemoteServiceUtil.getKeyValueAsString(DataKey.NAME.getKey(), map);
        this.UID = RemoteServiceUtil.getKeyValueAsString(DataKey.UID.getKey(), map);
        // An absent auto-post value reads as false.
        this.autoPost = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.AUTO_POST.getKey(), map, false);
        this.accessToken = RemoteServiceUtil.getKeyValueAsString(DataKey.ACCESS_TOKEN.getKey(), map);
        this.pictureUrl = RemoteServiceUtil.getKeyValueAsString(DataKey.PICTURE_URL.getKey(), map);
        // Not read from the map; FacebookConfig passes true for the main account and false for
        // pages.
        this.mainAccount = mainAccount;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DataKey.NAME.getKey(), name);
        json.put(DataKey.UID.getKey(), UID);
        // The flag goes out as a BinaryValue key, not as a JSON boolean.
        json.put(DataKey.AUTO_POST.getKey(), BinaryValue.fromBoolean(autoPost).getKey());
        json.put(DataKey.ACCESS_TOKEN.getKey(), accessToken);
        json.put(DataKey.PICTURE_URL.getKey(), pictureUrl);
        return json;
    }

    /**
     * Keeps the settings stored for this account (auto-post), taken from the stored config of the
     * same account.
     */
    public void mergeAccount(FacebookAccountConfig storedConfig) {
        // A null stored config keeps the current flag; only autoPost is copied, and the other
        // values stay as read.
        if (storedConfig != null) {
            this.autoPost = storedConfig.getAutoPost();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public boolean getAutoPost() {
        return autoPost;
    }

    public void setAutoPost(boolean autoPost) {
        this.autoPost = autoPost;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean getMainAccount() {
        return mainAccount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getLikesQty() {
        return likesQty;
    }

    public void setLikesQty(int likesQty) {
        this.likesQty = likesQty;
    }
}
