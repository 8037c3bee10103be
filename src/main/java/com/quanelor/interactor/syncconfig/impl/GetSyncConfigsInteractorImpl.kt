/*
 * Fetches sync configs from the remote data source and trims them to the types the user's feature
 * permissions allow. execute passes failures through unchanged and sends a successful value to
 * filterAllowedConfig. filterAllowedConfig asks getConfigWhenAllowed about each of the five types
 * in a fixed order. That method checks the type's permission through isConfigTypeAllowed and picks
 * the matching remote entry.
 */
package com.quanelor.interactor.syncconfig.impl

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfig
import com.quanelor.data.syncconfig.SyncConfigType
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.datasource.remote.syncconfig.SyncConfigRemoteDataSource
import com.quanelor.interactor.syncconfig.GetSyncConfigsInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class GetSyncConfigsInteractorImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val syncConfigRemoteDataSource: SyncConfigRemoteDataSource
) : GetSyncConfigsInteractor {

    override suspend fun execute(): Response<SyncConfigs> {
        // Only a success is filtered; a failure is returned as the same object, so no permission
        // checks run when the fetch fails.
        return when (val response = syncConfigRemoteDataSource.get()) {
            is Response.Success -> Response.Success(filterAllowedConfig(response.value))
            is Response.Failure -> response
        }
    }

    private fun filterAllowedConfig(allSyncConfigs: SyncConfigs): SyncConfigs {
        // The output keeps this list's order, not the remote order.
        val allowedSyncConfigs = listOf(
            getConfigWhenAllowed(SyncConfigType.CONTACTS, allSyncConfigs),
            getConfigWhenAllowed(SyncConfigType.FAVORITES, allSyncConfigs),
            getConfigWhenAllowed(SyncConfigType.SAVED_SEARCHES, allSyncConfigs),
            getConfigWhenAllowed(SyncConfigType.CARTS, allSyncConfigs),
            getConfigWhenAllowed(SyncConfigType.BRANDING, allSyncConfigs)
        )
        // filterNotNull drops the disallowed types; if none is allowed, the result wraps an empty
        // list.
        return SyncConfigs(allowedSyncConfigs.filterNotNull())
    }

    // Allowed types missing from the remote entries get a disabled config
    private fun getConfigWhenAllowed(type: SyncConfigType, allSyncConfigs: SyncConfigs): SyncConfig? {
        val isAllowed = isConfigTypeAllowed(type)
        return if (isAllowed) {
            // find keeps only the first remote entry of a type, so any later entries with the same
            // type are dropped.
            allSyncConfigs.entries.find { it.type == type } ?: SyncConfig(type, false)
        } else {
            null
        }
    }

    private fun isConfigTypeAllowed(configType: SyncConfigType): Boolean {
        // This when has no else, so a new SyncConfigType constant stops compilation here until it
        // gets a permission; the list in filterAllowedConfig has no such check and needs the new
        // type added by hand.
        return when (configType) {
            SyncConfigType.CONTACTS ->
                isUserFeatureAllowedInteractor.execute(
                    UserFeaturePermissionType.IS_EXTERNAL_CONTACTS
                )
            SyncConfigType.FAVORITES ->
                isUserFeatureAllowedInteractor.execute(
                    UserFeaturePermissionType.IS_EXTERNAL_FAVORITES
                )
            SyncConfigType.SAVED_SEARCHES ->
                isUserFeatureAllowedInteractor.execute(
                    UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES
                )
            SyncConfigType.CARTS ->
                isUserFeatureAllowedInteractor.execute(
                    UserFeaturePermissionType.IS_EXTERNAL_CARTS
                )
            SyncConfigType.BRANDING ->
                isUserFeatureAllowedInteractor.execute(
                    UserFeaturePermissionType.IS_EXTERNAL_BRANDING
                )
        }
    }
}
