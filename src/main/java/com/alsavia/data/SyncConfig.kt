/*
 * Holds four on/off flags for which user data gets synchronised. It can be built from defaults,
 * from named arguments, or from a loosely typed map. toJSON writes the flags back out. DataKey
 * supplies the key names for both reading and writing, so the map and JSON use the same keys.
 */
package com.alsavia.data

import com.quanelor.data.BinaryValue
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import org.json.JSONException
import org.json.JSONObject

class SyncConfig(
    var syncContacts: Boolean = false,
    var syncFavorites: Boolean = false,
    var syncSavedSearches: Boolean = false,
    var syncCarts: Boolean = false
) {

    enum class DataKey(val key: String) {
        SYNC_CONTACTS("contacts"),
        SYNC_FAVORITES("favorites"),
        SYNC_SAVED_SEARCHES("savedSearches"),
        SYNC_CARTS("carts")
    }

    /**
     * Null content leaves every flag false. Any non-null value that is not a Map throws
     * ClassCastException at the cast. Each lookup passes false as its third argument.
     */
    constructor(content: Any?) : this() {
        if (content != null){
            val map = (content as Map<*, *>)
            syncContacts = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_CONTACTS.key, map, false)
            syncFavorites = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_FAVORITES.key, map, false)
            syncSavedSearches =RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_SAVED_SEARCHES.key, map, false)
            syncCarts = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_CARTS.key, map, false)
        }
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        // Each flag is written as a BinaryValue key rather than a raw JSON boolean.
        return JSONObject().apply {
            put(DataKey.SYNC_CONTACTS.key, BinaryValue.fromBoolean(syncContacts).key)
            put(DataKey.SYNC_FAVORITES.key, BinaryValue.fromBoolean(syncFavorites).key)
            put(DataKey.SYNC_SAVED_SEARCHES.key, BinaryValue.fromBoolean(syncSavedSearches).key)
            put(DataKey.SYNC_CARTS.key, BinaryValue.fromBoolean(syncCarts).key)
        }
    }

}
