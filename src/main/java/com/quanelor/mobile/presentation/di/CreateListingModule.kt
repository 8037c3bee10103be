/*
 * Registers with Koin the object graph for the create-listing flow: eight ViewModels and, for each
 * of five remote features, an API client, a remote data source wrapping that client, and an
 * interactor wrapping the data source. Calls travel from a ViewModel to an interactor, then a data
 * source, then an API client built from HttpClientFactory and CreateListingUrlRepository. Four of
 * the clients also receive GetCreateListingTokenInteractor, so each builds its own token chain.
 * Every definition that is not a ViewModel is a factory, so none of those instances is shared
 * between consumers.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.createListing.CreateListingTokenApiClient
import com.quanelor.datasource.remote.createListing.DescriptionFromAddressApiClient
import com.quanelor.datasource.remote.createListing.CreateListingTokenRemoteDataSourceImpl
import com.quanelor.datasource.remote.createListing.DescriptionFromAddressRemoteDataSourceImpl
import com.quanelor.datasource.remote.createListing.imagenalaytics.ImageAnalyticsApiClient
import com.quanelor.datasource.remote.createListing.imagenalaytics.ImageAnalyticsRemoteDataSourceImpl
import com.quanelor.datasource.remote.createListing.modifydescription.ModifyDescriptionApiClient
import com.quanelor.datasource.remote.createListing.modifydescription.ModifyDescriptionRemoteDataSourceImpl
import com.quanelor.datasource.remote.createListing.submitlisting.SubmitListingApiClient
import com.quanelor.datasource.remote.createListing.submitlisting.SubmitListingRemoteDataSourceImpl
import com.quanelor.datasource.remote.createlisting.CreateListingTokenRemoteDataSource
import com.quanelor.datasource.remote.createlisting.DescriptionFromAddressRemoteDataSource
import com.quanelor.datasource.remote.createlisting.ImageAnalyticsRemoteDataSource
import com.quanelor.datasource.remote.createlisting.ModifyDescriptionRemoteDataSource
import com.quanelor.datasource.remote.createlisting.SubmitListingRemoteDataSource
import com.quanelor.interactor.createlisting.GenerateDescriptionInteractor
import com.quanelor.interactor.createlisting.GetCreateListingTokenInteractor
import com.quanelor.interactor.createlisting.GetPhotosAnalyticsInteractor
import com.quanelor.interactor.createlisting.ModifyDescriptionInteractor
import com.quanelor.interactor.createlisting.SubmitListingInteractor
import com.quanelor.interactor.createlisting.impl.GetCreateListingTokenInteractorImpl
import com.quanelor.interactor.createlisting.impl.GenerateDescriptionInteractorImpl
import com.quanelor.interactor.createlisting.impl.GetPhotosAnalyticsInteractorImpl
import com.quanelor.interactor.createlisting.impl.ModifyDescriptionInteractorImpl
import com.quanelor.interactor.createlisting.impl.SubmitListingInteractorImpl
import com.quanelor.presentation.ui.createlisting.CreateListingAddressViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingDescriptionViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingListingCreatedViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingNotesViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingPhotosViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingProcessingViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingStartupViewModel
import com.quanelor.presentation.ui.createlisting.CreateListingViewModel
import com.quanelor.repository.createListing.CreateListingUrlRepository
import com.quanelor.repository.createListing.CreateListingUrlRepositoryImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin resolves definitions lazily, so a type with no binding in any loaded module throws only
 * when a consumer first requests it, not when the module is loaded.
 */
