/*
 * Saves a single saved search either to the server or to the local database, as two separate calls
 * that the caller chooses between or combines. The remote path picks an add or an update request
 * based on the server id, queues it on NetworkRequestHelper and reports through success or error.
 * The local path picks create or update based on the local id.
 */
package com.alsavia.repository

import android.content.Context
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.SavedSearch
import com.alsavia.database.DatabaseHelper
import com.alsavia.network.SetSavedSearches

class SearchResultFragmentRepository(private val context: Context) {

    private val mLocalDatabase = DatabaseHelper.getInstance()

    fun setSaveSearchOnRemoteDataBase(savedSearch: SavedSearch, success: () -> Unit, error: () -> Unit) {
        val request = buildRequest(savedSearch, success, error)
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    private fun buildRequest(savedSearch: SavedSearch, success: () -> Unit, error: () -> Unit): SetSavedSearches {
        // A null or empty server id puts the search in the added list, and any other id puts it in
        // the updated list. For example, id "" adds the search and id "42" updates it.
        return if (savedSearch.id.isNullOrEmpty()) {
            SetSavedSearches(context, listOf(savedSearch), null, null, object : SetSavedSearches.Response() {
                override fun onResponse(pRequest: GetRequest?,
                                        pAdded: MutableList<SavedSearch>?,
                                        pUpdated: MutableList<SavedSearch>?,
                                        pDeletedIds: MutableList<String>?) {
                    // The lists in the response are ignored, and any successful response counts as
                    // success.
                    success()
                }

                override fun onResponseWithError(request: GetRequest?, code: Int, title: String?, message: String?): Boolean {
                    error()
                    return true
                }
            })

        } else {
            SetSavedSearches(context, null, listOf(savedSearch), null, object : SetSavedSearches.Response() {
                override fun onResponse(pRequest: GetRequest?,
                                        pAdded: MutableList<SavedSearch>?,
                                        pUpdated: MutableList<SavedSearch>?,
                                        pDeletedIds: MutableList<String>?) {

                    success()
                }

                override fun onResponseWithError(request: GetRequest?, code: Int, title: String?, message: String?): Boolean {
                    error()
                    return true
                }
            })

        }
    }

    fun setSaveSearchOnLocalDataBase(savedSearch: SavedSearch) {
        // Only localId decides here, so a search with a server id but no localId is still created
        // locally.
        if (savedSearch.localId == null) {
            mLocalDatabase.createSavedSearch(savedSearch)
        } else {
            mLocalDatabase.updateSavedSearch(savedSearch)
        }
    }



}
