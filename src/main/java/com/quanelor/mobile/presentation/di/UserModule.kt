/*
 * Wires the user-related classes into Koin so that callers can request user interfaces and receive
 * their implementations. Four private modules group the bindings: current user, feature
 * permissions, agent and team info, and guest conversion with the Centris profile URL lookup.
 * Every binding is a factory, so Koin builds a new object on each request, and each get() call
 * fills one constructor argument by type from whatever modules are loaded. The public userModule
 * hands out all four modules together.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSourceImpl
import com.quanelor.datasource.local.user.CurrentUserLocalDataSource
import com.quanelor.datasource.local.user.CurrentUserLocalDataSourceImpl
import com.quanelor.datasource.local.user.TeamInfoLocalDataSource
import com.quanelor.datasource.local.user.TeamInfoLocalDataSourceImpl
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.quanelor.datasource.local.user.permission.UserFeaturePermissionLocalDataSourceImpl
import com.quanelor.datasource.remote.user.AgentUserInfoRemoteDataSource
import com.quanelor.datasource.remote.user.CentrisProfileUrlRemoteDataSource
import com.quanelor.datasource.remote.user.centrisprofile.CentrisProfileUrlRemoteDataSourceImpl
import com.quanelor.datasource.remote.user.centrisprofile.GetCentrisProfileUrlApiClient
import com.quanelor.datasource.remote.userinfo.AgentUserInfoApiClient
import com.quanelor.datasource.remote.userinfo.data.mapper.TeamInfoRemoteEntityMapper
import com.quanelor.datasource.remote.userinfo.data.mapper.UserInfoRemoteEntityMapper
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor
import com.quanelor.interactor.user.ClearAgentUserInfoInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.GetCentrisProfileUrlInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.GetTeamInfoInteractor
import com.quanelor.interactor.user.UpdateCurrentUserInteractor
import com.quanelor.interactor.user.guest.ConvertGuestToSocialLoginGuestInteractor
import com.quanelor.interactor.user.guest.impl.ConvertGuestToSocialLoginGuestInteractorImpl
import com.quanelor.interactor.user.impl.AgentUserInfoInitializerInteractorImpl
import com.quanelor.interactor.user.impl.ClearAgentUserInfoInteractorImpl
import com.quanelor.interactor.user.impl.GetAgentUserInfoInteractorImpl
import com.quanelor.interactor.user.impl.GetCentrisProfileUrlInteractorImpl
import com.quanelor.interactor.user.impl.GetCurrentUserInteractorImpl
import com.quanelor.interactor.user.impl.GetTeamInfoInteractorImpl
import com.quanelor.interactor.user.impl.UpdateCurrentUserInteractorImpl
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor.user.permission.UpdateUserFeaturePermissionInteractor
import com.quanelor.interactor.user.permission.impl.IsUserFeatureAllowedInteractorImpl
import com.quanelor.interactor.user.permission.impl.UpdateUserFeaturePermissionInteractorImpl
import com.quanelor.repository.AgentUserInfoRepository
import com.quanelor.repository.user.AgentUserInfoRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.AgentUserInfoRemoteDataSourceImpl

/**
 * Each interface is bound to its implementation, so a consumer asks for the interface type.
 * Because these are factories, two consumers never share an instance; any shared state has to come
 * from the injected dependency.
 */
private val currentUserModule: Module = module {
    factory<CurrentUserLocalDataSource> { CurrentUserLocalDataSourceImpl(get()) }
    factory<GetCurrentUserInteractor> { GetCurrentUserInteractorImpl(get()) }
    factory<UpdateCurrentUserInteractor> { UpdateCurrentUserInteractorImpl(get()) }
}

private val guestUserModule: Module = module {

    // Koin resolves the three get() calls by type when this factory runs, not when the module is
    // declared. If a needed type has no definition in the loaded modules, the request fails.
    factory<ConvertGuestToSocialLoginGuestInteractor> {
        ConvertGuestToSocialLoginGuestInteractorImpl(get(), get(), get())
    }

    /*
     * Allows getting the user's Centris profile URL.
     */

    factory<GetCentrisProfileUrlInteractor> {
        GetCentrisProfileUrlInteractorImpl(get())
    }

    factory<CentrisProfileUrlRemoteDataSource> {
        CentrisProfileUrlRemoteDataSourceImpl(get())
    }

    // With no type argument, the client is registered under its concrete class, so it can only be
    // requested as GetCentrisProfileUrlApiClient.
    factory {
        GetCentrisProfileUrlApiClient(get())
    }
}

/**
 * The query interactor and the update interactor each get their own fresh data source instance
 * from the factory above.
 */
private val userFeaturePermissionModule: Module = module {
    factory<UserFeaturePermissionLocalDataSource> { UserFeaturePermissionLocalDataSourceImpl(get()) }

    factory<IsUserFeatureAllowedInteractor> { IsUserFeatureAllowedInteractorImpl(get()) }

    factory<UpdateUserFeaturePermissionInteractor> { UpdateUserFeaturePermissionInteractorImpl(get()) }
}

private val agentUserInfoModule: Module = module {
    factory<AgentUserInfoLocalDataSource> { AgentUserInfoLocalDataSourceImpl(get()) }
    factory<TeamInfoLocalDataSource> { TeamInfoLocalDataSourceImpl(get()) }

    // The mappers take no arguments and are registered by concrete class. Each request builds a
    // new mapper.
    factory { UserInfoRemoteEntityMapper() }
    factory { TeamInfoRemoteEntityMapper() }
    factory { AgentUserInfoApiClient(get(), get(), get()) }
    factory<AgentUserInfoRemoteDataSource> { AgentUserInfoRemoteDataSourceImpl(get()) }


    // All four arguments are matched by type against the definitions in the loaded modules,
    // including the data sources declared in this module.
    factory<AgentUserInfoRepository> { AgentUserInfoRepositoryImpl(get(), get(), get(), get()) }

    factory<AgentUserInfoInitializerInteractor> { AgentUserInfoInitializerInteractorImpl(get(), get()) }
    factory<GetAgentUserInfoInteractor> { GetAgentUserInfoInteractorImpl(get()) }
    factory<GetTeamInfoInteractor> { GetTeamInfoInteractorImpl(get()) }
    // The clear interactor receives its own new instances of its four dependencies. It acts on
    // shared data only through whatever storage those dependencies reach.
    factory<ClearAgentUserInfoInteractor> { ClearAgentUserInfoInteractorImpl(get(), get(), get(), get()) }
}

/**
 * The custom getter builds a new array on every access, but the array always holds the same four
 * module objects, so loading it twice declares the same definitions again.
 */
val userModule: Array<Module>
    get() = arrayOf(
        currentUserModule,
        userFeaturePermissionModule,
        agentUserInfoModule,
        guestUserModule
    )
