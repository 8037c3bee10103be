/*
 * Registers the favorite status mapper and the interactor that turns a status type into a label
 * using string resources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.favorite.statustype.impl.GetFavoriteStatusTypeLabelInteractorImpl

import org.koin.dsl.module

internal val favoriteStatusTypeModule = module {
    factory { FavoriteStatusMapper() }
    // The explicit type argument makes get() look up the GetStringResourceInteractor binding.
    factory<GetFavoriteStatusTypeLabelInteractor> { GetFavoriteStatusTypeLabelInteractorImpl(get<GetStringResourceInteractor>()) }
}
