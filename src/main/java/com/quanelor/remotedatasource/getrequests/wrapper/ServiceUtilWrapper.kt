/*
 * Declares two helpers: turning a Volley error into a message using app resources, and restarting
 * the application from an activity, optionally clearing data.
 */
package com.quanelor.remotedatasource.getrequests.wrapper

import android.app.Activity
import android.content.res.Resources
import com.android.volley.VolleyError

interface ServiceUtilWrapper {
    fun getMessageForError(pError: VolleyError, pResources: Resources): String
    fun restartApplication(pClearData: Boolean, pActivity: Activity)
}
