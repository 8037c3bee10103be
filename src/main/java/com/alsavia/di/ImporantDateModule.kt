/*
 * Koin module that registers the important-date type local data source and its interactor as
 * singletons. The interactor is wired to the data source.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import com.quanelor.interactor.importantdate.GetImportantDateTypeInteractor
import com.quanelor.interactor.importantdate.impl.GetImportantDateTypeInteractorImpl
import com.quanelor.localdatasource.importantdate.ImportantDateTypeLocalDataSourceImpl
import org.koin.dsl.module

val importantDateModule = module {

    single<ImportantDateTypeLocalDataSource> {
        // Resolution fails unless a Context is registered in the Koin graph.
        val context: Context = get()
        ImportantDateTypeLocalDataSourceImpl(context)
    }

    // Interactor
    single<GetImportantDateTypeInteractor> {
        // Gets the singleton registered above, so the interactor and any other consumer share one
        // data source instance.
        val localDataSource: ImportantDateTypeLocalDataSource = get()
        GetImportantDateTypeInteractorImpl(localDataSource)
    }
}
