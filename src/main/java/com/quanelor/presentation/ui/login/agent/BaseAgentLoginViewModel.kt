/*
 * Loads the board once at construction and gives agent login subclasses two post-sign-in steps.
 * One is a version check that decides whether terms and conditions are due. The other initializes
 * the terms and navigates to them.
 */
package com.quanelor.presentation.ui.login.agent

import com.quanelor.data.application.version.Version
import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent

internal abstract class BaseAgentLoginViewModel(
    boardId: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getBoardInteractor: GetBoardInteractor,
    private val getTermsAndConditionLastAcceptedVersionInteractor: GetTermsAndConditionLastAcceptedVersionInteractor,
    private val termsAndConditionsInitializerInteractor: TermsAndConditionsInitializerInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Loaded eagerly while the object is constructed, so subclass initializers and init blocks can
     * already read it. Its id is also the target of the terms navigation.
     */
    val board: Board = getBoardInteractor.execute(boardId)

    /**
     * The navigation event is sent only after the initializer succeeds. On failure nothing is
     * sent, and the throwable is handed back for the caller to report.
     */
    protected suspend fun handleTermsAndConditions(): Response<Unit> {
        when (val initializerResult = termsAndConditionsInitializerInteractor.execute()) {
            is Response.Success -> {
                _navigationEvent.send(
                    NavigationEvent.Launcher.navigateToTermsAndConditions(board.id),
                )
                return Response.Success(Unit)
            }
            is Response.Failure -> return Response.Failure(initializerResult.throwable)
        }
    }

    /**
     * True only when the board's terms version is strictly newer than the last accepted one, so
     * equal versions skip the terms screen.
     */
    protected fun needToCheckTermsAndConditions(): Boolean {
        val boardTacVersion = Version.parse(board.termsAndConditionsVersion)
        val lastAcceptedTacVersion = getTermsAndConditionLastAcceptedVersionInteractor.execute()
        return boardTacVersion > lastAcceptedTacVersion
    }
}
