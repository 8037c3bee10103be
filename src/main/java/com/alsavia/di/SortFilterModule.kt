/*
 * Registers the listing sort-and-filter interactors and their local data sources with Koin,
 * binding each interface to its implementation. Every binding is a factory, so each injection
 * builds a new instance and resolves that instance's dependencies again through get() at that
 * moment. The data sources take a context from the container, and each interactor is built from
 * whatever bindings its constructor asks for, so the object graph is assembled only when a
 * consumer requests it.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterSelectionLabelInteractor
import com.quanelor.interactor_old.sortfilter.UpdateDefaultListingSortFilterInteractor
import com.quanelor.interactor_old.sortfilter.impl.GetAllListingSortFilterDirectionLabelsInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.GetAllListingSortFilterLabelsInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.GetDefaultListingSortFilterInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.GetDefaultListingSortFiltersInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.GetListingSortFilterInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.GetListingSortFilterSelectionLabelInteractorImpl
import com.quanelor.interactor_old.sortfilter.impl.UpdateDefaultListingSortFilterInteractorImpl
import com.quanelor.localdatasource_old.sortfilter.ListingSortFilterDirectionLabelLocalDataSourceImpl
import com.quanelor.localdatasource_old.sortfilter.ListingSortFilterLabelLocalDataSourceImpl
import com.quanelor.localdatasource_old.sortfilter.ListingSortFilterLocalDataSourceImpl
import org.koin.dsl.module

/**
 * Koin looks definitions up when they are requested, not when the module loads, so the order of
 * declarations here does not matter. A missing dependency only surfaces as a resolution error at
 * injection time.
 */
val sortFilterModule = module {

    factory<GetListingSortFilterInteractor> {
        // Each unnamed get() is resolved from the declared type of its constructor parameter, so
        // these arguments need no explicit types.
        GetListingSortFilterInteractorImpl(
            get(),
            get()
        )
    }

    factory<ListingSortFilterLabelLocalDataSource> {
        // The context is not defined in this module. Unless another loaded module provides one,
        // creating this data source fails.
        ListingSortFilterLabelLocalDataSourceImpl(
            context = get()
        )
    }

    factory<ListingSortFilterDirectionLabelLocalDataSource> {
        ListingSortFilterDirectionLabelLocalDataSourceImpl(
            context = get()
        )
    }

    factory<GetAllListingSortFilterLabelsInteractor> {
        GetAllListingSortFilterLabelsInteractorImpl(
            get(),
            get()
        )
    }

    factory<GetAllListingSortFilterDirectionLabelsInteractor> {
        // The named argument ties this get() to that parameter name, so renaming the parameter
        // breaks compilation here.
        GetAllListingSortFilterDirectionLabelsInteractorImpl(
            listingSortFilterDirectionLocalDataSource = get()
        )
    }

    factory<GetListingSortFilterSelectionLabelInteractor> {
        GetListingSortFilterSelectionLabelInteractorImpl(
            get(),
            get(),
            get(),
        )
    }

    factory<GetDefaultListingSortFiltersInteractor> {
        GetDefaultListingSortFiltersInteractorImpl(
            get(),
            get(),
            get(),
        )
    }

    factory<GetDefaultListingSortFilterInteractor> {
        GetDefaultListingSortFilterInteractorImpl(
            get(),
            get(),
            get(),
        )
    }

    factory<ListingSortFilterLocalDataSource> {
        ListingSortFilterLocalDataSourceImpl(context = get())
    }

    factory<UpdateDefaultListingSortFilterInteractor> {
        // Because the binding is a factory, this interactor gets its own data source instance. Any
        // in-memory state of that instance is not shared with other interactors.
        UpdateDefaultListingSortFilterInteractorImpl(
            listingSortFilterLocalDataSource = get()
        )
    }
}
