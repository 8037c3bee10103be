package com.quanelor.interactor.signin

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.user.User

/**
 * [AgentNativeSignInInteractor] is used to sign in an agent
 * with a user code and a password.
 *
 */
interface AgentNativeSignInInteractor {
  /**
   * [execute] is used to fetch the [User.Agent.Native]
   *
   * @param board the board to sign in to
   * @param usercode the user code to perform authentication
   * @param password the password
   * @return the [Response] object that contains the [User.Agent.Native] on success
   */
  suspend fun execute(
    board: Board,
    usercode: String,
    password: String
  ): Response<User.Agent.Native>
}
