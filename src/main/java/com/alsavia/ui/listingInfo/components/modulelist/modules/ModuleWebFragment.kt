/*
 * Opens a listing's web module when its tab is tapped. The tap logs an analytics event if an
 * analytics key is set, then either navigates to an in-app web view screen or hands the URL to an
 * outside app. Every step reads the WebConfig held in the base class's listingModuleConfig, which
 * newInstance stores through ModuleContainerFragment.newInstance. Setup runs in onActivityCreated.
 * Because fillModuleContent adds nothing, the module reports itself loaded at once.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.BaseDefaultApp
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.listingInfo.ListingInfoFragmentDirections
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

class ModuleWebFragment : ModuleContainerFragment() {

    companion object {
        var title = ""
        /**
         * The last created module's title is also kept on the companion; showWebView takes
         * the web view's title from this fragment's own config.
         */
        fun newInstance(config: ListingModuleConfig.WebConfig): ModuleWebFragment {
            val moduleWebFragment = ModuleWebFragment()
            ModuleContainerFragment.newInstance(moduleWebFragment, config)
            title = config.title
            return moduleWebFragment
        }
    }

    /**
     * Left empty because this module shows no inline content; all of its behaviour is in the tab
     * click.
     */
    override fun fillModuleContent() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setModuleTabClickListener {
            logTabClicked()
            // The WebConfig's inApp flag picks the path: true opens the in-app web view, false
            // opens an outside app through an implicit intent.
            if (isInApp()) {
                showWebView()
            } else {
                loadExternalUrl(getUrl().absolute, getHeader())
            }
        }

        setOpenInNewWindowArrowState()
        notifyModuleLoaded()
    }

    private fun logTabClicked() {
        // A blank analytics key skips tracking, and so does a null listing.
        if (listingModuleConfig.analyticsKey.isNotBlank()) {
            listing?.let {
                BaseDefaultApp.trackerControllerDispatcher.onListingDetailsTabOpened(it.summary.buildTrackingEvent(), listingModuleConfig.analyticsKey)
            }
        }
    }

    /**
     * Every config accessor casts to WebConfig, so any other config subtype throws
     * ClassCastException.
     */
    private fun isInApp(): Boolean = (listingModuleConfig as ListingModuleConfig.WebConfig).inApp

    /**
     * The headers go in a Bundle under Browser.EXTRA_HEADERS. A null map still attaches an empty
     * bundle. If no app handles the URI, startActivity throws ActivityNotFoundException.
     */
    private fun loadExternalUrl(pUrl: String, pHeaders: Map<String, String>?) {
        val myWebLink = Intent(Intent.ACTION_VIEW, Uri.parse(pUrl))
        val header = Bundle().apply {
            pHeaders?.forEach {
                putString(it.key, (it.value))
            }
        }
        myWebLink.putExtra(Browser.EXTRA_HEADERS, header)
        startActivity(myWebLink)
    }

    private fun showWebView() {
        // The navigation argument is a string, so the header map is sent as JSON. A null map
        // becomes the text "null".
        val headersAsJson = Gson().toJson(getHeader())
        val action =
            ListingInfoFragmentDirections.actionListingInfoFragmentToWebViewActivity((listingModuleConfig as ListingModuleConfig.WebConfig).title, getUrl().absolute, headersAsJson)
        findNavController().navigate(action, buildNavOption())
    }

    private fun getUrl(): Url = (listingModuleConfig as ListingModuleConfig.WebConfig).url

    private fun getHeader(): Map<String, String>? = (listingModuleConfig as ListingModuleConfig.WebConfig).headers
}
