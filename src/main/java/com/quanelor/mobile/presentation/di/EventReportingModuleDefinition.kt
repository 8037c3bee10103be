/*
 * Registers the event-reporting data source definition in a Koin module.
 */
package com.quanelor.mobile.presentation.di

import org.koin.dsl.ModuleDeclaration

/**
 * Factory, so each injection gets a new instance.
 */
internal val EventReportingModuleDefinition: ModuleDeclaration = {
    factory(definition = EventReportingFactory)
}
