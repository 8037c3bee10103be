/*
 * Contract for a suspending load of a map from string keys to string values.
 */
package com.quanelor.datasource.remote.remoteconfigs.realisturl

interface RealistUrlsRemoteConfigRemoteDataSource {
    suspend fun getUrlMap(): Map<String, String>
}
