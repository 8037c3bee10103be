/*
 * Maps a string flag in private preferences to a HostType and removes that key on clear. When the
 * key was never written, it answers null rather than a default.
 */
package com.quanelor.datasource.local.migration.hosttype

import android.content.Context
import androidx.core.content.edit

import com.quanelor.data.common.HostType

class HostTypeLegacyLocalDataSourceImpl(
    private val context: Context
) : HostTypeLegacyLocalDataSource {

    /**
     * isProdStr falls back to the PROD name, but isHostTypeDefined reads the same key again with a
     * null default. A missing key therefore still yields null here.
     */
    override fun getHostType(): HostType? {
        val isProdStr = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(IS_PROD_KEY, HostType.PROD.name) ?: HostType.PROD.name

        return if (isHostTypeDefined()) {
            // Only the exact PRE_PROD name selects PRE_PROD. Any other stored text, such as PROD
            // or an unknown value, maps to PROD.
            if (isProdStr == HostType.PRE_PROD.name) {
                HostType.PRE_PROD
            } else {
                HostType.PROD
            }
        } else {
            null
        }
    }

    private fun isHostTypeDefined() =
        context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        ).getString(IS_PROD_KEY, null) != null

    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            remove(IS_PROD_KEY)
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appStateZ"
        private const val IS_PROD_KEY = "IS_PROD"
    }
}
