/*
 * Creates the OAuth login view model, pairing the caller-supplied board id with sign-in,
 * terms-and-conditions, URL mapping and screen logging dependencies resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.agent.OauthLoginViewModel
import org.koin.core.definition.Definition

/**
 * As in the consumer login factory, boardId must be passed as the first String parameter when
 * resolving.
 */
internal val OauthLoginViewModelFactory: Definition<OauthLoginViewModel> = { (boardId: String) ->
    OauthLoginViewModel(
        boardId = boardId,
        applicationExceptionHandlingInteractor = get(),
        getBoardInteractor = get(),
        getCurrentApplicationConfigInteractor = get(),
        agentOauthSignInInteractor = get(),
        getTermsAndConditionLastAcceptedVersionInteractor = get(),
        termsAndConditionsInitializerInteractor = get(),
        absoluteUrlMapper = get(),
        logScreenInteractor = get()
    )
}
