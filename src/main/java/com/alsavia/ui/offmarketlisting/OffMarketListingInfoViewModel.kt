/*
 * Loads an off-market listing for a Url and exposes it as LiveData, signalling progress and errors
 * through _loading and _exception from BaseViewModelZ. initOffMarketData starts a coroutine in
 * viewModelScope that awaits the interactor. On success the last listing goes to
 * handleOffMarketData, and on failure the throwable is posted to _exception.
 */
package com.alsavia.ui.offmarketlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.interactor.listing.offmarket.GetOffMarketListingsInteractor
import com.alsavia.ui.common.BaseViewModelZ
import java.io.IOException
import kotlinx.coroutines.launch

class OffMarketListingInfoViewModel(
    private val getOffMarketListingsInteractor: GetOffMarketListingsInteractor
) : BaseViewModelZ() {

    private val _offMarketListing = MutableLiveData<OffMarketListing>()
    private val _sellScore = MutableLiveData<Int>(0)

    val offMarketListing: LiveData<OffMarketListing>
        get() = _offMarketListing

    val sellScore: LiveData<Int>
        get() = _sellScore

    fun initOffMarketData(url: Url) {
        loadOffMarketListingInfo(url)
    }

    private fun loadOffMarketListingInfo(url: Url) {
        _loading.postValue(true)

        viewModelScope.launch {
            when (val response = getOffMarketListingsInteractor.execute(url)) {
                is Response.Success -> {
                    // Only the final element of the returned list is shown, and last() needs that
                    // list to be non-empty.
                    handleOffMarketData(response.value.last())
                }

                is Response.Failure -> {
                    _exception.postValue(response.throwable)
                }
            }
            _loading.postValue(false)
        }
    }

    private fun handleOffMarketData(offMarketListing: OffMarketListing) {
        _offMarketListing.postValue(offMarketListing)

        // An empty listing is still posted before the IOException, so observers receive both the
        // value and the error.
        if (offMarketListing.isEmpty) {
            _exception.postValue(IOException("No result to show"))
        }
    }
}
