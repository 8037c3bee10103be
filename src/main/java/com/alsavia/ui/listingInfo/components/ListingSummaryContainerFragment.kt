/*
 * Inflates the listing summary container layout and returns its root as the fragment's view,
 * adding nothing beyond what ListingInfoBaseFragment provides.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsavia.databinding.ListingInfoSummaryContainerFragBinding

class ListingSummaryContainerFragment : ListingInfoBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListingInfoSummaryContainerFragBinding.inflate(inflater, container, false).root
}
