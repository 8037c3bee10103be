/*
 * Wraps ShareListingFragment in a modal bottom sheet and passes the same argument bundle through
 * to it.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs

class ShareListingBottomSheet : ModalBottomSheet() {

    companion object {
        fun newInstance(argumentBundle: Bundle): ShareListingBottomSheet {
            return ShareListingBottomSheet().apply {
                // The title comes from the "title_argument" key and may be null. The bundle is
                // also stored as the arguments so that getContent can rebuild the args later.
                updateBundle(argumentBundle, argumentBundle.getString("title_argument"))
                arguments = argumentBundle
            }
        }
    }

    override fun getContent(): Fragment {
        // An empty Bundle is used when arguments were never set.
        val args = ListingInfoFragmentArgs.fromBundle(arguments ?: Bundle())
        return ShareListingFragment.newInstance(args)
    }
}
