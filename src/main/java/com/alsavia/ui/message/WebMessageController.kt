/*
 * Contract exposing an observable web message list and a refresh trigger.
 */
package com.alsavia.ui.message

import androidx.lifecycle.LiveData
import com.alsavia.data.WebMessage

interface WebMessageController {
    val messageList: LiveData<List<WebMessage>>

    fun refreshWebMessagesIfNeeded()
}
