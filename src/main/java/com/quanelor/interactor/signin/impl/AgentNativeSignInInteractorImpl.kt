/*
 * Signs an agent in with a user code and password. It stores the board, then a Native user whose
 * password is transformed according to the board's settings, then runs the agent user-info
 * initializer. If the initializer fails, both stored values are cleared and its error is returned.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.User
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.interactor.encryption.EncryptionInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor

/**
 * [AgentNativeSignInInteractorImpl] is the implementation of the
 * interface [AgentNativeSignInInteractor]
 *
 */
class AgentNativeSignInInteractorImpl(
  private val currentUserLocalDataSource: CurrentUserLocalDataSource,
  private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
  private val encryptionInteractor: EncryptionInteractor,
  private val agentUserInfoInitializerInteractor: AgentUserInfoInitializerInteractor
) : AgentNativeSignInInteractor {

  override suspend fun execute(
    board: Board,
    usercode: String,
    password: String
  ): Response<User.Agent.Native> {
    // Board and user are both stored before the initializer runs, since the initializer takes no
    // arguments.
    currentBoardLocalDataSource.update(board)
    val user = saveUser(board, usercode, password)
    // Only the initializer decides the outcome. On success, the locally built user is returned
    // rather than the initializer's AgentUserInfo.
    return when (val response = agentUserInfoInitializerInteractor.execute()) {
      is Response.Success -> Response.Success(user)
      is Response.Failure -> handleFailure(response)
    }
  }

  private fun saveUser(
    board: Board,
    usercode: String,
    password: String
  ): User.Agent.Native {
    // The stored user keeps the transformed password, never the raw one.
    val newPassword = encryptPassword(board, password)
    val user = User.Agent.Native(
      usercode,
      newPassword
    )
    currentUserLocalDataSource.update(user)
    return user
  }

  private fun encryptPassword(
    board: Board,
    password: String
  ): String {
    var newPassword = password
    // Lowercasing happens before encryption, so with lowerCasePassword set, "Secret" and "secret"
    // produce the same stored value.
    if (board.lowerCasePassword) {
      newPassword = newPassword.lowercase()
    }
    // Names are matched exactly and case-sensitively. Any other value, such as "md5", leaves the
    // password unchanged.
    newPassword = when (board.encryptionAlgo) {
      "pt" -> encryptionInteractor.xorEncrypt(newPassword)
      "MD5" -> encryptionInteractor.md5Encrypt(newPassword)
      else -> newPassword
    }
    return newPassword
  }

  private fun handleFailure(
    response: Response.Failure<AgentUserInfo>
  ): Response<User.Agent.Native> {
    // Clearing both stores undoes the updates made in execute, so a failed sign-in leaves no board
    // or user behind.
    currentBoardLocalDataSource.clear()
    currentUserLocalDataSource.clear()
    // Only the throwable is carried over, because the failure's type parameter differs from the
    // return type.
    return Response.Failure(response.throwable)
  }
}
