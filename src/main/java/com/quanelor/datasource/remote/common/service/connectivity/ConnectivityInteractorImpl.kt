/*
 * Implements ConnectivityInteractor with a getter that returns false on every read.
 */
package com.quanelor.datasource.remote.common.service.connectivity

internal class ConnectivityInteractorImpl : ConnectivityInteractor {
    override val isConnected: Boolean
        get() = false
}
