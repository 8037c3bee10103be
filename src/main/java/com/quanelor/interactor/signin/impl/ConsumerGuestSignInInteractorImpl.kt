/*
 * Signs in as a guest by storing the board and then the Guest consumer. Nothing remote is called
 * and nothing is returned, so this step cannot report failure.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.board.Board
import com.quanelor.data.user.User
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor

/**
 * [ConsumerGuestSignInInteractorImpl] is the implementation of the
 * interface [ConsumerGuestSignInInteractor]
 *
 */
class ConsumerGuestSignInInteractorImpl(
  private val currentUserLocalDataSource: CurrentUserLocalDataSource,
  private val currentBoardLocalDataSource: CurrentBoardLocalDataSource
) : ConsumerGuestSignInInteractor {

  override suspend fun execute(
    board: Board
  ) {
    currentBoardLocalDataSource.update(board)
    // Guest is referenced without construction, so every guest sign-in stores the same value with
    // no credentials.
    currentUserLocalDataSource.update(User.Consumer.Guest)
  }
}
