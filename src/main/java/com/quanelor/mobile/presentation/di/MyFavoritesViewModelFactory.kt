/*
 * Builds the favorites view model for Koin from eleven interactors resolved out of the calling
 * scope. It shares the add, move, remove and mark-as-read actions with the listing view model. It
 * also takes InitializeMyFavoritesInteractor and the plain GetMyFavoritesInteractor in place of
 * the listing query. AddMyFavoritesInteractorFactory in this package is one builder for the add
 * interactor it receives.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyFavoritesViewModelFactory: Function2<Scope, ParametersHolder, MyFavoritesViewModel> {
    /**
     * Here the label interactor comes before the status-types interactor, the reverse of the
     * listing factory. Each position is fixed by this view model's constructor order, so lines
     * copied between the two factories must be reordered to match.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        MyFavoritesViewModel(
            scope.get<ApplicationExceptionHandlingInteractor>(),
            scope.get<GetFavoriteStatusTypeLabelInteractor>(),
            scope.get<GetStringResourceInteractor>(),
            scope.get<GetMyFavoriteStatusTypesInteractor>(),
            scope.get<InitializeMyFavoritesInteractor>(),
            scope.get<GetMyFavoritesInteractor>(),
            scope.get<AddMyFavoritesInteractor>(),
            scope.get<MoveMyFavoritesInteractor>(),
            scope.get<RemoveMyFavoritesInteractor>(),
            scope.get<MarkMyFavoritesAsReadInteractor>(),
            scope.get<GetCurrentUserInteractor>()
        )
}
