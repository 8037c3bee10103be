/*
 * Enumerates the kinds of data that can be synced, and parses their string form, which is each
 * constant's own enum name.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.syncConfig

enum class SyncConfigKey {
    CONTACTS,
    FAVORITES,
    SAVED_SEARCHES,
    CARTS,
    UNDEFINED;

    internal val key: String
        get() = name

    companion object {
        /**
         * The match is exact and case-sensitive, so unknown or empty input returns UNDEFINED.
         */
        internal fun fromKey(pKey: String): SyncConfigKey {
            for (key in values()) {
                if (key.key == pKey) {
                    return key
                }
            }
            return UNDEFINED
        }
    }
}
