/*
 * Keeps feature-permission keys in a private SharedPreferences file, with one string set for each
 * permission source, and answers whether a permission's key appears in either set. update
 * overwrites the set for one source, isAllowed reads both sets and clean deletes both. The
 * type-based isAllowed turns the type into a key through the mapper and then does the same lookup.
 * All writes use apply(), so later reads in this process see the change at once while the disk
 * write happens in the background.
 */
package com.quanelor.localdatasource.user.featurepermission

import android.content.Context

import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.user.featurepermission.UserFeaturePermissionLocalDataSource
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper

class UserFeaturePermissionLocalDataSourceImpl(
    private val context: Context,
    private val userFeaturePermissionMapper: UserFeaturePermissionMapper,
) : UserFeaturePermissionLocalDataSource {
    /**
     * Preference keys for the two stored sets; getDataSourceKey maps each source to one of them.
     */
    companion object {
        private const val USER_FEATURE_PERMISSION_REF_VALUES_KEY = "USER_FEATURE_PERMISSION_REF_VALUES"
        private const val USER_FEATURE_PERMISSION_USER_INFO_KEY = "USER_FEATURE_PERMISSION_USER_INFO"
    }

    override fun isAllowed(userFeaturePermissionType: UserFeaturePermissionType): Boolean {
        // The mapper's key is wrapped in a UserFeaturePermission so both overloads compare stored
        // strings the same way.
        val key = userFeaturePermissionMapper.toKey(userFeaturePermissionType)
        return isAllowed(UserFeaturePermission(key))
    }

    /**
     * The result is true if either source grants the key, so the check order only affects which
     * read happens first.
     */
    override fun isAllowed(userFeaturePermission: UserFeaturePermission): Boolean {
        if (
            contains(
                dataSourceKey = USER_FEATURE_PERMISSION_REF_VALUES_KEY,
                userFeaturePermission = userFeaturePermission,
            )
        ) {
            return true
        }
        if (
            contains(
                dataSourceKey = USER_FEATURE_PERMISSION_USER_INFO_KEY,
                userFeaturePermission = userFeaturePermission,
            )
        ) {
            return true
        }
        return false
    }

    override fun update(
        userFeaturePermissionSource: UserFeaturePermissionSource,
        userFeaturePermissions: List<UserFeaturePermission>,
    ) {
        val sharedPreferences =
            context.getSharedPreferences("appUserFeaturePermission", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            // The whole set for this source is replaced rather than merged, and duplicate keys
            // collapse. For example, keys [a, a, b] store {a, b}, and an empty list stores an
            // empty set.
            val stringSet = userFeaturePermissions.map { it.key }.toSet()
            putStringSet(getDataSourceKey(userFeaturePermissionSource), stringSet)
            apply()
        }
    }

    private fun contains(
        dataSourceKey: String,
        userFeaturePermission: UserFeaturePermission,
    ): Boolean {
        val sharedPreferences =
            context.getSharedPreferences("appUserFeaturePermission", Context.MODE_PRIVATE)
        // A source that was never written falls back to the empty default, so the check gives
        // false.
        val stringSet = sharedPreferences.getStringSet(dataSourceKey, emptySet())
        return stringSet?.contains(userFeaturePermission.key) ?: false
    }

    override fun clean() {
        val sharedPreferences =
            context.getSharedPreferences("appUserFeaturePermission", Context.MODE_PRIVATE)
        // Only the two sets are removed, and afterwards every isAllowed check returns false until
        // update runs again.
        with(sharedPreferences.edit()) {
            remove(USER_FEATURE_PERMISSION_REF_VALUES_KEY)
            remove(USER_FEATURE_PERMISSION_USER_INFO_KEY)
            apply()
        }
    }

    private fun getDataSourceKey(userFeaturePermissionSource: UserFeaturePermissionSource): String {
        // There is no else branch, so every source needs its own entry here.
        return when (userFeaturePermissionSource) {
            UserFeaturePermissionSource.REF_VALUES -> USER_FEATURE_PERMISSION_REF_VALUES_KEY
            UserFeaturePermissionSource.USER_INFO -> USER_FEATURE_PERMISSION_USER_INFO_KEY
        }
    }
}
