/*
 * Supplies the last registered notification token from legacy storage, and erases it.
 */
package com.quanelor.datasource.local.migration.notification

interface RegisteredNotificationTokenLegacyLocalDataSource {
    fun getLastRegisteredToken(): String
    fun clear()
}
