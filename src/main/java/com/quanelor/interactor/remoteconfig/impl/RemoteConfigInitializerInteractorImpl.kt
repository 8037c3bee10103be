/*
 * Initializes the main remote config first, then checks the user's realist permission. The realist
 * remote config source is initialized only when both results are true. The returned value comes
 * solely from the main initialization.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.datasource.remote.remoteconfigs.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor

class RemoteConfigInitializerInteractorImpl(
    private val remoteConfig: RemoteConfigDataSource,
    private val realistRemoteConfigInitializerRemoteDataSource: RealistRemoteConfigInitializerRemoteDataSource,
    private val hasRealistPermissionInteractor: HasRealistPermissionInteractor
) : RemoteConfigInitializerInteractor {

    override suspend fun execute(): Boolean {
        // The value returned by the main initialization drives both the realist step and the
        // result.
        var isPropertyVisionEnabled = remoteConfig.initialize()
        // This check runs even when the main initialization returned false.
        val hasPropertyVisionPermission = hasRealistPermissionInteractor.execute()
        // Example: true and false skips the realist initialization; true and true runs it.
        if (isPropertyVisionEnabled && hasPropertyVisionPermission) {
            realistRemoteConfigInitializerRemoteDataSource.initialize()
        }
        // The realist initialization and the permission do not change this result.
        return isPropertyVisionEnabled
    }
}
