/*
 * Koin definition that assembles the remote data source for contact favorites from five API
 * clients, one per operation: get, add, delete, move and mark as read. Each client is itself
 * resolved from the scope, so every client type needs its own registration, such as the sibling
 * definitions that build the add, delete, move and mark-as-read clients from ApiClientPoster.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.favorite.ContactFavoriteRemoteDataSource
import com.quanelor.datasource.remote.favorite.contactfavorite.AddContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.ContactFavoriteRemoteDataSourceImpl
import com.quanelor.datasource.remote.favorite.contactfavorite.DeleteContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.GetContactFavoritesApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.MarkContactFavoritesAsReadApiClient
import com.quanelor.datasource.remote.favorite.contactfavorite.MoveContactFavoritesApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactFavoriteRemoteDataSourceDefinition : (Scope, ParametersHolder) -> ContactFavoriteRemoteDataSource {

    /**
     * Parameters are unused; if any one of the five clients cannot be resolved, this whole
     * definition fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ContactFavoriteRemoteDataSource = ContactFavoriteRemoteDataSourceImpl(
        getContactFavoritesApiClient = scope.get<GetContactFavoritesApiClient>(),
        addContactFavoritesApiClient = scope.get<AddContactFavoritesApiClient>(),
        deleteContactFavoritesApiClient = scope.get<DeleteContactFavoritesApiClient>(),
        moveContactFavoritesApiClient = scope.get<MoveContactFavoritesApiClient>(),
        markContactFavoritesAsReadApiClient = scope.get<MarkContactFavoritesAsReadApiClient>(),
    )
}
