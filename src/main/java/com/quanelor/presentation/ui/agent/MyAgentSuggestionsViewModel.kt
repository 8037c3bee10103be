package com.quanelor.presentation.ui.agent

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

/**
 * The listings the agent suggested to the user: the user's favorites, with the same actions.
 */
class MyAgentSuggestionsViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getFavoriteStatusTypeLabelInteractor: GetFavoriteStatusTypeLabelInteractor,
    getStringResourceInteractor: GetStringResourceInteractor,
    getMyFavoriteStatusTypesInteractor: GetMyFavoriteStatusTypesInteractor,
    initializeMyFavoritesInteractor: InitializeMyFavoritesInteractor,
    getMyFavoritesInteractor: GetMyFavoritesInteractor,
    addMyFavoritesInteractor: AddMyFavoritesInteractor,
    moveMyFavoritesInteractor: MoveMyFavoritesInteractor,
    removeMyFavoritesInteractor: RemoveMyFavoritesInteractor,
    markMyFavoritesAsReadInteractor: MarkMyFavoritesAsReadInteractor,
    getCurrentUserInteractor: GetCurrentUserInteractor
) : MyFavoritesViewModel(
    applicationExceptionHandlingInteractor,
    getFavoriteStatusTypeLabelInteractor,
    getStringResourceInteractor,
    getMyFavoriteStatusTypesInteractor,
    initializeMyFavoritesInteractor,
    getMyFavoritesInteractor,
    addMyFavoritesInteractor,
    moveMyFavoritesInteractor,
    removeMyFavoritesInteractor,
    markMyFavoritesAsReadInteractor,
    getCurrentUserInteractor
)
