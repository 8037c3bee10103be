/*
 * Builds the analytics-collection-enabled interactor for Koin, taking its one constructor
 * dependency from the container.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.logger.interactor.datacollection.IsAnalyticsCollectionEnabledInteractor
import com.quanelor.logger.interactor.datacollection.commonimpl.IsAnalyticsCollectionEnabledInteractorImpl
import org.koin.core.definition.Definition

/**
 * get() resolves by the parameter's type and throws if nothing is registered for it.
 */
internal val AnalyticsCollectionFactory: Definition<IsAnalyticsCollectionEnabledInteractor> = {
    IsAnalyticsCollectionEnabledInteractorImpl(get())
}
