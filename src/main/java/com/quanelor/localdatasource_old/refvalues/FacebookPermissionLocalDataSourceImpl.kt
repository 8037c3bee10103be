/*
 * Stores permission strings as one "|"-joined preference entry and falls back to a built-in
 * default string when none is stored. Because save with an empty list calls clear, the next get
 * returns the defaults rather than an empty list.
 */
package com.quanelor.localdatasource_old.refvalues

import android.content.Context
import com.quanelor.interactor_old.datasource.local.refvalues.FacebookPermissionLocalDataSource

class FacebookPermissionLocalDataSourceImpl(
    private val context: Context
): FacebookPermissionLocalDataSource {
    
    companion object {
        private const val SEPARATOR                   = "|"
        private const val FACEBOOK_PERMISSIONS_KEY    = "FACEBOOK_PERMISSIONS"
        /**
         * Returned by get when no entry exists, in the same "|" format that save writes.
         */
        private const val DEFAULT_PERMISSIONS                 = "pages_manage_ads|pages_manage_metadata|pages_read_engagement|pages_read_user_content|pages_manage_posts|pages_manage_engagement"
    }
    
    /**
     * ["a", "b"] is stored as "a|b". A string containing "|" would read back as extra entries.
     */
    override fun save(permissions: List<String>) {
        if (permissions.isEmpty())
            clear() 
        else {
            val sharedPref = context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
            
            with (sharedPref.edit()) {
                putString(FACEBOOK_PERMISSIONS_KEY, permissions.joinToString(SEPARATOR))
                apply() 
            }
            
        }
    }
    
    /**
     * The split result is copied into a new MutableList, so callers can change it without touching
     * storage. With nothing stored, the default string splits into its separate names.
     */
    override fun get(): MutableList<String> {
        val sharedPref = context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
        
        return (sharedPref.getString(FACEBOOK_PERMISSIONS_KEY, DEFAULT_PERMISSIONS))
            ?.split(SEPARATOR)
            .let {
                val newList = mutableListOf<String>()
                
                it?.forEach { listElement ->
                    newList.add(listElement)
                }
                
                newList
            }
    }
    
    /**
     * Removes only the permissions key, so later reads fall back to DEFAULT_PERMISSIONS.
     */
    override fun clear() {
        val sharedPref = context.getSharedPreferences("facebookPermissions", Context.MODE_PRIVATE)
        
        with (sharedPref.edit()) {
            remove(FACEBOOK_PERMISSIONS_KEY)
            apply()
        }
    }
}
