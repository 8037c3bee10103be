package com.quanelor.mobile.presentation.ui.exception.dialog

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.quanelor.interactor.menus.navigation.CanOpenUrlInteractor

class CanOpenUrlInteractorImpl(private val context: Context) : CanOpenUrlInteractor {
    override fun execute(urlString: String): Boolean {
        return when {
            isWebUrl(urlString) -> true
            isFacebookUrl(urlString) -> canOpenFacebookUrl()
            else -> false
        }
    }

    private fun isFacebookUrl(url: String) = url.lowercase().startsWith("fb://")

    private fun isWebUrl(url: String): Boolean {
        return url.lowercase().startsWith("http://") || (url.lowercase().startsWith("https://"))
    }

    // The Facebook app handles fb:// links only when it is installed
    private fun canOpenFacebookUrl(): Boolean {
        // Only the thrown exception matters here, because the returned PackageInfo is discarded.
        return try {
            getPackageInfoCompat("com.facebook.katana", PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Suppress("SameParameterValue")
    private fun getPackageInfoCompat(
        packageName: String,
        flags: Int = 0
    ): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13 added the PackageInfoFlags overload, so the int flags are widened to Long.
        context.packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(packageName, flags)
    }
}
