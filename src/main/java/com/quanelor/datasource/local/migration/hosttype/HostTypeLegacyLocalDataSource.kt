/*
 * Contract for reading a stored host type, or null when none is set, and for clearing it.
 */
package com.quanelor.datasource.local.migration.hosttype

import com.quanelor.data.common.HostType

interface HostTypeLegacyLocalDataSource {
    fun getHostType(): HostType?
    fun clear()
}
