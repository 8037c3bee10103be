/*
 * Registers Koin definitions for the reference-value repository and initializer, privacy policy
 * storage and interactors, and reference-value version tracking, and exposes them as one array to
 * load at startup. Every definition is a factory, so each injection builds a new instance. Its
 * constructor arguments are resolved by type through get() at that moment, and a missing binding
 * surfaces as a Koin resolution error only when the dependent type is requested.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.policy.PolicyLocalDataSource
import com.quanelor.datasource.local.policy.PolicyLocalDataSourceImpl
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSourceImpl
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor
import com.quanelor.interactor.policy.SetPrivacyPolicyInteractor
import com.quanelor.interactor.policy.impl.GetPrivacyPolicyInteractorImpl
import com.quanelor.interactor.policy.impl.SetPrivacyPolicyInteractorImpl
import com.quanelor.interactor.refvalues.RefValuesInitializerInteractor
import com.quanelor.interactor.refvalues.impl.RefValuesInitializerInteractorImpl
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor
import com.quanelor.interactor.refvalues.version.GetCurrentRefValuesVersionInteractor
import com.quanelor.interactor.refvalues.version.IsRefValuesUpdateAvailableInteractor
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor
import com.quanelor.interactor.refvalues.version.UpdateRefValuesVersionInteractor
import com.quanelor.interactor.refvalues.version.impl.ClearRefValueVersionInteractorImpl
import com.quanelor.interactor.refvalues.version.impl.GetCurrentRefValuesVersionInteractorImpl
import com.quanelor.interactor.refvalues.version.impl.IsRefValuesUpdateAvailableInteractorImpl
import com.quanelor.interactor.refvalues.version.impl.SetRefValuesUpdateRequiredInteractorImpl
import com.quanelor.interactor.refvalues.version.impl.UpdateRefValuesVersionInteractorImpl
import com.quanelor.mobile.presentation.kmm.repository.LegacyRefValuesRepositoryImpl
import com.quanelor.repository.LegacyRefValuesRepository
import org.koin.core.module.Module
import org.koin.dsl.module

private val refValuesBaseModule = module {

    // Registered under the interface type only, so consumers must inject
    // LegacyRefValuesRepository; requesting the implementation class directly finds no definition.
    factory<LegacyRefValuesRepository> { LegacyRefValuesRepositoryImpl(get()) }
    // Each get() resolves one constructor parameter by its declared type, matched in the
    // constructor's own order.
    factory<RefValuesInitializerInteractor> {
        RefValuesInitializerInteractorImpl(
            get(), get()
        )
    }
}

private val policyModule = module {
    // As a factory, the Set and Get interactors each receive a separate data source instance, so
    // any policy value they share cannot be held in fields of that object.
    factory<PolicyLocalDataSource> { PolicyLocalDataSourceImpl(get()) }
    factory<SetPrivacyPolicyInteractor> { SetPrivacyPolicyInteractorImpl(get()) }
    factory<GetPrivacyPolicyInteractor> { GetPrivacyPolicyInteractorImpl(get()) }
}

private val refValuesVersionModule = module {
    factory<CurrentRefValuesVersionLocalDataSource> {
        CurrentRefValuesVersionLocalDataSourceImpl(get())
    }
    // Needs two injected dependencies, unlike the single-argument interactors below.
    factory<IsRefValuesUpdateAvailableInteractor> { IsRefValuesUpdateAvailableInteractorImpl(get(), get()) }
    factory<SetRefValuesUpdateRequiredInteractor> { SetRefValuesUpdateRequiredInteractorImpl(get()) }
    factory<UpdateRefValuesVersionInteractor> { UpdateRefValuesVersionInteractorImpl(get()) }
    factory<GetCurrentRefValuesVersionInteractor> { GetCurrentRefValuesVersionInteractorImpl(get()) }
    factory<ClearRefValueVersionInteractor> { ClearRefValueVersionInteractorImpl(get()) }
}

/**
 * Since no type is declared twice across these modules, their order in the array does not change
 * how any type resolves.
 */
val refValueModule: Array<Module> = arrayOf(refValuesBaseModule, policyModule, refValuesVersionModule)
