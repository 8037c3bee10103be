package com.alsavia.ui.listingInfo.components.modulelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.module.ListingModuleConfig

/**
 * Shared by the module list and its modules (scoped to the ListingInfoFragment): holds the listing
 * the modules show and tells when every module has signalled that its content is loaded.
 */
class ModuleListViewModel : ViewModel() {

    var listing: ListingDetail? = null
        private set

    private var loadedModuleCount = 0
    private var expectedModuleCount = 0

    private val allModulesLoaded = MutableLiveData<Boolean>()

    fun init(listing: ListingDetail) {
        this.listing = listing
        loadedModuleCount = 0
        // The modules the list shows: every config but the empty one, and the map only with a
        // known location.
        expectedModuleCount = listing.modules.count {
            it !is ListingModuleConfig.EmptyConfig &&
                !(it is ListingModuleConfig.MapConfig && listing.summary.location.isEmpty())
        }
        allModulesLoaded.value = expectedModuleCount == 0
    }

    fun notifyModuleLoaded() {
        loadedModuleCount++
        if (loadedModuleCount >= expectedModuleCount) {
            allModulesLoaded.postValue(true)
        }
    }

    fun isAllModulesLoaded(): LiveData<Boolean> = allModulesLoaded
}
