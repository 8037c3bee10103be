/*
 * Keeps the launcher icon badge in step with the app's badge counts by summing the count of every
 * supported badge and pushing that total through ShortcutBadger. It can also clear the badge.
 * Dependencies are pulled from Koin on each call, so Koin must be started before either method
 * runs.
 */
package com.alsavia.ui.utils

import android.content.Context
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import kotlin.jvm.JvmStatic
import me.leolin.shortcutbadger.ShortcutBadger
import org.koin.java.KoinJavaComponent

@Suppress("unused")
object BadgeUtil {

    @JvmStatic
    fun updateAppBadgeCount() {
        // The sum is computed before the context is resolved, so a failing interactor stops the
        // update before the launcher is touched.
        val totalBadgeCount = getTotalBadgeCount()
        val context: Context by KoinJavaComponent.inject(Context::class.java)
        ShortcutBadger.applyCount(context, totalBadgeCount)
    }

    @JvmStatic
    fun removeAppBadgeCount() {
        val context: Context by KoinJavaComponent.inject(Context::class.java)
        ShortcutBadger.removeCount(context)
    }

    private fun getTotalBadgeCount(): Int {
        val getSupportedBadgesInteractor: GetSupportedBadgesInteractor by KoinJavaComponent.inject(
            GetSupportedBadgesInteractor::class.java
        )
        val getBadgeInteractor: GetBadgeInteractor by KoinJavaComponent.inject(GetBadgeInteractor::class.java)
        // Fetches the badges for the supported set only and adds their counts, so an empty list
        // gives a total of 0.
        return getBadgeInteractor.execute(getSupportedBadgesInteractor.execute())
            .sumOf { it.count }
    }
}
