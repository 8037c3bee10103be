/*
 * Holds the sync configuration list for the screen as a read-only state flow, loaded through the
 * get interactor and saved through the update interactor. An edit replaces the matching entry in
 * the flow at once, then sends the whole list to be saved. If the save fails, the error goes to
 * the shared exception handler and the earlier list is put back.
 */
package com.quanelor.presentation.ui.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfig
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.syncconfig.GetSyncConfigsInteractor
import com.quanelor.interactor.syncconfig.UpdateSyncConfigsInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SyncConfigViewModel(
    private val getSyncConfigsInteractor: GetSyncConfigsInteractor,
    private val updateSyncConfigsInteractor: UpdateSyncConfigsInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Holds a default SyncConfigs until initialize succeeds, and a failed load keeps that default.
     */
    private val _syncConfigs = MutableStateFlow(SyncConfigs())
    val syncConfigs = _syncConfigs.asStateFlow()

    fun initialize() = viewModelScope.launch {
        _loading.emit(true)

        when (val result = getSyncConfigsInteractor.execute()) {
            is Response.Success -> {
                _syncConfigs.emit(result.value)
            }
            is Response.Failure -> {
                sendException(result.throwable)
            }
        }

        _loading.emit(false)
    }

    fun updateSyncConfig(newConfig: SyncConfig) = viewModelScope.launch {
        _loading.emit(true)

        // Taken before the optimistic change so that a failed save can restore exactly this list.
        val originConfigs = _syncConfigs.value
        val updatedConfigs = updateInternalConfigs(newConfig)

        when (val result = updateSyncConfigsInteractor.execute(updatedConfigs)) {
            is Response.Success -> {
                // Do nothing
            }
            is Response.Failure -> {
                sendException(result.throwable)
                // Roll back to the configs shown before the update
                _syncConfigs.emit(originConfigs)
            }
        }

        _loading.emit(false)
    }

    private suspend fun updateInternalConfigs(newConfig: SyncConfig): SyncConfigs {
        val configs = _syncConfigs.value.entries
            .map {
                // Every entry with the same type is swapped, so entries of types A and B plus a
                // new B give A and the new B. If no type matches, the list is saved unchanged.
                if (it.type == newConfig.type) {
                    newConfig
                } else {
                    it
                }
            }

        val newConfigs = SyncConfigs(entries = configs)
        // Emitted before the save so the screen shows the edit without waiting for the result.
        _syncConfigs.emit(newConfigs)

        return newConfigs
    }
}
