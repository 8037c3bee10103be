/*
 * Supplies the Google Cast framework with its configuration: a fixed receiver application ID, and
 * no additional session providers.
 */
package com.alsavia.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import java.util.ArrayList

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder().setReceiverApplicationId("CC1AD845").build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        // An empty list adds no session providers beyond the framework's own.
        return ArrayList()
    }
}
