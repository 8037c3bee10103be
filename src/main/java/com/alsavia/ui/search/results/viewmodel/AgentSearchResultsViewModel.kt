/*
 * Search results view model for the agent app. It adds no behaviour of its own and only passes its
 * three dependencies to SearchResultsViewModel, in the order that the parent's constructor takes
 * them.
 */
package com.alsavia.ui.search.results.viewmodel

import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor_old.search.results.GetListingsInteractor
import com.alsavia.repository.ListingRepository

class AgentSearchResultsViewModel(
    listingRepository: ListingRepository,
    getListingsInteractor: GetListingsInteractor,
    getCurrentLocationInteractor: GetCurrentLocationInteractor,
) : SearchResultsViewModel(getListingsInteractor, listingRepository, getCurrentLocationInteractor)
