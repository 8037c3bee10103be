/*
 * Moves the last registered notification token from the legacy store into the current one, then
 * clears the legacy store.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.notification.RegisteredNotificationTokenLegacyLocalDataSource
import com.quanelor.datasource.local.notification.RegisteredNotificationTokenLocalDataSource
import com.quanelor.interactor.migration.RegisteredNotificationTokenMigrationInteractor

class RegisteredNotificationTokenMigrationInteractorImpl(
    private val registeredNotificationTokenLegacyLocalDataSource: RegisteredNotificationTokenLegacyLocalDataSource,
    private val registeredNotificationTokenLocalDataSource: RegisteredNotificationTokenLocalDataSource
) : RegisteredNotificationTokenMigrationInteractor {

    override fun execute() {
        val lastRegisteredToken = registeredNotificationTokenLegacyLocalDataSource.getLastRegisteredToken()
        // isNotBlank treats empty and whitespace-only tokens as none, so neither store changes for
        // them; the clear runs only after update has returned.
        if (lastRegisteredToken.isNotBlank()) {
            registeredNotificationTokenLocalDataSource.update(lastRegisteredToken)
            registeredNotificationTokenLegacyLocalDataSource.clear()
        }
    }
}
