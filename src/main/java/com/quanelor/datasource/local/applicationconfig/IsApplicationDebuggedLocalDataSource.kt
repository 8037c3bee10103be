/*
 * Local store contract for a single debug flag: update it, read it, or clean it.
 */
package com.quanelor.datasource.local.applicationconfig

interface IsApplicationDebuggedLocalDataSource {
    fun update(isDebugged: Boolean)

    fun isApplicationDebugged(): Boolean

    fun clean()
}
