/*
 * Restarts the app by starting LauncherActivity in a fresh task, then finishing the given context
 * when it is an Activity.
 */
package com.quanelor.mobile.presentation.kmm.interactor.application.utility.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.alsavia.ui.LauncherActivity

class RestartApplicationInteractorImpl(
    private val context: Context
) : RestartApplicationInteractor {

    override fun execute() {
        val i = Intent(context, LauncherActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the existing back stack, so the launcher is
        // left as the only activity. NEW_TASK also lets a non-Activity context start it.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(i)
        // An application or service context has no screen to finish, so only an Activity context
        // is closed.
        if (context is Activity) {
            context.finish()
        }
    }
}
