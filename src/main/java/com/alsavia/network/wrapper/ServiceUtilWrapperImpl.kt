/*
 * Gives the request layer two app services: a user-facing message for a Volley error from
 * ServiceUtil, and an application restart through a RestartApplicationInteractor resolved from
 * Koin on each call.
 */
package com.alsavia.network.wrapper

import android.content.res.Resources
import com.android.volley.VolleyError
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.remotedatasource_old.getrequests.wrapper.ServiceUtilWrapper
import com.alsavia.ui.utils.ServiceUtil
import org.koin.java.KoinJavaComponent.inject

class ServiceUtilWrapperImpl : ServiceUtilWrapper {
    override fun getMessageForError(error: VolleyError, resources: Resources): String {
        return ServiceUtil.getMessageForError(error, resources)
    }

    override fun restartApplication() {
        inject<RestartApplicationInteractor>(RestartApplicationInteractor::class.java).value.execute()
    }
}
