/*
 * Lists the five categories that a SyncConfig entry can refer to.
 */
package com.quanelor.data.syncconfig

enum class SyncConfigType {
    CONTACTS,
    FAVORITES,
    SAVED_SEARCHES,
    CARTS,
    BRANDING
}
