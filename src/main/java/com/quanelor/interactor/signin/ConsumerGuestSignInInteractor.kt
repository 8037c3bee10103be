package com.quanelor.interactor.signin

import com.quanelor.data.board.Board

/**
 * [ConsumerGuestSignInInteractor] is used to sign in
 * as a guest consumer.
 *
 */
interface ConsumerGuestSignInInteractor {
  /**
   * [execute] is used to "fetch" the guest user.
   *
   * @param board the board to sign in to
   */
  suspend fun execute(
    board: Board
  )
}
