/*
 * Suspending contract that initializes remote config and returns a Boolean result.
 */
package com.quanelor.interactor.remoteconfig

interface RemoteConfigInitializerInteractor {
    suspend fun execute(): Boolean
}
