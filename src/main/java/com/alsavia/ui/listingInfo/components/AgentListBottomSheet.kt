/*
 * Bottom sheet that shows the agent list: its arguments are parsed as ListingInfoFragmentArgs and
 * handed to ListingInfoAgentListFragment.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs

class AgentListBottomSheet : ModalBottomSheet() {

    /**
     * Null arguments fall back to an empty Bundle before parsing.
     */
    override fun getContent(): Fragment =
        ListingInfoFragmentArgs.fromBundle(arguments ?: Bundle()).run {
            ListingInfoAgentListFragment.newInstance(this)
        }

    companion object {
        /**
         * The title from the caller's bundle goes to updateBundle, and that same bundle then
         * becomes the arguments.
         */
        fun newInstance(bundle: Bundle) = AgentListBottomSheet().apply {
            val actionTitle = bundle.getString("title_argument")
            updateBundle(bundle, actionTitle)
            arguments = bundle
        }
    }
}
