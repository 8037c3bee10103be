/*
 * Builds StringResourceInitializerInteractorImpl over a
 * SpecificApplicationStringCatalogLocalDataSource, the same type
 * GetStringResourceInteractorDefinition resolves.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.interactor.application.stringresource.StringResourceInitializerInteractor
import com.quanelor.interactor.application.stringresource.impl.StringResourceInitializerInteractorImpl
import org.koin.core.definition.Definition

/**
 * Whether the initializer and the reader share one instance depends on how that data source type
 * is registered in Koin.
 */
val StringResourceInitializerInteractorDefinition : Definition<StringResourceInitializerInteractor> = {
    StringResourceInitializerInteractorImpl(
        specificApplicationStringCatalogLocalDataSource = get<SpecificApplicationStringCatalogLocalDataSource>()
    )
}
