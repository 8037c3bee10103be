/*
 * Exposes one board's login instruction text, read once from GetLoginInstructionsInteractor when
 * the view model is constructed.
 */
package com.quanelor.presentation.ui.login.agent

import com.quanelor.interactor.board.GetLoginInstructionsInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel

internal class LoginInstructionsViewModel(
    boardId: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getLoginInstructionsInteractor: GetLoginInstructionsInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    /**
     * Computed once at construction, so it is not re-read afterwards.
     */
    val loginInstructionText: String = getLoginInstructionsInteractor.execute(boardId)
}
