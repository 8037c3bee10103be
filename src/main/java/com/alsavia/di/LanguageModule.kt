/*
 * Registers the language feature's dependency graph with Koin, binding each local data source and
 * interactor interface to its implementation. Every binding is a factory, so each lookup builds a
 * fresh object and no instance is kept between requests. Language lookups start at the local data
 * sources, which are wrapped by GetApplicationLanguagesInteractorImpl, and that interactor is in
 * turn used by the get and set current-language interactors. Context and the application config,
 * analytics and crash logger types are not bound here, so Koin must find them in another loaded
 * module or the lookup throws when the factory runs.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.language.ApplicationLanguageLocalDataSource
import com.quanelor.datasource.local.language.ContactLanguageLocalDataSource
import com.quanelor.datasource.local.language.CurrentLanguageLocalDataSource
import com.quanelor.datasource.local.language.DeviceLanguageLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetContactLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.language.impl.GetApplicationLanguagesInteractorImpl
import com.quanelor.interactor.language.impl.GetContactLanguagesInteractorImpl
import com.quanelor.interactor.language.impl.GetCurrentLanguageInteractorImpl
import com.quanelor.interactor.language.impl.SetCurrentLanguageInteractorImpl
import com.quanelor.localdatasource.language.ApplicationLanguageLocalDataSourceImpl
import com.quanelor.localdatasource.language.ContactLanguageLocalDataSourceImpl
import com.quanelor.localdatasource.language.CurrentLanguageLocalDataSourceImpl
import com.quanelor.localdatasource.language.DeviceLanguageLocalDataSourceImpl
import org.koin.dsl.module

/**
 * Used for injections.
 */
val languageModule =
    module {
        /**
         * contactLanguageLocalDataSource
         */
        factory<ContactLanguageLocalDataSource> { ContactLanguageLocalDataSourceImpl(get<Context>()) }

        /**
         * applicationLanguageLocalDataSource
         */
        factory<ApplicationLanguageLocalDataSource> { ApplicationLanguageLocalDataSourceImpl(get<Context>()) }

        /**
         * currentLanguageLocalDataSource
         */
        factory<CurrentLanguageLocalDataSource> { CurrentLanguageLocalDataSourceImpl(get<Context>()) }

        /**
         * deviceLanguageLocalDataSource
         */
        factory<DeviceLanguageLocalDataSource> { DeviceLanguageLocalDataSourceImpl() }

        //  _    _ _
        // | |  (_) |
        // | |__ _| |__  _ __ __ _ _ __ _   _
        // | '_ \| | '_ \| '__/ _` | '__| | | |
        // | |_) | | |_) | | | (_| | |  | |_| |
        // |_.__/|_|_.__/|_|  \__,_|_|   \__, |
        //                                __/ |
        //                               |___/

        /**
         * applicationLanguagesInteractor
         */
        factory<GetApplicationLanguagesInteractor> {
            // The arguments are passed by position, so the order of these get calls must match the
            // constructor's parameter order.
            GetApplicationLanguagesInteractorImpl(
                get<GetCurrentApplicationConfigInteractor>(),
                get<ApplicationLanguageLocalDataSource>()
            )
        }

        /**
         * currentLanguageInteractorInteractor
         */
        factory<GetCurrentLanguageInteractor> {
            // Because GetApplicationLanguagesInteractor is a factory, this instance gets its own
            // copy, separate from the one handed to SetCurrentLanguageInteractorImpl. It also
            // pulls in the application config interactor through that chain.
            GetCurrentLanguageInteractorImpl(
                get<GetApplicationLanguagesInteractor>(),
                get<CurrentLanguageLocalDataSource>(),
                get<DeviceLanguageLocalDataSource>()
            )
        }

        /**
         * setCurrentLanguageInteractor
         */
        factory<SetCurrentLanguageInteractor> {
            // Resolving this factory also needs AnalyticsRemoteDataSource and
            // CrashLoggerRemoteDataSource from elsewhere in the graph, so it fails if either is
            // unbound even though the other language bindings still resolve.
            SetCurrentLanguageInteractorImpl(
                get<GetApplicationLanguagesInteractor>(),
                get<CurrentLanguageLocalDataSource>(),
                get<AnalyticsRemoteDataSource>(),
                get<CrashLoggerRemoteDataSource>()
            )
        }

        /**
         * contactLanguagesInteractor
         */
        factory<GetContactLanguagesInteractor> { GetContactLanguagesInteractorImpl(get<ContactLanguageLocalDataSource>()) }
    }
