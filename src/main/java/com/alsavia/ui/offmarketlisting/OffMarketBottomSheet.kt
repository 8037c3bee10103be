/*
 * Hosts an off-market listing view in a modal bottom sheet. newInstance puts the caller's bundle
 * in the arguments, getContent reads url and fromMap from them to build
 * OffMarketListingInfoFragment, and dismissal tells the nearest MapFragment ancestor to hide its
 * parcel sheet.
 */
package com.alsavia.ui.offmarketlisting

import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.search.results.map.MapFragment

class OffMarketBottomSheet : ModalBottomSheet() {
    override fun getContent(): Fragment {
        // A missing url argument falls back to an empty string, so the content fragment never gets
        // null.
        val url = requireArguments().getString(
            URL,
            ""
        )
        val fromMap = requireArguments().getBoolean(FROM_MAP, false)
        return OffMarketListingInfoFragment.newInstance(url, fromMap)
    }

    companion object {

        const val FROM_MAP = "fromMap"
        const val URL = "url"

        @JvmStatic
        fun newInstance(bundle: Bundle): OffMarketBottomSheet {
            val fragment = OffMarketBottomSheet()
            val title = bundle.getString("title_argument")
            updateBundle(bundle, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        var parent = parentFragment
        // Climbs the parent chain to the nearest MapFragment. If there is none, parent ends as
        // null and the safe cast below skips the call.
        while (parent != null) {
            if (parent is MapFragment) break
            parent = parent.parentFragment
        }
        (parent as? MapFragment)?.hideParcelBottomSheet()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
