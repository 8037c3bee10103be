/*
 * Provides an off-market listing module with no content of its own: it acts only when its tab is
 * clicked. After the activity is created, it installs a tab click listener and reports the module
 * loaded right away. The listener logs the tab opening and shows an OffMarketBottomSheet with the
 * configured URL.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.os.Bundle
import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.BaseDefaultApp
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import com.alsavia.ui.offmarketlisting.OffMarketBottomSheet

class ModuleOffMarketListingFragment : ModuleContainerFragment() {

    override fun fillModuleContent() {
        // Not used
    }

    override fun onActivityCreated(pSavedInstanceState: Bundle?) {
        super.onActivityCreated(pSavedInstanceState)
        // Each tab click logs the opening first, then shows a new bottom sheet.
        super.setModuleTabClickListener {
            logTabClicked()
            showOffMarketListingBottomSheet()
        }
        setOpenInNewWindowArrowState()
        notifyModuleLoaded()
    }

    private fun logTabClicked() {
        // Tracking is skipped when the analytics key is blank or there is no listing.
        if (listingModuleConfig.analyticsKey.isNotBlank()) {
            listing?.let {
                BaseDefaultApp.trackerControllerDispatcher.onListingDetailsTabOpened(
                    it.summary.buildTrackingEvent(),
                    listingModuleConfig.analyticsKey
                )
            }
        }
    }

    private fun showOffMarketListingBottomSheet() {
        val realistApiUrl = getRealistApiUrl()
        val bundle = Bundle().apply {
            // Passes the absolute form of the configured URL to the bottom sheet under the key
            // url.
            putString("url", realistApiUrl.absolute)
        }
        val offMarketBottomSheet = OffMarketBottomSheet.newInstance(bundle)
        // Shown through the child fragment manager, tagged with the bottom sheet's class name.
        offMarketBottomSheet.show(childFragmentManager, OffMarketBottomSheet::class.java.name)
    }

    private fun getRealistApiUrl(): Url {
        return (listingModuleConfig as ListingModuleConfig.OffMarketConfig).url
    }

    companion object {

        /**
         * Lives on the companion, so every instance shares it, and each newInstance call
         * overwrites the previous title.
         */
        var title: String = ""

        fun newInstance(pModuleConfig: ListingModuleConfig.OffMarketConfig): ModuleOffMarketListingFragment {
            val moduleOffMarketListingFragment = ModuleOffMarketListingFragment()
            title = pModuleConfig.title
            newInstance(moduleOffMarketListingFragment, pModuleConfig)

            return moduleOffMarketListingFragment
        }
    }
}
