package com.quanelor.interactor.signin

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.user.User

/**
 * [ConsumerSignInInteractor] is used to sign in a consumer.
 *
 */
interface ConsumerSignInInteractor {
  /**
   * [execute] is used to fetch the [User.Consumer]
   *
   * @param board the board to sign in to
   * @param code the sign-in code
   * @return the [Response] object that contains the [User] on success
   */
  suspend fun execute(
    board: Board,
    code: String
  ): Response<User>
}
