/*
 * Registers the language and locale bindings with Koin, mapping each local data source and
 * interactor interface to its implementation. Every binding is a factory, so each injection builds
 * a new object instead of sharing one. Each get() is resolved from the constructor parameter's
 * type when the binding is requested, so any data source bound here can reach an interactor that
 * asks for it. Types not bound here must come from another loaded module.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.localization.language.ApplicationLanguageLocalDataSource
import com.quanelor.datasource.local.localization.language.ApplicationLanguageLocalDataSourceImpl
import com.quanelor.datasource.local.localization.language.ContactLanguageLocalDataSource
import com.quanelor.datasource.local.localization.language.ContactLanguageLocalDataSourceImpl
import com.quanelor.datasource.local.localization.language.CurrentLanguageLocalDataSource
import com.quanelor.datasource.local.localization.language.CurrentLanguageLocalDataSourceImpl
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.localization.language.impl.GetApplicationLanguagesInteractorImpl
import com.quanelor.interactor.localization.language.impl.GetContactLanguagesInteractorImpl
import com.quanelor.interactor.localization.language.impl.GetCurrentLanguageInteractorImpl
import com.quanelor.interactor.localization.language.impl.SetCurrentLanguageInteractorImpl
import com.quanelor.interactor.localization.locale.GetCurrentLocaleInteractor
import com.quanelor.interactor.localization.locale.impl.GetCurrentLocaleInteractorImpl
import org.koin.dsl.module

/**
 * Koin resolves these definitions lazily, so a get() whose type has no definition fails only when
 * that binding is first requested, not when the module loads.
 */
val languageModule: org.koin.core.module.Module = module {
      // Because this is a factory, state kept inside the data source object is not carried over
      // between injections.
      factory<ApplicationLanguageLocalDataSource> {
          ApplicationLanguageLocalDataSourceImpl(get())
      }
      factory<GetApplicationLanguagesInteractor> {
          GetApplicationLanguagesInteractorImpl(
              get(),
              get()
          )
      }
      factory<CurrentLanguageLocalDataSource> {
          CurrentLanguageLocalDataSourceImpl(get())
      }
      factory<GetCurrentLanguageInteractor> {
          // The three get() calls are typed by the parameter positions they fill, so reordering
          // the constructor parameters needs no change here.
          GetCurrentLanguageInteractorImpl(
              get(),
              get(),
              get()
          )
      }
      factory<SetCurrentLanguageInteractor> {
          SetCurrentLanguageInteractorImpl(
              get(),
              get(),
              get()
          )
      }
      factory<GetCurrentLocaleInteractor> {
          GetCurrentLocaleInteractorImpl(
              get(),
              get()
          )
      }
      factory<ContactLanguageLocalDataSource> {
          ContactLanguageLocalDataSourceImpl(
              get()
          )
      }
      factory<GetContactLanguagesInteractor> {
          GetContactLanguagesInteractorImpl(
              get()
          )
      }
  }
