/*
 * Assembles the agent OAuth sign-in interactor for Koin from four scope-resolved dependencies: the
 * authorize remote source, the current user and current board local sources, and the agent user
 * info initializer interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.remote.AuthorizeRemoteDataSource
import com.quanelor.interactor.signin.AgentOauthSignInInteractor
import com.quanelor.interactor.signin.impl.AgentOauthSignInInteractorImpl
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgentOauthSignInInteractorFactory : (Scope, ParametersHolder) -> AgentOauthSignInInteractor {
    /**
     * The get calls are positional and must stay in the implementation's constructor order;
     * parameters supplied at injection time are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AgentOauthSignInInteractor =
        AgentOauthSignInInteractorImpl(
            scope.get<AuthorizeRemoteDataSource>(),
            scope.get<CurrentUserLocalDataSource>(),
            scope.get<CurrentBoardLocalDataSource>(),
            scope.get<AgentUserInfoInitializerInteractor>(),
        )
}
