/*
 * Declares how request code turns a Volley error into a message and restarts the application.
 */
package com.quanelor.remotedatasource_old.getrequests.wrapper

import android.content.res.Resources
import com.android.volley.VolleyError

interface ServiceUtilWrapper {

    fun getMessageForError(pError: VolleyError, pResources: Resources): String
    fun restartApplication()

}
