package com.alsavia.ui.listingInfo.components

import android.content.res.Configuration
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.utils.UIUtil

/**
 * Base of the fragments that make up the listing info screen (photos, thumbnails, modules,
 * favourite button, bottom navigation, agent list). They all live under a ListingInfoFragment and
 * share its view models.
 */
abstract class ListingInfoBaseFragment : BaseFragment() {

    /** Large and extra-large screens count as tablets. */
    protected fun isTablet(): Boolean = UIUtil.isTablet(resources)

    /** The listing info screen shows its photos beside the details (two columns) in landscape. */
    protected fun isTwoColumnsLayout(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
