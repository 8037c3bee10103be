/*
 * Builds GetStringResourceInteractorImpl for Koin from three collaborators resolved in the same
 * scope: the current-language interactor, the application string catalog local data source and the
 * default string catalog.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.stringresource.DefaultStringResourceCatalog
import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.stringresource.impl.GetStringResourceInteractorImpl
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import org.koin.core.definition.Definition

/**
 * Each get call throws at resolution time if its type has no definition in a loaded module, so all
 * three must be registered before this interactor is requested.
 */
val GetStringResourceInteractorDefinition : Definition<GetStringResourceInteractor> = {
    GetStringResourceInteractorImpl(
        getCurrentLanguageInteractor = get<GetCurrentLanguageInteractor>(),
        specificApplicationStringCatalogLocalDataSource = get<SpecificApplicationStringCatalogLocalDataSource>(),
        defaultStringResourceCatalog = get<DefaultStringResourceCatalog>()
    )
}
