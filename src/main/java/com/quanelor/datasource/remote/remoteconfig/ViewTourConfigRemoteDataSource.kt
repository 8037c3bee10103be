package com.quanelor.datasource.remote.remoteconfig

import com.quanelor.data.ViewTourConfig

interface ViewTourConfigRemoteDataSource {

    /**
     * Obtain every view tour config of the remote config
     */
    suspend fun getAll(): List<ViewTourConfig>
}
