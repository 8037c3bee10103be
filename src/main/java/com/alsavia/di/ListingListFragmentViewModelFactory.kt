/*
 * Creates ListingListFragmentViewModel for Koin and injects the share listing repository resolved
 * from the scope.
 */
package com.alsavia.di

import com.alsavia.repository.ShareListingRepository
import com.alsavia.ui.search.results.viewmodel.ListingListFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `ListingListFragmentViewModelFactory` : Function2<Scope, ParametersHolder, ListingListFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ListingListFragmentViewModel {
        // Each call builds a new view model instance around whatever ShareListingRepository the
        // scope provides.
        return ListingListFragmentViewModel(
            scope.get<ShareListingRepository>(null, null),
        )
    }
}
