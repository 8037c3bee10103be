package com.quanelor.datasource.remote.common.service.connectivity

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reads the device's network state from the system ConnectivityManager on each access.
 */
class Connectivity(
    private val applicationContext: Context
) : ConnectivityInteractor {

    @Suppress("DEPRECATION")
    override val isConnected: Boolean
        get() = (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo
            ?.isConnected == true
}
