/*
 * Converts between the remote sync-config payload, which has one nullable Boolean per config kind,
 * and the domain SyncConfigs list of type/value entries. Reading drops every kind whose flag is
 * absent. Writing starts from a default SyncConfigRemoteEntity and copies each entry's value into
 * the matching field, so kinds missing from the list keep the entity's defaults.
 */
package com.quanelor.datasource.remote.syncconfig.mapper

import com.quanelor.data.syncconfig.SyncConfig
import com.quanelor.data.syncconfig.SyncConfigType
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.datasource.remote.syncconfig.data.SyncConfigRemoteEntity

class SyncConfigRemoteEntityMapper {

    fun toSyncConfigs(remoteEntity: SyncConfigRemoteEntity) =
        SyncConfigs(
            listOfNotNull(
                toSyncConfig(SyncConfigType.CONTACTS, remoteEntity.contacts),
                toSyncConfig(SyncConfigType.FAVORITES, remoteEntity.favorites),
                toSyncConfig(SyncConfigType.SAVED_SEARCHES, remoteEntity.savedSearches),
                toSyncConfig(SyncConfigType.CARTS, remoteEntity.carts),
                toSyncConfig(SyncConfigType.BRANDING, remoteEntity.branding)
            )
        )

    private fun toSyncConfig(
        type: SyncConfigType,
        value: Boolean?
    ): SyncConfig? {

        // A null flag means the payload carried nothing for this kind, so returning null lets
        // listOfNotNull drop it instead of inventing a value.
        return if (value != null){
            SyncConfig(type, value)
        } else {
            null
        }
    }


    fun toRemoteEntity(config: SyncConfigs): SyncConfigRemoteEntity {
        var remote = SyncConfigRemoteEntity()
        config.entries.forEach {
            // A duplicated type is resolved by order: each copy replaces the earlier value, so the
            // last entry wins.
            remote = when (it.type) {
                SyncConfigType.CONTACTS -> remote.copy(contacts = it.value)
                SyncConfigType.FAVORITES -> remote.copy(favorites = it.value)
                SyncConfigType.SAVED_SEARCHES -> remote.copy(savedSearches = it.value)
                SyncConfigType.CARTS -> remote.copy(carts = it.value)
                SyncConfigType.BRANDING -> remote.copy(branding = it.value)
            }
        }
        return remote
    }

}
