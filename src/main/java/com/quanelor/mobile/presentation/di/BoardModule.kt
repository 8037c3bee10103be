/*
 * Registers the Koin bindings for board features, from the API client and the local and remote
 * data sources up through the repository to the interactors that use them. Every entry is a
 * factory, so each resolution builds a new object. Koin fills each get() from the constructor
 * parameter type at that position. Any type requested here, such as Settings.Factory, must be
 * registered in the running Koin graph, or resolution fails when it is first needed.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.board.BoardLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSourceImpl
import com.quanelor.datasource.local.board.OtherBoardInfoLocalDataSource
import com.quanelor.datasource.local.board.OtherBoardInfoLocalDataSourceImpl
import com.quanelor.datasource.local.board.BoardLocalDataSourceImpl
import com.quanelor.datasource.local.dialog.DialogLocalDataSource
import com.quanelor.datasource.remote.BoardRemoteDataSource
import com.quanelor.datasource.remote.board.BoardRemoteDataSourceImpl
import com.quanelor.datasource.remote.board.BoardApiClient
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.board.GetBoardProvincesInteractor
import com.quanelor.interactor.board.GetBoardsForProvinceInteractor
import com.quanelor.interactor.board.GetBoardsInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.board.GetOtherBoardInfoInteractor
import com.quanelor.interactor.board.SetCurrentBoardInteractor
import com.quanelor.interactor.board.impl.BoardsInitializerInteractorImpl
import com.quanelor.interactor.board.impl.ClearCurrentBoardInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardProvincesInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardsForProvinceInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardsInteractorImpl
import com.quanelor.interactor.board.impl.GetCurrentBoardInteractorImpl
import com.quanelor.interactor.board.impl.GetOtherBoardInfoInteractorImpl
import com.quanelor.interactor.board.impl.SetCurrentBoardInteractorImpl
import com.quanelor.interactor.exception.CanRetryExceptionInteractor
import com.quanelor.interactor.exception.ShouldRetryExceptionInteractor
import com.quanelor.interactor.exception.ShowExceptionMessageInteractor
import com.quanelor.interactor.exception.impl.CanRetryExceptionInteractorImpl
import com.quanelor.interactor.exception.impl.ShouldRetryExceptionInteractorImpl
import com.quanelor.interactor.exception.impl.ShowExceptionMessageInteractorImpl
import com.quanelor.mobile.presentation.ui.exception.dialog.DialogLocalDataSourceImpl
import com.quanelor.repository.BoardRepository
import com.quanelor.repository.board.BoardRepositoryImpl
import com.russhwolf.settings.Settings
import org.koin.dsl.module

/**
 * Dependency injection definitions for the board module
 */
@OptIn(ExperimentalStdlibApi::class)
val boardModule = module {
    // Data source
    factory<ApiClientPoster> { ApiClientPoster(get(), get(), get(),get(), get() ,get(), get(), get()) }
    // Because ApiClientPoster is also a factory, each BoardApiClient built here receives its own
    // new poster.
    factory<BoardApiClient> { BoardApiClient(get()) }
    // This implementation takes no constructor arguments, so resolving it never pulls in other
    // bindings.
    factory<CanRetryExceptionInteractor> { CanRetryExceptionInteractorImpl() }
    factory<ShouldRetryExceptionInteractor> { ShouldRetryExceptionInteractorImpl(get()) }
    factory<ShowExceptionMessageInteractor> { ShowExceptionMessageInteractorImpl(get()) }
    // The dialog data source implementation comes from the presentation UI package but is bound to
    // the datasource interface. Code that asks for DialogLocalDataSource gets it without depending
    // on the UI package.
    factory<DialogLocalDataSource> { DialogLocalDataSourceImpl() }
    factory<BoardLocalDataSource> { BoardLocalDataSourceImpl(get()) }
    factory<BoardRemoteDataSource> { BoardRemoteDataSourceImpl(get()) }
    // The three get() calls are matched by the types of the constructor parameters. If parameters
    // are reordered, this line still works as long as their types stay distinct.
    factory<BoardRepository> { BoardRepositoryImpl(get(), get(), get()) }

    // Interactors
    factory<BoardsInitializerInteractor> { BoardsInitializerInteractorImpl(get(), get(), get()) }
    // Each of these four interactors takes a single dependency, resolved by type when the
    // interactor itself is requested.
    factory<GetBoardProvincesInteractor> { GetBoardProvincesInteractorImpl(get()) }
    factory<GetBoardsForProvinceInteractor> { GetBoardsForProvinceInteractorImpl(get()) }
    factory<GetBoardInteractor> { GetBoardInteractorImpl(get()) }
    factory<GetBoardsInteractor> { GetBoardsInteractorImpl(get()) }

    // Other Board Info
    factory<OtherBoardInfoLocalDataSource> { OtherBoardInfoLocalDataSourceImpl(get<Settings.Factory>()) }
    // A new instance is built for every injection point, so nothing held in an instance's fields
    // is shared between callers.
    factory<GetOtherBoardInfoInteractor> { GetOtherBoardInfoInteractorImpl(get()) }

    // Current board
    factory<CurrentBoardLocalDataSource> { CurrentBoardLocalDataSourceImpl(get<Settings.Factory>()) }
    // The get, set and clear interactors below are each resolved separately. Their dependencies
    // are new factory instances, not one shared object.
    factory<GetCurrentBoardInteractor> { GetCurrentBoardInteractorImpl(get()) }
    // This is the only current-board interactor here that takes two dependencies. Both are
    // resolved by parameter type.
    factory<SetCurrentBoardInteractor> { SetCurrentBoardInteractorImpl(get(), get()) }
    factory<ClearCurrentBoardInteractor> { ClearCurrentBoardInteractorImpl(get()) }
}
