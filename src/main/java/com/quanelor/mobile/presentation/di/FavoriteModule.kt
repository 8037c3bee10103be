package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.AddContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.GetContactFavoriteApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.GetContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.MoveContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.RemoveContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.EditFavoriteApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.GetMyFavoriteApiClient
import com.quanelor.datasource.remote.favorite.statustype.GetAllFavoriteStatusTypesApiClient
import com.quanelor.datasource.remote.favorite.statustype.GetDefaultFavoriteStatusTypesApiClient
import com.quanelor.interactor.favorite.contactfavorite.AddContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.InitializeContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.MarkContactFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.contactfavorite.MoveContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.RemoveContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.impl.AddContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.GetContactFavoriteInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.GetContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.InitializeContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.MarkContactFavoritesAsReadInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.MoveContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.RemoveContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.myfavorite.EditFavoriteInteractor
import com.quanelor.interactor.favorite.myfavorite.UpdateFavoriteCheckedBySellerInteractor
import com.quanelor.interactor.favorite.myfavorite.impl.EditFavoriteInteractorImpl
import com.quanelor.interactor.favorite.myfavorite.impl.UpdateFavoriteCheckedBySellerInteractorImpl
import com.quanelor.interactor.favorite.statustype.GetAllFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.statustype.GetDefaultFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.statustype.impl.GetAllFavoriteStatusTypesInteractorImpl
import com.quanelor.interactor.favorite.statustype.impl.GetDefaultFavoriteStatusTypesInteractorImpl
import com.quanelor.presentation.ui.contact.ContactFavoritesListingViewModel
import com.quanelor.presentation.ui.contact.ContactFavoritesViewModel
import com.quanelor.presentation.ui.contact.ContactInfoViewModel
import com.quanelor.repository.favorite.ContactFavoriteRepository
import com.quanelor.repository.favorite.FavoriteRepository
import com.quanelor.repository.favorite.FavoriteStatusTypeRepository
import com.quanelor.repository.favorite.impl.ContactFavoriteRepositoryImpl
import com.quanelor.repository.favorite.impl.FavoriteRepositoryImpl
import com.quanelor.repository.favorite.impl.FavoriteStatusTypeRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin resolves each get() only when a definition is first requested. A binding that no loaded
 * module provides fails at that moment, not when the modules are loaded.
 */
private val favoriteStatusTypeModule = module {
    factory<GetAllFavoriteStatusTypesApiClient> {
        GetAllFavoriteStatusTypesApiClient(apiClient = get())
    }

    // This client is built from a mapper and a local client rather than from apiClient. Its
    // dependencies therefore differ from the other API clients in this module.
    factory<GetDefaultFavoriteStatusTypesApiClient> {
        GetDefaultFavoriteStatusTypesApiClient(
            getFavoriteStatusTypeMapper = get(),
            getProspectsFavoriteTypesLocalClient = get()
        )
    }

    // With factory, every get() builds a fresh repository. Each interactor therefore holds its own
    // FavoriteStatusTypeRepositoryImpl, and no state is shared between them.
    factory<FavoriteStatusTypeRepository> {
        FavoriteStatusTypeRepositoryImpl(
            getAllFavoriteStatusTypesApiClient = get(),
            getDefaultFavoriteStatusTypesApiClient = get()
        )
    }

    factory<GetDefaultFavoriteStatusTypesInteractor> {
        GetDefaultFavoriteStatusTypesInteractorImpl(
            favoriteStatusTypeRepository = get()
        )
    }

    factory<GetAllFavoriteStatusTypesInteractor> {
        GetAllFavoriteStatusTypesInteractorImpl(
            favoriteStatusTypeRepository = get(),
            getFavoriteStatusTypeNameInteractor = get()
        )
    }
}

private val myFavoriteModule = module {
    factory<GetMyFavoriteApiClient> {
        GetMyFavoriteApiClient(apiClient = get())
    }

    factory<EditFavoriteApiClient> {
        EditFavoriteApiClient(apiClient = get())
    }

    // A factory definition gives EditFavoriteInteractorImpl and
    // UpdateFavoriteCheckedBySellerInteractorImpl separate FavoriteRepositoryImpl instances.
    // Switch to single if they must share state.
    factory<FavoriteRepository> {
        FavoriteRepositoryImpl(
            getMyFavoriteApiClient = get(),
            editFavoriteApiClient = get()
        )
    }

    // applicationUser is resolved each time this factory runs. The interactor sees whatever that
    // binding yields at creation, not at call time.
    factory<EditFavoriteInteractor> {
        EditFavoriteInteractorImpl(
            favoriteRepository = get(),
            applicationUser = get()
        )
    }

    factory<UpdateFavoriteCheckedBySellerInteractor> {
        UpdateFavoriteCheckedBySellerInteractorImpl(
            favoriteRepository = get(),
            applicationUser = get()
        )
    }
}

