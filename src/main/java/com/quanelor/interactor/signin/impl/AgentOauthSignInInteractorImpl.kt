/*
 * Signs an agent in through a remote authorization with a redirect URL. It stores the board and a
 * default Oauth user, authorizes, replaces the stored user with the returned one, then runs the
 * agent user-info initializer. A failure at either step clears both stores and returns the error.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.remote.AuthorizeRemoteDataSource
import com.quanelor.interactor.signin.AgentOauthSignInInteractor
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor

/**
 * [AgentOauthSignInInteractorImpl] is the implementation of the
 * interface [AgentOauthSignInInteractor]
 *
 */
class AgentOauthSignInInteractorImpl(
  private val authorizeRemoteDataSource: AuthorizeRemoteDataSource,
  private val currentUserLocalDataSource: CurrentUserLocalDataSource,
  private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
  private val agentUserInfoInitializerInteractor: AgentUserInfoInitializerInteractor
) : AgentOauthSignInInteractor {

  override suspend fun execute(
    board: Board,
    redirectUrl: String
  ): Response<User.Agent.Oauth> {
    currentBoardLocalDataSource.update(board)
    // The default user is temporary: it is replaced on successful authorization and cleared on
    // failure.
    currentUserLocalDataSource.update(User.Agent.Oauth())
    return when (val response = authorizeRemoteDataSource.authorize(redirectUrl)) {
      is Response.Success -> handleAuthorizeSuccess(response.value)
      is Response.Failure -> handleFailure(response.throwable)
    }
  }

  private suspend fun handleAuthorizeSuccess(
    agentUser: User.Agent.Oauth
  ): Response<User.Agent.Oauth> {
    // The authorized user is stored before the initializer runs, since the initializer takes no
    // arguments.
    currentUserLocalDataSource.update(agentUser)
    return when (val response = agentUserInfoInitializerInteractor.execute()) {
      is Response.Success -> Response.Success(agentUser)
      is Response.Failure -> handleFailure(response.throwable)
    }
  }

  /**
   * Both failure paths share this method. Its Response.Failure return type fits both callers'
   * result types.
   */
  private fun handleFailure(
    throwable: Throwable
  ): Response.Failure<User.Agent.Oauth> {
    currentBoardLocalDataSource.clear()
    currentUserLocalDataSource.clear()
    return Response.Failure(throwable)
  }
}
