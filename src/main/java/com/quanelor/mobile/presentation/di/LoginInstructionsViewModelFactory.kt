/*
 * Creates the login instructions view model from a caller-supplied board id, passed as the first
 * String parameter, plus two dependencies resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.agent.LoginInstructionsViewModel
import org.koin.core.definition.Definition

internal val LoginInstructionsViewModelFactory: Definition<LoginInstructionsViewModel> = { (boardId: String) ->
    LoginInstructionsViewModel(
        boardId = boardId,
        applicationExceptionHandlingInteractor = get(),
        getLoginInstructionsInteractor = get()
    )
}