private val contactFavoriteModule = module {
    factory<GetContactFavoritesApiClient> {
        // The explicit type argument makes Koin look up the ApiClientPoster binding. With a bare
        // get(), Koin would look up the constructor parameter's declared type instead, which may
        // resolve to a different binding.
        GetContactFavoritesApiClient(apiClient = get<ApiClientPoster>())
    }

    factory<GetContactFavoriteApiClient> {
        GetContactFavoriteApiClient(apiClient = get())
    }

    factory<AddContactFavoritesApiClient> {
        AddContactFavoritesApiClient(apiClient = get())
    }

    factory<RemoveContactFavoritesApiClient> {
        RemoveContactFavoritesApiClient(apiClient = get())
    }

    factory<MoveContactFavoritesApiClient> {
        MoveContactFavoritesApiClient(apiClient = get())
    }

    // This is a new repository per injection, so the seven contact-favorite interactors below
    // never share one instance or any cached state in it.
    factory<ContactFavoriteRepository> {
        ContactFavoriteRepositoryImpl(
            getContactFavoriteApiClient = get(),
            getContactFavoritesApiClient = get(),
            addContactFavoritesApiClient = get(),
            removeContactFavoritesApiClient = get(),
            moveContactFavoritesApiClient = get(),
            applicationJsonDeserializer = get()
        )
    }

    factory<AddContactFavoritesInteractor> {
        AddContactFavoritesInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<GetContactFavoriteInteractor> {
        GetContactFavoriteInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<GetContactFavoritesInteractor> {
        GetContactFavoritesInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<InitializeContactFavoritesInteractor> {
        InitializeContactFavoritesInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<MarkContactFavoritesAsReadInteractor> {
        MarkContactFavoritesAsReadInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<MoveContactFavoritesInteractor> {
        MoveContactFavoritesInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    factory<RemoveContactFavoritesInteractor> {
        RemoveContactFavoritesInteractorImpl(
            contactFavoriteRepository = get()
        )
    }

    // The viewModel definition ties the instance to its ViewModelStoreOwner, so it survives
    // configuration changes. Its interactors are fixed when the ViewModel is first created.
    viewModel<ContactInfoViewModel> {
        ContactInfoViewModel(
            applicationExceptionHandlingInteractor = get(),
            getContactFavoriteStatusTypesInteractor = get(),
            initializeContactFavoritesInteractor = get(),
            isUserFeatureAllowedInteractor = get(),
            isBrandingAvailableInteractor = get()
        )
    }

    // The listing item id is passed as the first injection parameter
    viewModel<ContactFavoritesViewModel> { (listingItemId: String) ->
        ContactFavoritesViewModel(
            listingItemId = listingItemId,
            applicationExceptionHandlingInteractor = get(),
            getContactFavoriteStatusTypesInteractor = get(),
            getFavoriteStatusTypeLabelInteractor = get(),
            getStringResourceInteractor = get(),
            initializeContactFavoritesInteractor = get(),
            getContactFavoritesInteractor = get(),
            addContactFavoritesInteractor = get(),
            moveContactFavoritesInteractor = get(),
            removeContactFavoritesInteractor = get(),
            markContactFavoritesAsReadInteractor = get()
        )
    }

    // No injection parameters are taken here, unlike ContactFavoritesViewModel. Any listing id
    // must reach this ViewModel some other way than its constructor.
    viewModel<ContactFavoritesListingViewModel> {
        ContactFavoritesListingViewModel(
            applicationExceptionHandlingInteractor = get(),
            getContactFavoriteInteractor = get(),
            markContactFavoritesAsReadInteractor = get()
        )
    }
}

/**
 * This is a getter, so each read builds a new array. The three module values themselves are
 * shared, so Koin receives the same definitions on every read.
 */
val favoriteModules: Array<Module>
    get() = arrayOf(
        favoriteStatusTypeModule,
        myFavoriteModule,
        contactFavoriteModule
    )
