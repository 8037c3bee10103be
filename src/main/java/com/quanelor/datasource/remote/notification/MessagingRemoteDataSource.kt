/*
 * Contract for getting the device's push messaging token asynchronously.
 */
package com.quanelor.datasource.remote.notification

interface MessagingRemoteDataSource {
    suspend fun getToken(): String
}
