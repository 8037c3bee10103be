/*
 * Wires the contact-favorite feature into Koin, from the API clients through the data sources,
 * repository and interactors up to the view models. Every entry is a factory, so each request
 * builds a new instance, and no object is shared between screens unless something binds it as a
 * single. Each get() resolves a constructor argument by its type when the instance is created, so
 * the order of declarations does not matter. Every type asked for must be bound in some loaded
 * module, or creation fails at runtime. Interfaces are bound to their Impl classes, so callers ask
 * only for the interface type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.ContactFavoriteCacheLocalDataSource
import com.quanelor.datasource.remote.favorite.ContactFavoriteRemoteDataSource
import com.quanelor.datasource.remote.favorite.contactfavorite.AddContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.DeleteContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.GetContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.MarkContactFavoritesAsReadApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.MoveContactFavoritesApiClient
import com.quanelor.interactor.favorite.contactfavorite.AddContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.InitializeContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.MarkContactFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.contactfavorite.MoveContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.RemoveContactFavoritesInteractor
import com.quanelor.presentation.ui.contact.ContactFavoritesListingViewModel
import com.quanelor.presentation.ui.contact.ContactFavoritesViewModel
import com.quanelor.presentation.ui.contact.ContactInfoViewModel
import com.quanelor.repository.favorite.ContactFavoriteRepository

import org.koin.dsl.module
import com.quanelor.interactor.favorite.contactfavorite.impl.AddContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.GetContactFavoriteInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.GetContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.InitializeContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.MarkContactFavoritesAsReadInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.MoveContactFavoritesInteractorImpl
import com.quanelor.interactor.favorite.contactfavorite.impl.RemoveContactFavoritesInteractorImpl

internal val contactFavoriteModule = module {
    // The API clients are registered under their concrete class, so anything that depends on them
    // must ask for that exact class.
    factory { GetContactFavoritesApiClient(get()) }
    factory { AddContactFavoritesApiClient(get()) }
    factory { DeleteContactFavoritesApiClient(get()) }
    factory { MarkContactFavoritesAsReadApiClient(get()) }
    factory { MoveContactFavoritesApiClient(get()) }
    // These four bindings take their construction logic from separate definition values instead of
    // inline lambdas. The interface named in the type argument is the key callers resolve against.
    factory<ContactFavoriteRemoteDataSource>(definition = ContactFavoriteRemoteDataSourceDefinition)
    factory<ContactFavoriteCacheLocalDataSource>(definition = ContactFavoriteCacheLocalDataSourceDefinition)
    factory<ContactFavoriteRepository>(definition = ContactFavoriteRepositoryDefinition)
    factory<GetContactFavoriteStatusTypesInteractor>(definition = GetContactFavoriteStatusTypesInteractorDefinition)
    // Each interactor interface maps to its Impl with one dependency resolved by type. Swapping an
    // implementation only means changing the class in the lambda.
    factory<AddContactFavoritesInteractor> { AddContactFavoritesInteractorImpl(get()) }
    factory<GetContactFavoriteInteractor> { GetContactFavoriteInteractorImpl(get()) }
    factory<GetContactFavoritesInteractor> { GetContactFavoritesInteractorImpl(get()) }
    factory<InitializeContactFavoritesInteractor> { InitializeContactFavoritesInteractorImpl(get()) }
    factory<MarkContactFavoritesAsReadInteractor> { MarkContactFavoritesAsReadInteractorImpl(get()) }
    factory<MoveContactFavoritesInteractor> { MoveContactFavoritesInteractorImpl(get()) }
    factory<RemoveContactFavoritesInteractor> { RemoveContactFavoritesInteractorImpl(get()) }
    // The five arguments are filled positionally by type, so two parameters of the same type would
    // both receive the same binding.
    factory { ContactInfoViewModel(get(), get(), get(), get(), get()) }
    // The contact id is passed as the first injection parameter.
    factory { (contactId: String) -> ContactFavoritesViewModel(contactId, get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // This view model takes no injection parameters, unlike the favorites view model above, and so
    // needs none at the call site.
    factory { ContactFavoritesListingViewModel(get(), get(), get()) }
}
