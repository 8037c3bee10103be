/*
 * Builds the consumer login view model for Koin, taking the board id from the caller's injection
 * parameters and resolving each other constructor argument from the same scope by its declared
 * type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.consumer.ConsumerLoginViewModel
import org.koin.core.definition.Definition

/**
 * The destructured boardId is the first injection parameter, so resolution fails if it is missing
 * or is not a String.
 */
internal val ConsumerLoginViewModelFactory: Definition<ConsumerLoginViewModel> = { (boardId: String) ->
    ConsumerLoginViewModel(
        boardId = boardId,
        applicationExceptionHandlingInteractor = get(),
        getCurrentApplicationConfigInteractor = get(),
        getBoardInteractor = get(),
        getBrokerLinkActivationMessageInteractor = get(),
        consumerSignInInteractor = get(),
        consumerGuestSignInInteractor = get(),
        getStringResourceInteractor = get(),
        applicationColorController = get(),
        logScreenInteractor = get()
    )
}
