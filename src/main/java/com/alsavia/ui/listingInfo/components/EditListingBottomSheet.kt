/*
 * Bottom sheet for editing a listing: it parses its arguments as ListingInfoFragmentArgs and
 * passes them to ListingEditFragment as its content.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.components.listingedit.ListingEditFragment

class EditListingBottomSheet : ModalBottomSheet() {

    /**
     * When arguments is null, an empty Bundle is parsed in its place.
     */
    override fun getContent(): Fragment =
        ListingInfoFragmentArgs.fromBundle(arguments ?: Bundle()).run {
            ListingEditFragment.newInstance(this)
        }

    companion object {
        /**
         * The caller's bundle is passed to updateBundle with its own title and is then kept as the
         * sheet's arguments.
         */
        fun newInstance(bundle: Bundle) = EditListingBottomSheet().apply {
            val actionTitle = bundle.getString("title_argument")
            updateBundle(bundle, actionTitle)
            arguments = bundle
        }
    }

}
