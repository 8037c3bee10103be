/*
 * Builds a ListingInfoViewModel for a ViewModelProvider and gathers its dependencies when it does
 * so. Those are a new ListingRepository, the app-wide tracker dispatcher and four interactors
 * fetched from Koin. The config given to the factory becomes the view model's first constructor
 * argument.
 */
package com.alsavia.ui.listingInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor_old.search.results.GetListingPhotosInteractor
import com.alsavia.BaseDefaultApp
import com.alsavia.repository.ListingRepository

import org.koin.java.KoinJavaComponent

class ListingInfoViewModelFactory(private val config: ListingInfoConfig) : ViewModelProvider.Factory {
    /**
     * The suppression covers the final cast to T, because create builds a ListingInfoViewModel
     * whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call makes a fresh repository, and ViewModelProvider calls create only when
        // its store holds no view model for the key yet.
        val repository = ListingRepository()
        // inject returns a lazy delegate, so this Koin lookup runs only when the value is first
        // read, which is at the constructor call below.
        val getMatrixEditLinkInteractor by KoinJavaComponent.inject<GetMatrixEditLinkInteractor>(GetMatrixEditLinkInteractor::class.java)
        val tracker = BaseDefaultApp.trackerControllerDispatcher
        val getListingPhotosInteractor by KoinJavaComponent.inject<GetListingPhotosInteractor>(GetListingPhotosInteractor::class.java)
        val getDaysOnMarketBannerConfigInteractor by KoinJavaComponent.inject<GetDaysOnMarketBannerConfigInteractor>(GetDaysOnMarketBannerConfigInteractor::class.java)
        val getMyFavoritesForListingInteractor by KoinJavaComponent.inject<GetMyFavoritesForListingInteractor>(GetMyFavoritesForListingInteractor::class.java)
        return ListingInfoViewModel(
            config,
            repository,
            getMatrixEditLinkInteractor,
            tracker,
            getListingPhotosInteractor,
            getDaysOnMarketBannerConfigInteractor,
            getMyFavoritesForListingInteractor
        ) as T
    }

}
