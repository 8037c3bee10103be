/*
 * Builds the log-out interactor for Koin from eighteen collaborators, each resolved by type from
 * the scope that calls it. They include local data sources for user, board, URLs, configuration,
 * branding, files, leads, reference values and terms. They also include interactors for
 * notifications, the broker link, favorites and other stored values.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.signin.impl.LogOutInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogOutInteractorDefinition : (Scope, ParametersHolder) -> LogOutInteractor {
    /**
     * Because the arguments are named, their order does not have to match the constructor's; any
     * type that is not registered makes Koin throw when this interactor is resolved.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogOutInteractor =
        LogOutInteractorImpl(
            currentUserLocalDataSource = scope.get(),
            currentBoardLocalDataSource = scope.get(),
            overriddenUrlLocalDataSource = scope.get(),
            applicationConfigLocalDataSource = scope.get(),
            brandingConfigLocalDataSource = scope.get(),
            fileLocalDataSource = scope.get(),
            leadCreationLocalDataSource = scope.get(),
            currentRefValuesVersionLocalDataSource = scope.get(),
            unregisterNotificationInteractor = scope.get(),
            clearAgentUserInfoInteractor = scope.get(),
            deactivateBrokerLinkInteractor = scope.get(),
            clearMyLocalFavoritesInteractor = scope.get(),
            termsAndConditionsLocalDataSource = scope.get(),
            clearTermsAndConditionsVersionInteractor = scope.get(),
            clearLegacyLocalDataSourceInteractor = scope.get(),
            clearLastSearchedMlsNumbersInteractor = scope.get(),
            clearOverridenUrlsInteractor = scope.get(),
            updateUserDataUserPropertiesInteractor = scope.get(),
        )
}
