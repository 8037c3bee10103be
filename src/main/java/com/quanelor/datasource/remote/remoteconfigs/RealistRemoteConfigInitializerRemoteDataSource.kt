/*
 * Contract for a single suspending initialization step that returns no result.
 */
package com.quanelor.datasource.remote.remoteconfigs

interface RealistRemoteConfigInitializerRemoteDataSource {
    suspend fun initialize()
}
