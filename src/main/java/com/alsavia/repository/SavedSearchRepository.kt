/*
 * Reads and deletes saved searches, either in the local database or on the server. Local
 * operations go straight to the DatabaseHelper singleton and return synchronously. Remote ones
 * build GetSavedSearches or SetSavedSearches requests, put them on the shared NetworkRequestHelper
 * queue and report through the caller's lambdas.
 */
package com.alsavia.repository

import android.content.Context
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.SavedSearch
import com.alsavia.database.DatabaseHelper
import com.alsavia.network.GetSavedSearches
import com.alsavia.network.SetSavedSearches

class SavedSearchRepository(private val context: Context) {

    private val mLocalDatabase = DatabaseHelper.getInstance()

    fun getLocalSaveSearch(): List<SavedSearch> {
        // A null result from the database is turned into an empty list, so callers never see null.
        val localSaveSearch = mLocalDatabase.allSavedSearches
        return localSaveSearch ?: emptyList()
    }

    fun deleteLocalSearch(selectedSavedSearch: List<SavedSearch>) {
        // Deletes one row per search by its local id, and an empty list deletes nothing.
        for (savedSearch in selectedSavedSearch) {
            mLocalDatabase.deleteSavedSearch(savedSearch.getLocalId())
        }
    }

    fun getAgentSaveSearch(pSuccessCallback: (List<SavedSearch>) -> Unit, pErrorCallBack: () -> Unit  ) {
        val agentSaveSearchRequest = GetSavedSearches(context, null, object : GetSavedSearches.Response() {
            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                // The error details are dropped, so the caller only learns that the fetch failed.
                pErrorCallBack()
                return false
            }

            override fun onResponse(request: GetRequest, savedSearches: List<SavedSearch>) {
                pSuccessCallback(savedSearches)

            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(agentSaveSearchRequest)

    }

    fun deleteAgentSavedSearch(saveSearchToDelete: List<SavedSearch>,pSuccessCallback: (List<String>) -> Unit, pFailedCallBack: () -> Unit ) {
        // The searches are passed as the fourth argument, after two null lists, together with
        // true.
        val setSavedSearchRequest = SetSavedSearches(context, null,null, saveSearchToDelete,true, object : SetSavedSearches.Response() {
            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                pFailedCallBack()
                return false
            }

            override fun onResponse(request: GetRequest, added: List<SavedSearch>, updated: List<SavedSearch>, deletedIds: List<String>) {
              // Only the ids the server reports as deleted are passed on, not the searches that
              // were sent.
              pSuccessCallback(deletedIds)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(setSavedSearchRequest)

    }

    fun getMatrixSaveSearch(pSuccessCallback: (List<SavedSearch>) -> Unit, pErrorCallBack: () -> Unit  ) {
        // This is the same request as in getAgentSaveSearch, except for the trailing true
        // argument.
        val matrixSaveSearchRequest = GetSavedSearches(context, null, object : GetSavedSearches.Response() {
            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                pErrorCallBack()
                return false
            }

            override fun onResponse(request: GetRequest, savedSearches: List<SavedSearch>) {
                pSuccessCallback(savedSearches)
            }
        }, true)

        NetworkRequestHelper.getInstance().addToRequestQueue(matrixSaveSearchRequest)

    }
}
