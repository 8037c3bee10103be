package com.quanelor.interactor.signin

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.user.User

/**
 * [AgentOauthSignInInteractor] is used to sign in an agent
 * through the oauth flow.
 *
 */
interface AgentOauthSignInInteractor {
  /**
   * [execute] is used to fetch the [User.Agent.Oauth]
   *
   * @param board the board to sign in to
   * @param redirectUrl the redirect url to be used to do go through auth flow
   * @return the [Response] object that contains the [User.Agent.Oauth] on success
   */
  suspend fun execute(
    board: Board,
    redirectUrl: String
  ): Response<User.Agent.Oauth>
}
