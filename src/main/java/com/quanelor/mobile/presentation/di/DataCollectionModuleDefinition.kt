/*
 * Registers the three data-collection interactor definitions in one Koin module.
 */
package com.quanelor.mobile.presentation.di

import org.koin.dsl.ModuleDeclaration

/**
 * As factories, each injection builds a new instance.
 */
internal val DataCollectionModuleDefinition: ModuleDeclaration = {
    factory(definition = CrashLoggerCollectionFactory)
    factory(definition = PerformanceCollectionFactory)
    factory(definition = AnalyticsCollectionFactory)
}
