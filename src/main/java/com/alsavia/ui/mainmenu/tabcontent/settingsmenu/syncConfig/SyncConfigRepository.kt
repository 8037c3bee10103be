/*
 * Holds the current sync settings in LiveData, loads them from SettingsHelper and sends
 * single-field changes to the server. updateSyncConfig reads the LiveData's current value, so the
 * value posted by fetchSyncConfig must have arrived first. A failed request is delivered once
 * through the error event, and the settings are stored locally only after the server accepts them.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.syncConfig

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.SyncConfig
import com.alsavia.network.SetSyncConfig
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.SingleLiveEvent

class SyncConfigRepository(private val context: Context) {

    private var syncConfigLiveData = MutableLiveData<SyncConfig>()
    private var errorLiveEvent = SingleLiveEvent<FetchDataError>()

    val syncConfig: LiveData<SyncConfig>
        get() = syncConfigLiveData

    val fetchDataError: SingleLiveEvent<FetchDataError>
        get() = errorLiveEvent

    fun fetchSyncConfig() {
        syncConfigLiveData.postValue(SettingsHelper.getSyncConfig())
    }

    fun updateSyncConfig(configKey: String, isActive: Boolean) {
        // Because postValue is applied later, a call made right after fetchSyncConfig can still
        // find null and drop the update without notice. Assigning value requires the main thread.
        syncConfigLiveData.value?.let { syncConfig ->
            when (SyncConfigKey.fromKey(configKey)) {
                SyncConfigKey.CONTACTS -> syncConfig.syncContacts = isActive
                SyncConfigKey.FAVORITES -> syncConfig.syncFavorites = isActive
                SyncConfigKey.SAVED_SEARCHES -> syncConfig.syncSavedSearches = isActive
                SyncConfigKey.CARTS -> syncConfig.syncCarts = isActive
                else -> {}
            }
            // The same object is changed in place and then set again so that observers are
            // notified.
            syncConfigLiveData.value = syncConfig
            sendSaveConfigRequest(syncConfig)
        }
    }

    private fun sendSaveConfigRequest(syncConfigToSave: SyncConfig) {
        NetworkRequestHelper.getInstance().addToRequestQueue(SetSyncConfig(context, syncConfigToSave, object : SetSyncConfig.Response() {
            override fun onResponseWithError(pRequest: GetRequest, pCode: Int, pTitle: String, pMessage: String): Boolean {
                errorLiveEvent.postValue(FetchDataError(pCode, pTitle, pMessage))
                return false
            }

            // On an error the in-memory value keeps the change even though local storage does not.
            override fun onResponse(pRequest: GetRequest) {
                SettingsHelper.saveSyncConfig(syncConfigToSave)
            }
        }))
    }

}
