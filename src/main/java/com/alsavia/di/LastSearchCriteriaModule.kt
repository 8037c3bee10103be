/*
 * Wires last-search persistence into the Koin dependency graph: three local data sources and
 * eleven interactors, each registered only under its interface type with a factory definition.
 * Koin resolves definitions lazily, so the order of declarations inside the block does not matter.
 * Each get() call is matched by the type of its constructor parameter against this module or any
 * other loaded module, and that match happens only when a consumer asks for the type.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.config.IsStartWithNewSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.config.impl.GetRememberLastAdvancedSearchInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.config.impl.GetRememberLastMapSearchTypeInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.config.impl.IsStartWithNewSearchInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.config.impl.SetRememberLastAdvancedSearchInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.config.impl.SetRememberLastMapSearchTypeInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastMapSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastMapSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastMapSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.ClearLastAdvancedSearchCriteriaInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.ClearLastMapSearchCriteriaInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.GetLastAdvancedSearchCriteriaInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.GetLastMapSearchCriteriaInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.UpdateLastAdvancedSearchCriteriaInteractorImpl
import com.quanelor.interactor_old.search.lastsearch.criteria.impl.UpdateLastMapSearchCriteriaInteractorImpl
import com.quanelor.localdatasource_old.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSourceImpl
import com.quanelor.localdatasource_old.search.lastsearch.LastMapSearchCriteriaLocalDataSourceImpl
import com.quanelor.localdatasource_old.search.lastsearch.RememberLastSearchTypeLocalDataSourceImpl
import org.koin.dsl.module

/**
 * This module value must be handed to startKoin or loadKoinModules before any of these types is
 * injected; until then every lookup fails with a missing-definition error.
 */
val lastSearchCriteriaModule = module {
    // LocalDataSource
    factory<LastAdvancedSearchCriteriaLocalDataSource> {
        // Bound only as LastAdvancedSearchCriteriaLocalDataSource, so a request for the Impl class
        // itself finds no definition; factory builds a fresh instance on every request instead of
        // caching one.
        LastAdvancedSearchCriteriaLocalDataSourceImpl(get())
    }

    // Interactor
    factory<GetLastAdvancedSearchCriteriaInteractor> {
        // The three advanced-search interactors each take one dependency; when that dependency is
        // also declared with factory, two interactors injected into the same consumer get separate
        // instances of it.
        GetLastAdvancedSearchCriteriaInteractorImpl(get())
    }
    factory<UpdateLastAdvancedSearchCriteriaInteractor> {
        UpdateLastAdvancedSearchCriteriaInteractorImpl(get())
    }
    factory<ClearLastAdvancedSearchCriteriaInteractor> {
        ClearLastAdvancedSearchCriteriaInteractorImpl(get())
    }

    // LocalDataSource
    factory<LastMapSearchCriteriaLocalDataSource> {
        // Map search gets its own data source and Get/Update/Clear trio, declared in parallel with
        // the advanced-search group; nothing in this module links the two groups.
        LastMapSearchCriteriaLocalDataSourceImpl(get())
    }

    // Interactor
    factory<GetLastMapSearchCriteriaInteractor> {
        GetLastMapSearchCriteriaInteractorImpl(get())
    }
    factory<UpdateLastMapSearchCriteriaInteractor> {
        UpdateLastMapSearchCriteriaInteractorImpl(get())
    }
    factory<ClearLastMapSearchCriteriaInteractor> {
        ClearLastMapSearchCriteriaInteractorImpl(get())
    }

    // RememberLastSearchType
    // LocalDataSource
    factory<RememberLastSearchTypeLocalDataSource> {
        // A single data source is registered for the remember-last-search-type settings, while the
        // five interactors that follow cover both map and advanced search.
        RememberLastSearchTypeLocalDataSourceImpl(get())
    }

    // Interactor
    factory<GetRememberLastMapSearchTypeInteractor> {
        GetRememberLastMapSearchTypeInteractorImpl(get())
    }
    factory<SetRememberLastMapSearchTypeInteractor> {
        // The two get() calls resolve the two constructor parameters separately, in argument
        // order, each by its own declared type; if either type has no definition, the whole
        // construction fails.
        SetRememberLastMapSearchTypeInteractorImpl(get(), get())
    }
    factory<GetRememberLastAdvancedSearchInteractor> {
        GetRememberLastAdvancedSearchInteractorImpl(get(), get())
    }
    factory<SetRememberLastAdvancedSearchInteractor> {
        SetRememberLastAdvancedSearchInteractorImpl(get(), get())
    }
    factory<IsStartWithNewSearchInteractor> {
        // IsStartWithNewSearchInteractorImpl also resolves two dependencies and, like every
        // binding here, is created anew on each injection.
        IsStartWithNewSearchInteractorImpl(get(), get())
    }
}
