/*
 * Stores feature permissions in a Settings store named user_feature_permission_db, with one entry
 * per UserFeaturePermissionSource, keyed by the source's name and holding a JSON array of
 * permission keys. Both update overloads end in the one that encodes keys; the type overload first
 * maps each type to a permission. isAllowed by type maps the type the same way, and a permission
 * then counts as allowed when its key appears under any source. getKeys reads back one source's
 * array, treating a missing entry as empty.
 */
package com.quanelor.datasource.local.user.permission

import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data.user.permission.UserFeaturePermissions
import com.quanelor.datasource.common.mapper.UserFeaturePermissionMapper
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class UserFeaturePermissionLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : UserFeaturePermissionLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "user_feature_permission_db"
    }

    override fun update(
        source: UserFeaturePermissionSource,
        permissions: UserFeaturePermissions,
    ) {
        // Each call overwrites the whole list for this source and leaves the other sources'
        // entries as they are; for example, permissions with keys a and b are stored as ["a","b"].
        settingsFactory.create(DATA_SOURCE_NAME).putString(
            source.name,
            Json.encodeToString(ListSerializer(String.serializer()), permissions.values.map { it.key }),
        )
    }

    override fun update(
        source: UserFeaturePermissionSource,
        types: List<UserFeaturePermissionType>,
    ) {
        val mapper = UserFeaturePermissionMapper()
        // Delegates to the other update, so both overloads store the data in the same format.
        update(source, UserFeaturePermissions(types.map { mapper.toUserFeaturePermission(it) }))
    }

    override fun isAllowed(type: UserFeaturePermissionType): Boolean =
        isAllowed(UserFeaturePermissionMapper().toUserFeaturePermission(type))

    /**
     * Reads and decodes every source's list on each check, and returns false when no source lists
     * the key.
     */
    override fun isAllowed(permission: UserFeaturePermission): Boolean =
        UserFeaturePermissionSource.values().any { source -> getKeys(source).contains(permission.key) }

    /**
     * Removes the lists of all sources at once.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    private fun getKeys(source: UserFeaturePermissionSource): List<String> {
        // A missing key yields the empty default, and blank text is treated as no permissions
        // instead of being passed to the decoder; any other text that is not a JSON string array
        // makes decoding throw.
        val keysString = settingsFactory.create(DATA_SOURCE_NAME).getString(source.name, "")
        return if (keysString.isBlank()) {
            emptyList()
        } else {
            Json.decodeFromString(ListSerializer(String.serializer()), keysString)
        }
    }
}
