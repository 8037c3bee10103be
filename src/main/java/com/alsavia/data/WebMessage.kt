/*
 * A serializable message record whose content and sync date can be refreshed from a newer copy.
 */
package com.alsavia.data

import java.io.Serializable
import java.util.Date

class WebMessage(var id: Long = -1, var content: String = "", var lastSyncDate: Date? = null, var lastViewedDate: Date? = null,
    var doNotShowAgain: Boolean = false) : Serializable {
    /**
     * Fixed at construction, so later changes to id leave it stale.
     */
    val stringId = id.toString()

    fun updateLocalWebMessage(newWebMessage: WebMessage) {
        this.content = newWebMessage.content
        this.lastSyncDate = newWebMessage.lastSyncDate
    }
}
