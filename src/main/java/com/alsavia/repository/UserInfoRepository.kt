/*
 * Refreshes the user info from the server and exposes the outcome as an observable Boolean.
 * refreshUserInfo queues a GetUserInfo request and posts true on success through
 * _userInfoRefreshed, which callers see read-only as userInfoRefreshed.
 */
package com.alsavia.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.getuserinfo.GetUserInfo
import com.alsavia.ui.common.SingleLiveEvent

class UserInfoRepository (private val context: Context) {

    private val _userInfoRefreshed = SingleLiveEvent<Boolean>()
    /**
     * Exposed as LiveData so that only this repository can post values.
     */
    val userInfoRefreshed : LiveData<Boolean> get() = _userInfoRefreshed

    fun refreshUserInfo() {
        NetworkRequestHelper.getInstance().addToRequestQueue(
            GetUserInfo(context, false, object : GetUserInfo.Response() {
                override fun onResponse(pRequest: GetRequest, pResultsNumber: Int) {
                    // postValue is used because the callback may run off the main thread, and
                    // LiveData delivers the value on the main thread.
                    _userInfoRefreshed.postValue(true)
                }

                // A failed refresh posts false to userInfoRefreshed.
                override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                    val error = FetchDataError(code, title, message)
                    _userInfoRefreshed.postValue(false)
                    return true
                }
            })
        )
    }

}
