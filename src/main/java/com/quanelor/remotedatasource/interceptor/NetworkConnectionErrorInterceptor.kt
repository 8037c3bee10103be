/*
 * Before each request the connectivity state is checked; with a connection the request goes on,
 * without one a NoConnectivityException is logged to crash reporting and thrown. API 23 and later
 * use NetworkCapabilities of the active network, older platforms the NetworkInfo type. In both
 * paths only Wi-Fi, cellular and Ethernet count as connected.
 */
package com.quanelor.remotedatasource.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.exception.general.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request up front when no network connection is available
 */
internal class NetworkConnectionErrorInterceptor(
    private val context: Context,
    private val crashReportingService: CrashReportingService
) : BaseInterceptor(), Interceptor {


    @Throws(NoConnectivityException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (isInternetAvailable(context)) {
            // An identical copy of the request is built and passed on.
            val request = chain.request().newBuilder().build()
            return chain.proceed(request)
        } else {
            // The body is parsed only on failure, to name the operation in the exception and log.
            val requestString = requestBodyToString(chain.request().body)
            val requestKey = getRequestKey(requestString)
            val exception = NoConnectivityException(requestKey)

            // Duration is logged as 0 because nothing was sent.
            crashReportingService.logGeneralNetworkError(
                    operationName = requestKey,
                    requestParameters = requestString,
                    requestDuration = 0,
                    throwable = exception
            )
            throw exception

        }
    }

    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork and getNetworkCapabilities exist only from API 23, hence the split.
        return if (Build.VERSION.SDK_INT >= 23) {
            isInternetAvailable(connectivityManager)
        } else {
            isInternetAvailableForOlderPlatform(connectivityManager)
        }
    }

    private fun isInternetAvailable(connectivityManager: ConnectivityManager): Boolean {
        // No active network, or no capabilities for it, means offline.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Any other transport, such as Bluetooth alone, returns false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    @Suppress("DEPRECATION")
    private fun isInternetAvailableForOlderPlatform(connectivityManager: ConnectivityManager): Boolean {
        val netInfo = connectivityManager.activeNetworkInfo ?: return false

        // Other network types return false, as in the newer check.
        return when (netInfo.type) {
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_ETHERNET -> true
            else -> false
        }
    }
}
