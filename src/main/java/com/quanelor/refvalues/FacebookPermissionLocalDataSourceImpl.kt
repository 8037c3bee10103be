/*
 * Keeps Facebook permission names in the private "facebookPermissions" preferences as one
 * pipe-joined string. save writes the joined list, or hands an empty list to clear, which removes
 * the key. When the key is missing, get falls back to DEFAULT_PERMISSIONS, so after clear it
 * returns the six built-in permissions rather than nothing.
 */
package com.quanelor.refvalues

import android.content.Context
import androidx.core.content.edit
import com.quanelor.interactor_old.datasource.local.refvalues.FacebookPermissionLocalDataSource

class FacebookPermissionLocalDataSourceImpl(
    private val context: Context
) : FacebookPermissionLocalDataSource {

    companion object {
        private const val FACEBOOK_PERMISSIONS_KEY = "FACEBOOK_PERMISSIONS"
        private const val SEPARATOR = "|"
        private const val DEFAULT_PERMISSIONS =
            "pages_manage_ads|pages_manage_metadata|pages_read_engagement|pages_read_user_content|pages_manage_posts|pages_manage_engagement"
    }

    override fun save(permissions: List<String>) {
        // Removing the key instead of storing "" keeps get from splitting an empty string into
        // [""]. get returns the defaults instead.
        if (permissions.isEmpty()) {
            clear()
            return
        }
        val prefs = context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
        prefs.edit {
            putString(FACEBOOK_PERMISSIONS_KEY, permissions.joinToString(separator = SEPARATOR))
        }
    }

    override fun get(): List<String> {
        return context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
            .getString(FACEBOOK_PERMISSIONS_KEY, DEFAULT_PERMISSIONS)
            ?.split(SEPARATOR)?.map { it }?.toList() ?: listOf()
    }

    override fun clear() {
        val prefs = context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
        prefs.edit {
            remove(FACEBOOK_PERMISSIONS_KEY)
        }
    }
}
