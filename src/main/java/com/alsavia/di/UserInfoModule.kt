/*
 * Registers the user-info dependencies with Koin: the remote entity mapper, the local data source,
 * four interactors and UserInfoViewModel. Each `get()` is resolved by the constructor parameter's
 * type, so every such type must be declared in some loaded module. Each `factory` builds a fresh
 * instance on every request.
 */
package com.alsavia.di

import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSourceImpl
import com.quanelor.datasource.remote.userinfo.data.mapper.UserInfoRemoteEntityMapper
import com.quanelor.interactor.branding.SetAgentUserInfoInteractor
import com.quanelor.interactor.branding.impl.SetAgentUserInfoInteractorImpl
import com.quanelor.interactor.user.ClearAgentUserInfoInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.GetTeamInfoInteractor
import com.quanelor.interactor.user.impl.ClearAgentUserInfoInteractorImpl
import com.quanelor.interactor.user.impl.GetAgentUserInfoInteractorImpl
import com.quanelor.interactor.user.impl.GetTeamInfoInteractorImpl
import com.quanelor.presentation.ui.user.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userInfoModule = module {

    factory { UserInfoRemoteEntityMapper() }

    // Bound under the interface type only, so asking Koin for `AgentUserInfoLocalDataSourceImpl`
    // itself would not match this definition.
    factory<AgentUserInfoLocalDataSource> { AgentUserInfoLocalDataSourceImpl(get()) }

    factory<GetTeamInfoInteractor> {
        GetTeamInfoInteractorImpl(get())
    }

    factory<ClearAgentUserInfoInteractor> {
        // All four `get()` calls are resolved at creation time, so a missing definition fails only
        // when this interactor is first requested.
        ClearAgentUserInfoInteractorImpl(
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<GetAgentUserInfoInteractor> {
        GetAgentUserInfoInteractorImpl(get())
    }

    factory<SetAgentUserInfoInteractor> {
        SetAgentUserInfoInteractorImpl(
            get(),
            get(),
        )
    }

    // The `viewModel` DSL ties the instance to the Android ViewModel lifecycle instead of creating
    // one per request.
    viewModel {
        UserInfoViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
}
