/*
 * Contract for reading, replacing and clearing one registered notification token.
 */
package com.quanelor.datasource.local.notification

interface RegisteredNotificationTokenLocalDataSource {
    fun get(default: String = ""): String
    fun update(token: String)
    fun clear()
}
