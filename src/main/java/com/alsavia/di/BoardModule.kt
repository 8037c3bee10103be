/*
 * Registers Koin bindings for board data: local and remote data sources, a mapper, a repository
 * and the interactors built on them. Every binding is a factory, so each injection builds a fresh
 * instance and no state is shared through this module. Each constructor argument comes from get(),
 * which Koin resolves by the parameter's type when the object is created.
 */
package com.alsavia.di

import com.quanelor.datasource.local.board.BoardsLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.remote.board.GetAllBoardRemoteDataSource
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.board.GetBoardProvincesInteractor
import com.quanelor.interactor.board.GetBoardsForProvinceInteractor
import com.quanelor.interactor.board.GetBoardsInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.board.SetCurrentBoardInteractor
import com.quanelor.interactor.board.impl.ClearCurrentBoardInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardProvincesInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardsForProvinceInteractorImpl
import com.quanelor.interactor.board.impl.GetBoardsInteractorImpl
import com.quanelor.interactor.board.impl.GetCurrentBoardInteractorImpl
import com.quanelor.interactor.board.impl.SetCurrentBoardInteractorImpl
import com.quanelor.localdatasource.board.BoardsLocalDataSourceImpl
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSourceImpl
import com.quanelor.remotedatasource.board.GetAllBoardRemoteDataSourceImpl
import com.quanelor.remotedatasource.board.mapper.BoardInfoEntityMapper
import com.quanelor.repository.board.BoardRepository
import com.quanelor.repository.board.BoardRepositoryImpl

import com.russhwolf.settings.Settings
import org.koin.dsl.module

@OptIn(ExperimentalStdlibApi::class)
val boardModule = module {
    factory<BoardsLocalDataSource> { BoardsLocalDataSourceImpl(get()) }
    factory<ClearCurrentBoardInteractor> { ClearCurrentBoardInteractorImpl(get()) }
    // The explicit type argument makes Koin look up a Settings.Factory definition instead of
    // inferring the type from the constructor parameter.
    factory<CurrentBoardLocalDataSource> { CurrentBoardLocalDataSourceImpl(get<Settings.Factory>()) }
    factory<GetCurrentBoardInteractor> { GetCurrentBoardInteractorImpl(get()) }
    // Named arguments keep the two get() calls tied to their parameters if the constructor's
    // parameter order changes.
    factory<SetCurrentBoardInteractor> {
        SetCurrentBoardInteractorImpl(
            currentBoardLocalDataSource = get(),
            getBoardInteractor = get()
        )
    }
    factory<GetBoardProvincesInteractor> { GetBoardProvincesInteractorImpl(get()) }
    factory<GetBoardsForProvinceInteractor> { GetBoardsForProvinceInteractorImpl(get()) }
    // The mapper takes no arguments, and as a factory it is rebuilt for each object that injects
    // it.
    factory<BoardInfoEntityMapper> { BoardInfoEntityMapper() }
    // Each get() fills the parameter at its position, so the two calls can resolve to different
    // types.
    factory<GetAllBoardRemoteDataSource> { GetAllBoardRemoteDataSourceImpl(get(), get()) }
    // Because everything here is a factory, each repository request also builds new instances of
    // whatever it depends on.
    factory<BoardRepository> { BoardRepositoryImpl(get(), get()) }
    factory<GetBoardsInteractor> { GetBoardsInteractorImpl(get()) }
}
