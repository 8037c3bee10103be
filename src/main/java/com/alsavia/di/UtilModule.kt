/*
 * Registers two utility bindings in a Koin module: one builds a new instance per request, the
 * other shares one instance that needs a TimeProvider.
 */
package com.alsavia.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.interactor.time.TimeEstimatorInteractor
import com.quanelor.interactor.time.impl.TimeEstimatorInteractorImpl
import com.quanelor.interactor_old.util.RemoveTokenFromImageUrlInteractor
import com.quanelor.interactor_old.util.impl.RemoveTokenFromImageUrlInteractorImpl
import org.koin.dsl.module

val utilModule = module {
    // Factory scope, so every injection gets a new instance.
    factory<RemoveTokenFromImageUrlInteractor> { RemoveTokenFromImageUrlInteractorImpl() }

    // Single scope shares one instance, so TimeProvider is resolved once, on first request, from
    // whichever loaded module defines it.
    single<TimeEstimatorInteractor> { TimeEstimatorInteractorImpl(get<TimeProvider>()) }
}
