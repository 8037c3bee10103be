/*
 * Reads and writes the selected HostType, using PROD when nothing is stored.
 */
package com.quanelor.datasource.local.service.hosttype

import com.quanelor.data.common.HostType

interface CurrentHostTypeLocalDataSource {
    fun get(default: HostType = HostType.PROD): HostType

    fun update(hostType: HostType)
}
