/*
 * Exposes whether the device is currently connected, as a read-only flag.
 */
package com.quanelor.datasource.remote.common.service.connectivity

interface ConnectivityInteractor {
    val isConnected: Boolean
}
