/*
 * Refreshes the notification token registration only when a current board and a current user are
 * both stored locally, and otherwise does nothing.
 */
package com.quanelor.interactor.notification.token.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.repository.notification.NotificationTokenRepository

class RefreshNotificationTokenRegistrationInteractorImpl(
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val notificationTokenRepository: NotificationTokenRepository,
) : RefreshNotificationTokenRegistrationInteractor {

    /**
     * The local check runs first, so no repository update is attempted while the board or the user
     * is missing.
     */
    override suspend fun execute() {
        if (isNotificationAvailable()) {
            notificationTokenRepository.updateRegistration()
        }
    }

    /**
     * A board id that is empty or only whitespace fails isNotBlank, which skips reading the user.
     */
    private fun isNotificationAvailable(): Boolean {
        return currentBoardLocalDataSource.get().id.isNotBlank() &&
                currentUserLocalDataSource.get() !is User.EmptyInfo
    }
}
