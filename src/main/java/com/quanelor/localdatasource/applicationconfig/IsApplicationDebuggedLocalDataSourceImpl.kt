/*
 * Persists a single debug flag as a boolean in the shared "appStateZ" preferences file. update
 * writes the flag, isApplicationDebugged reads it, and clean removes the key.
 */
package com.quanelor.localdatasource.applicationconfig

import android.content.Context
import androidx.core.content.edit

import com.quanelor.datasource.local.applicationconfig.IsApplicationDebuggedLocalDataSource

/**
 * Android implementation for [IsApplicationDebuggedLocalDataSource] interface.
 */
class IsApplicationDebuggedLocalDataSourceImpl(private val context: Context) : IsApplicationDebuggedLocalDataSource {

    companion object {
        private const val IS_APPLICATION_DEBUGGED_NAME = "IS_APPLICATION_DEBUGGED_NAME"
    }


    override fun update(isDebugged: Boolean) {
        // The core-ktx edit block applies the change to disk asynchronously by default, while
        // reads in the same process see the new value immediately.
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            putBoolean(IS_APPLICATION_DEBUGGED_NAME, isDebugged)
        }
    }


    override fun isApplicationDebugged(): Boolean {
        val sharedPrefs = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // The false default means a flag that was never set and one removed by clean both read as
        // false.
        return sharedPrefs.getBoolean(IS_APPLICATION_DEBUGGED_NAME, false)
    }


    override fun clean() {
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            remove(IS_APPLICATION_DEBUGGED_NAME)
        }
    }
}
