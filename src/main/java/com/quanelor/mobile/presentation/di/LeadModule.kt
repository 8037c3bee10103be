/*
 * Registers with Koin the object graph for creating leads: remote data sources with their API
 * clients and mappers, local data sources, and the interactors built on them, all of which feed
 * CreateLeadViewModel. Every binding except the view model is a factory, so each get() builds a
 * fresh instance and no object here is shared between consumers. Each get() is resolved by the
 * type of its constructor parameter. Any type not bound here must therefore come from another
 * module loaded into the same Koin context, or resolution fails when the object is first
 * requested.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.user.lead.LeadConvertedToContactLocalDataSource
import com.quanelor.datasource.local.user.lead.LeadConvertedToContactLocalDataSourceImpl
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSourceImpl
import com.quanelor.datasource.remote.user.lead.LeadCreationLoggerRemoteDataSource
import com.quanelor.datasource.remote.user.lead.LeadCreationLoggerRemoteDataSourceImpl
import com.quanelor.datasource.remote.user.lead.LeadRemoteDataSource
import com.quanelor.datasource.remote.user.lead.LeadRemoteDataSourceImpl
import com.quanelor.datasource.remote.user.lead.addlead.AddLeadApiClient
import com.quanelor.datasource.remote.user.lead.addlead.data.LeadInfoRemoteEntityMapper
import com.quanelor.datasource.remote.user.lead.message.LeadMessageApiClient
import com.quanelor.datasource.remote.user.lead.message.data.LeadMessageTypeRemoteEntityMapper
import com.quanelor.interactor.branding.GetCreateLeadInstructionsInteractor
import com.quanelor.interactor.branding.impl.GetCreateLeadInstructionsInteractorImpl
import com.quanelor.interactor.user.halfbranded.ConvertToBrandedUserInteractor
import com.quanelor.interactor.user.halfbranded.ConvertToLeadUserInteractor
import com.quanelor.interactor.user.halfbranded.impl.ConvertToBrandedUserInteractorImpl
import com.quanelor.interactor.user.halfbranded.impl.ConvertToLeadUserInteractorImpl
import com.quanelor.interactor.user.lead.AddLeadInteractor
import com.quanelor.interactor.user.lead.ClearLeadConvertedToContactMessageInteractor
import com.quanelor.interactor.user.lead.GetLeadConvertedToContactMessageInteractor
import com.quanelor.interactor.user.lead.IsLeadCreationAvailableInteractor
import com.quanelor.interactor.user.lead.LeadCreationLoggerInteractor
import com.quanelor.interactor.user.lead.SkipLeadCreationInteractor
import com.quanelor.interactor.user.lead.impl.AddLeadInteractorImpl
import com.quanelor.interactor.user.lead.impl.ClearLeadConvertedToContactMessageInteractorImpl
import com.quanelor.interactor.user.lead.impl.GetLeadConvertedToContactMessageInteractorImpl
import com.quanelor.interactor.user.lead.impl.IsLeadCreationAvailableInteractorImpl
import com.quanelor.interactor.user.lead.impl.LeadCreationLoggerInteractorImpl
import com.quanelor.interactor.user.lead.impl.SkipLeadCreationInteractorImpl
import com.quanelor.presentation.ui.login.consumer.CreateLeadViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val leadModule = module {
    // The viewModel DSL ties this instance to the Android ViewModel lifecycle, so it survives
    // configuration changes. Its nine get() calls resolve by the matching parameter types, so
    // reordering constructor parameters needs no change here, but adding or removing one means
    // adding or removing a get().
    viewModel { CreateLeadViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // This is registered under the concrete class with no interface type argument, so consumers
    // must ask for AddLeadApiClient itself.
    factory { AddLeadApiClient(get()) }
    factory { LeadInfoRemoteEntityMapper() }
    // The type argument binds the implementation to the interface. Without it, Koin would register
    // only LeadRemoteDataSourceImpl, and requests for LeadRemoteDataSource would fail.
    factory<LeadRemoteDataSource> { LeadRemoteDataSourceImpl(get(), get()) }

    factory<AddLeadInteractor> { AddLeadInteractorImpl(get(), get(), get(), get()) }

    factory<ConvertToLeadUserInteractor> { ConvertToLeadUserInteractorImpl(get(), get(), get()) }
    factory<ConvertToBrandedUserInteractor> { ConvertToBrandedUserInteractorImpl(get(), get()) }

    factory<GetCreateLeadInstructionsInteractor> {
        GetCreateLeadInstructionsInteractorImpl(get(), get())
    }
    factory<LeadCreationLoggerInteractor> { LeadCreationLoggerInteractorImpl(get(), get()) }
    factory<LeadCreationLocalDataSource> { LeadCreationLocalDataSourceImpl(get()) }
    factory<LeadCreationLoggerRemoteDataSource> {
        LeadCreationLoggerRemoteDataSourceImpl(get(), get())
    }

    factory { LeadMessageApiClient(get()) }
    // The mappers take no constructor arguments, so building a new one for each request costs only
    // an allocation.
    factory { LeadMessageTypeRemoteEntityMapper() }
    factory<SkipLeadCreationInteractor> { SkipLeadCreationInteractorImpl(get()) }
    factory<IsLeadCreationAvailableInteractor> {
        IsLeadCreationAvailableInteractorImpl(get(), get())
    }

    factory<ClearLeadConvertedToContactMessageInteractor> {
        ClearLeadConvertedToContactMessageInteractorImpl(get())
    }
    factory<GetLeadConvertedToContactMessageInteractor> {
        GetLeadConvertedToContactMessageInteractorImpl(get(), get(), get())
    }
    // As a factory, this gives each consumer its own instance. Data that must last between calls
    // cannot depend on fields of one instance.
    factory<LeadConvertedToContactLocalDataSource> {
        LeadConvertedToContactLocalDataSourceImpl(get())
    }
}
