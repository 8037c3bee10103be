/*
 * Exposes the web message list held by WebMessageController as LiveData and forwards refresh
 * requests to it, with no state of its own.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu

import androidx.lifecycle.LiveData
import com.quanelor.presentation.common.BaseViewModel
import com.alsavia.data.WebMessage
import com.alsavia.ui.message.WebMessageController

class WebMessageViewModel(private val webMessageController: WebMessageController) : BaseViewModel() {

    val webMessageList: LiveData<List<WebMessage>> = webMessageController.messageList

    fun refreshWebMessage() {
        webMessageController.refreshWebMessagesIfNeeded()
    }
}
