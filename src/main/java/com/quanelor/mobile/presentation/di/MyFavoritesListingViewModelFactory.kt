/*
 * Builds the favorites listing view model for Koin by resolving ten interactors from the calling
 * scope: exception handling, status types and their labels, string resources, the listing query,
 * the add, move, remove and mark-as-read actions, and the current user. It differs from
 * MyFavoritesViewModelFactory in three ways: it takes GetMyFavoritesForListingInteractor, it has
 * no initialization interactor, and it places the status-types interactor before the label
 * interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.presentation.ui.favorite.MyFavoritesListingViewModel


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyFavoritesListingViewModelFactory: Function2<Scope, ParametersHolder, MyFavoritesListingViewModel> {
    /**
     * The return type is inferred as MyFavoritesListingViewModel, matching the Function2 result
     * type. If any of the ten lookups fails, it throws and no view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        MyFavoritesListingViewModel(
            scope.get<ApplicationExceptionHandlingInteractor>(),
            scope.get<GetMyFavoriteStatusTypesInteractor>(),
            scope.get<GetFavoriteStatusTypeLabelInteractor>(),
            scope.get<GetStringResourceInteractor>(),
            scope.get<GetMyFavoritesForListingInteractor>(),
            scope.get<AddMyFavoritesInteractor>(),
            scope.get<MoveMyFavoritesInteractor>(),
            scope.get<RemoveMyFavoritesInteractor>(),
            scope.get<MarkMyFavoritesAsReadInteractor>(),
            scope.get<GetCurrentUserInteractor>()
        )
}
