/*
 * Adds factory bindings for the string-resource interactors, data sources and catalog to a Koin
 * module that is passed in. Each binding takes its construction logic from a separate definition
 * value instead of an inline lambda. Because these are factory bindings, every lookup of one of
 * these types creates a new instance.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.stringresource.DefaultStringResourceCatalog
import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.datasource.local.application.stringresource.StringResourceLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.stringresource.StringResourceInitializerInteractor

import org.koin.core.module.Module

/**
 * The object is a function type, so it can be passed anywhere a module-configuring lambda is
 * expected.
 */
internal object StringResourceModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Each binding is keyed by its explicit type argument, so its definition must produce
            // that declared type.
            factory<GetStringResourceInteractor>(definition = GetStringResourceInteractorDefinition)
            factory<StringResourceLocalDataSource>(definition = StringResourceLocalDataSourceDefinition)
            factory<SpecificApplicationStringCatalogLocalDataSource>(definition = SpecificApplicationStringCatalogLocalDataSourceDefinition)
            factory<DefaultStringResourceCatalog>(definition = DefaultStringResourceCatalogDefinition)
            factory<StringResourceInitializerInteractor>(definition = StringResourceInitializerInteractorDefinition)
        }
    }
}
