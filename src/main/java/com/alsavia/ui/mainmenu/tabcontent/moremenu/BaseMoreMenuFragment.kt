/*
 * Adds menu actions on top of the shared More/Settings base: a view-tour label with a fallback,
 * opening saved searches, and opening the sync-config settings screen only after a sync-config
 * network request succeeds. There is at most one such request at a time, tracked in a field. It is
 * cancelled when the fragment pauses or when a new request replaces it.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.content.Intent

import com.quanelor.data.LabelKey
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.data.SyncConfig
import com.alsavia.network.GetSyncConfig
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.SettingsActivity
import com.alsavia.ui.savedsearch.SavedSearchActivity

import org.koin.android.ext.android.get

abstract class BaseMoreMenuFragment : BaseMoreAndSettingsFragment() {

    private var getSyncConfigRequest: GetSyncConfig? = null

    override fun onPause() {
        super.onPause()
        // Together with the isCanceled check in the response, this stops SettingsActivity from
        // starting after the user has left this screen.
        cancelGetRequest(getSyncConfigRequest)
    }

    protected fun getViewTourLabel(): String {
        val getAppLabel: GetAppLabelInteractor = get()
        var viewTour = getAppLabel.execute(LabelKey.BUTTON_VIEW_TOUR).label
        // A blank label falls back to a local string formatted with the app name.
        if (viewTour.isBlank()) viewTour =
            getString(R.string.more_menu_item_view_tour, getString(R.string.app_name))
        return viewTour
    }

    protected fun openSyncConfig() {
        // Any earlier request is cancelled first, so quick repeated taps open SettingsActivity
        // only once.
        cancelGetRequest(getSyncConfigRequest)
        getSyncConfigRequest = GetSyncConfig(
            context,
            object : GetSyncConfig.Response() {
                // The SyncConfig payload is not used here. A response that was not cancelled is
                // enough to open the settings screen in sync-config mode.
                override fun onResponse(pRequest: GetRequest, pSyncConfig: SyncConfig) {
                    if (!pRequest.isCanceled) {
                        val intent = Intent(context, SettingsActivity::class.java)
                        intent.putExtra(
                            SettingsActivity.IntentKey.VIEWMODE.key,
                            SettingsActivity.ViewMode.SYNC_CONFIG
                        )
                        startActivity(intent)
                    }
                }
            }
        )
        NetworkRequestHelper.getInstance().addToRequestQueue(getSyncConfigRequest)
    }

    protected fun openSavedSearches() {
        val i = Intent(context, SavedSearchActivity::class.java)
        startActivity(i)
    }
}
