/*
 * Signs a consumer in to a board by activating a broker link code. The board is stored and any
 * earlier code activation is cleared before the remote activation call. On success, the returned
 * user, branding config and agent info are stored; if the board is empty, board initialization
 * runs before the user is returned. On failure, the stored user, branding config, agent info and
 * board are cleared, and a Failure with the same throwable is returned.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.board.Board
import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSource
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.signin.ConsumerSignInInteractor

class ConsumerSignInInteractorImpl(
    private val brokerLinkRemoteDataSource: BrokerLinkRemoteDataSource,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val currentUserLocalDataSource: CurrentUserLocalDataSource,
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource,
    private val brandingConfigLocalDataSource: BrandingConfigLocalDataSource,
    private val boardsInitializerInteractor: BoardsInitializerInteractor,
    private val brandingCodeActivationLocalDataSource: BrandingCodeActivationLocalDataSource,
) : ConsumerSignInInteractor {
    override suspend fun execute(
        board: Board,
        code: String,
    ): Response<User> {
        // The board is stored before the remote call, so a failed activation has to clear it again
        // in clearUserAuthentication.
        currentBoardLocalDataSource.update(board)
        brandingCodeActivationLocalDataSource.clear()
        return when (val response = brokerLinkRemoteDataSource.activateBrokerLink(code)) {
            is Response.Success -> handleSuccessfulBrokerLinkActivation(board, response.value)
            is Response.Failure -> {
                // This runs only when activation fails, and it also wipes user data from any
                // earlier sign-in.
                clearUserAuthentication()
                Response.Failure(response.throwable)
            }
        }
    }

    private suspend fun handleSuccessfulBrokerLinkActivation(
        board: Board,
        brokerLinkActivationResult: BrokerLinkActivationResult,
    ): Response<User> {
        // Results are saved before board initialization runs. If initialization fails, the caller
        // gets a Failure but the new user, branding config and agent info stay stored.
        saveActivationResults(brokerLinkActivationResult)
        val user = brokerLinkActivationResult.user
        // Only an empty board triggers initialization. A non-empty board returns the activated
        // user straight away without touching the boards.
        return if (board.isEmpty()) {
            val response = boardsInitializerInteractor.execute()
            when (response) {
                is Response.Success -> Response.Success(user)
                is Response.Failure -> Response.Failure(response.throwable)
            }
        } else {
            Response.Success(user)
        }
    }

    private fun saveActivationResults(result: BrokerLinkActivationResult) {
        currentUserLocalDataSource.update(result.user)
        brandingConfigLocalDataSource.update(result.brandingConfig)
        agentUserInfoLocalDataSource.update(result.agentUserInfo)
    }

    private fun clearUserAuthentication() {
        currentUserLocalDataSource.clear()
        brandingConfigLocalDataSource.clear()
        agentUserInfoLocalDataSource.clear()
        currentBoardLocalDataSource.clear()
    }
}
