/*
 * Holds the notification configuration list for a settings screen and applies single configuration
 * updates. The list is loaded synchronously when the view model is built. updateConfig runs the
 * update in viewModelScope; on success it reloads the whole list and fires configUpdated, and on
 * failure it forwards the throwable to the inherited exception stream.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.pushconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.interactor.notification.config.GetNotificationConfigsInteractor
import com.quanelor.interactor.notification.config.UpdateNotificationConfigInteractor
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent

import kotlinx.coroutines.launch

class PushConfigViewModel(
    private val getNotificationConfigsInteractor: GetNotificationConfigsInteractor,
    private val updateNotificationConfigInteractor: UpdateNotificationConfigInteractor
): BaseViewModelZ() {
    /**
     * Filled by a direct, non-suspending call during construction, before any observer attaches.
     */
    private val _notificationConfigs = MutableLiveData<List<NotificationConfig>>(getNotificationConfigsInteractor.execute())
    val notificationConfigs: LiveData<List<NotificationConfig>> get() = _notificationConfigs

    private val _configUpdated = SingleLiveEvent(false)
    val configUpdated: LiveData<Boolean> get() = _configUpdated

    fun updateConfig(config: NotificationConfig) {
        viewModelScope.launch {
            val updateResponse = updateNotificationConfigInteractor.execute(config)
            // A response that is neither Success nor Failure leaves every stream untouched.
            if (updateResponse is Response.Success) {
                handleSuccessfulUpdate()
            } else if (updateResponse is Response.Failure) {
                _exception.postValue(updateResponse.throwable)
            }
        }
    }

    private fun handleSuccessfulUpdate() {
        // The list is re-read after the update rather than patched with the single config, and
        // postValue lets both values be set from the coroutine.
        val currentConfigs = getNotificationConfigsInteractor.execute()
        _notificationConfigs.postValue(currentConfigs)
        _configUpdated.postValue(true)
    }

}
