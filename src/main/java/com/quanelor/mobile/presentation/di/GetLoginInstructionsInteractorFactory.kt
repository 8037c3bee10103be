/*
 * Binds the login instructions interactor interface to its implementation, so consumers depend
 * only on the interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.board.GetLoginInstructionsInteractor
import com.quanelor.interactor.board.impl.GetLoginInstructionsInteractorImpl
import org.koin.core.definition.Definition

/**
 * Takes no injection parameters; both dependencies are resolved from the scope.
 */
internal val GetLoginInstructionsInteractorFactory: Definition<GetLoginInstructionsInteractor> = {
    GetLoginInstructionsInteractorImpl(
        getBoardInteractor = get(),
        getCurrentLanguageInteractor = get()
    )
}
