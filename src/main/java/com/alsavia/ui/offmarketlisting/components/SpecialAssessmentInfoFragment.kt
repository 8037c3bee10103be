package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.SpecialAssessmentInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Shows a titled two-column table with one row per special assessment (its label and amount).
 */
class SpecialAssessmentInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(specialAssessments: List<SpecialAssessmentInfo>) {
        bindTitle(R.string.off_market_listing_special_assessment_info_title)
        bindDetailsTable(specialAssessments.map { LabelValue(it.label, it.amount) })
    }
}
