package com.alsavia.ui.externalSSO

import androidx.lifecycle.lifecycleScope
import com.quanelor.data.common.Response
import com.quanelor.interactor.user.guest.ConvertGuestToSocialLoginGuestInteractor
import com.alsavia.ui.common.BaseAppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Base activity used by sso activitys
 */
open class BaseSingleSingOnActivity : BaseAppCompatActivity() {

    /**
     * The constant's toString() is the extras key that openedFromSettings reads.
     */
    enum class IntentKey {
        FROM_SETTINGS,
        FAVORITE_OPERATION,
        FAVORITE_STATUS;

        /** The extras key: the constant's name, as toString() gives it. */
        val key = name
    }


    /**
     * Convert guest to social login guest
     *
     * @param socialAuthToken token for the social login user
     * @param prospectsAuthToken guest user token
     * @param profileId guest user profile id
     * @param onResponse will receive the response
     */
    protected fun convertToSocialLoginGuest(
        socialAuthToken: String,
        prospectsAuthToken: String,
        profileId: String,
        onResponse: (Response<Unit>) -> Unit,
    ): Job {
        // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed and
        // onResponse is then never called.
        return lifecycleScope.launch {
            val interactor: ConvertGuestToSocialLoginGuestInteractor by inject()
            // onResponse runs on the main thread, so it may touch views.
            onResponse.invoke(interactor.execute(socialAuthToken, prospectsAuthToken, profileId))
        }
    }

    /** Check if activity open from settings */
    protected fun openedFromSettings() = intent.extras?.getBoolean(IntentKey.FROM_SETTINGS.toString(), false) ?: false
}
