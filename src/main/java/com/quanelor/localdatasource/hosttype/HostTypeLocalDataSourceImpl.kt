/*
 * Persists the chosen HostType as its enum name in the private "appStateZ" preferences file. get
 * reads it back and falls back to PROD when nothing is stored, and update writes it
 * asynchronously.
 */
package com.quanelor.localdatasource.hosttype

import android.content.Context
import com.quanelor.data.common.HostType
import com.quanelor.datasource.local.hosttype.HostTypeLocalDataSource

class HostTypeLocalDataSourceImpl(private val context: Context) : HostTypeLocalDataSource {

    override fun get(): HostType {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val isHostTypeStr = sharedPref.getString(IS_PROD_KEY, HostType.PROD.name)

        // valueOf throws IllegalArgumentException if the stored name matches no HostType constant.
        return HostType.valueOf(isHostTypeStr ?: HostType.PROD.name)
    }

    override fun update(hostType: HostType) {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(IS_PROD_KEY, hostType.name)
            apply()
        }
    }

    companion object {
        private const val IS_PROD_KEY = "IS_PROD"
    }
}
