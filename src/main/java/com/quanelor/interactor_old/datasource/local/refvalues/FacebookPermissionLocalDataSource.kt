/*
 * Local store for a list of Facebook permission strings, with get, save and clear.
 */
package com.quanelor.interactor_old.datasource.local.refvalues

interface FacebookPermissionLocalDataSource {
    fun get(): List<String>
    fun save(permissions: List<String>)
    fun clear()
}
