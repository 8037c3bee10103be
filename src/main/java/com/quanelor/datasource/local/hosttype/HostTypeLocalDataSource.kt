/*
 * Declares a local holder of one HostType, with a non-null read and a write.
 */
package com.quanelor.datasource.local.hosttype

import com.quanelor.data.common.HostType

interface HostTypeLocalDataSource {
    fun get(): HostType

    fun update(hostType: HostType)
}
