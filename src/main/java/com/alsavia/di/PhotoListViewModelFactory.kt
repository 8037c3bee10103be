/*
 * Supplies PhotoListViewModel to Koin; it takes no dependencies, so nothing is resolved from the
 * scope.
 */
package com.alsavia.di

import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `PhotoListViewModelFactory` : Function2<Scope, ParametersHolder, PhotoListViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PhotoListViewModel {
        // Construction cannot fail because of a missing binding, since no scope lookup happens.
        return PhotoListViewModel()
    }
}