val createListingModule = module {
    // Each untyped get() takes its type from the constructor parameter in that position, so
    // reordering or retyping a ViewModel constructor changes what is resolved here. viewModel
    // scopes the instance to its ViewModelStoreOwner, so it survives configuration changes.
    viewModel { CreateListingViewModel(get(), get()) }
    viewModel { CreateListingAddressViewModel(get(), get(), get(), get()) }
    viewModel { CreateListingPhotosViewModel(get(), get(), get()) }
    viewModel { CreateListingDescriptionViewModel(get(), get(), get(), get()) }
    viewModel { CreateListingProcessingViewModel(get(), get(), get(), get()) }
    viewModel { CreateListingStartupViewModel(get(), get()) }
    viewModel { CreateListingListingCreatedViewModel(get(), get(), get()) }
    viewModel { CreateListingNotesViewModel(get(), get()) }
    // Bound to the interface so the typed get<CreateListingUrlRepository>() calls below resolve
    // it; as a factory, each client receives a new instance.
    factory<CreateListingUrlRepository> { CreateListingUrlRepositoryImpl() }

    // This client alone is built without GetCreateListingTokenInteractor, because that interactor
    // resolves down to this client; injecting it here would make resolution recurse without end.
    factory {
        CreateListingTokenApiClient(
            get<HttpClientFactory>(),
            get<CreateListingUrlRepository>()
        )
    }
    factory<CreateListingTokenRemoteDataSource> {
        CreateListingTokenRemoteDataSourceImpl(
            get<CreateListingTokenApiClient>()
        )
    }
    factory<GetCreateListingTokenInteractor> {
        GetCreateListingTokenInteractorImpl(
            get<CreateListingTokenRemoteDataSource>()
        )
    }

    // Because every link is a factory, each ImageAnalyticsApiClient gets a newly built token
    // interactor, token data source and token client, so state held in them is not shared with the
    // other three clients.
    factory {
        ImageAnalyticsApiClient(
            get<GetCreateListingTokenInteractor>(),
            get<HttpClientFactory>(),
            get<CreateListingUrlRepository>()
        )
    }

    factory<ImageAnalyticsRemoteDataSource> {
        ImageAnalyticsRemoteDataSourceImpl(
            get<ImageAnalyticsApiClient>()
        )
    }
    factory<GetPhotosAnalyticsInteractor> {
        GetPhotosAnalyticsInteractorImpl(
            get<ImageAnalyticsRemoteDataSource>()
        )
    }

    factory {
        DescriptionFromAddressApiClient(
            get<GetCreateListingTokenInteractor>(),
            get<HttpClientFactory>(),
            get<CreateListingUrlRepository>()
        )
    }
    factory<DescriptionFromAddressRemoteDataSource> {
        DescriptionFromAddressRemoteDataSourceImpl(
            get<DescriptionFromAddressApiClient>()
        )
    }
    factory<GenerateDescriptionInteractor> {
        GenerateDescriptionInteractorImpl(
            get<DescriptionFromAddressRemoteDataSource>()
        )
    }

    factory {
        ModifyDescriptionApiClient(
            get<GetCreateListingTokenInteractor>(),
            get<HttpClientFactory>(),
            get<CreateListingUrlRepository>()
        )
    }
    factory<ModifyDescriptionRemoteDataSource> {
        ModifyDescriptionRemoteDataSourceImpl(
            get<ModifyDescriptionApiClient>()
        )
    }
    factory<ModifyDescriptionInteractor> {
        ModifyDescriptionInteractorImpl(
            get<ModifyDescriptionRemoteDataSource>()
        )
    }

    factory {
        SubmitListingApiClient(
            get<GetCreateListingTokenInteractor>(),
            get<HttpClientFactory>(),
            get<CreateListingUrlRepository>()
        )
    }
    factory<SubmitListingRemoteDataSource> {
        SubmitListingRemoteDataSourceImpl(
            get <SubmitListingApiClient>()
        )
    }
    // Resolving this interactor builds the interactor, its data source, the
    // SubmitListingApiClient, a separate token chain, and two CreateListingUrlRepositoryImpl
    // instances: one for the submit client and one for the token client.
    factory<SubmitListingInteractor>{
        SubmitListingInteractorImpl(
            get<SubmitListingRemoteDataSource>()
        )
    }
}
