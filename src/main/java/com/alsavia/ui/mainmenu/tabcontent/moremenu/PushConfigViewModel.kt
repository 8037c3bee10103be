/*
 * Clears the device's push token on the server by sending a PushConfig whose previous token is the
 * locally saved one and whose new token is empty. Once the server accepts it, the saved token is
 * wiped and a single-shot event tells observers. Errors post nothing, so observers only ever
 * receive true.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.content.Context

import androidx.lifecycle.LiveData

import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.PushConfig
import com.alsavia.network.UpdatePushConfig
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.SingleLiveEvent

class PushConfigViewModel(val context: Context) : BaseViewModelZ() {
    private val _pushConfigUpdated = SingleLiveEvent<Boolean>()
    val pushConfigUpdated: LiveData<Boolean> = _pushConfigUpdated

    fun clearFirebaseToken() {
        val pushConfig = PushConfig().apply {
            // The server needs the old token to know which registration to clear, so it is read
            // before anything is erased locally.
            previousDeviceToken = SettingsHelper.getPushNotifToken()
            deviceToken = ""
        }
        val updateRequest = UpdatePushConfig(context, pushConfig, object : UpdatePushConfig.Response() {
            override fun onResponse(request: GetRequest) {
                // The local token is cleared only after the server confirms, so a failed request
                // leaves the saved token intact for a retry.
                SettingsHelper.savePushNotifToken("")
                _pushConfigUpdated.postValue(true)
            }

            override fun onResponseWithError(gr: GetRequest, statusCode: Int, title: String, message: String): Boolean {
                return true
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(updateRequest)
    }
}
