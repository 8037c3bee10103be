/*
 * Turns a TaxInfo into label/value rows and shows them under a fixed title in the inherited
 * two-column table. bindData writes the title, then passes the rows built by parseTaxInfo to
 * bindDetailsTable, which turns each one into a table row.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class TaxInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * Call only after onCreateView has run, because bindTitle and bindDetailsTable write to the
     * binding that onCreateView assigns, and getString needs the fragment to be attached.
     */
    fun bindData(taxInfo: TaxInfo) {
        bindTitle(R.string.off_market_listing_tax_info_title)
        bindDetailsTable(parseTaxInfo(taxInfo))
    }

    /**
     * Adds a row only for a field that has at least one non-whitespace character, in the order the
     * checks appear here. For example, if only apn and taxYear are non-blank, the list holds two
     * entries with APN first. An all-blank TaxInfo gives an empty list, so the table shows no
     * rows.
     */
    private fun parseTaxInfo(taxInfo: TaxInfo): MutableList<LabelValue> {
        val taxItems = mutableListOf<LabelValue>()
        if (taxInfo.apn.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_apn_label), taxInfo.apn))
        }
        if (taxInfo.alternateApn.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_alternate_apn_label), taxInfo.alternateApn))
        }
        if (taxInfo.improvedPercentage.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_improved_percentage_label), taxInfo.improvedPercentage))
        }
        if (taxInfo.legalDescription.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_legal_description_label), taxInfo.legalDescription))
        }
        if (taxInfo.propertyTaxAmount.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_property_tax_amount_label), taxInfo.propertyTaxAmount))
        }
        if (taxInfo.taxYear.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_year_label), taxInfo.taxYear))
        }
        if (taxInfo.assessedValue.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_assessed_value_label), taxInfo.assessedValue))
        }
        if (taxInfo.assessmentYear.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_tax_assessment_year_label), taxInfo.assessmentYear))
        }
        if (taxInfo.totalTaxRate.isNotBlank()) {
            taxItems.add(LabelValue(getString(R.string.off_market_listing_total_tax_rate_label), taxInfo.totalTaxRate))
        }

        return taxItems
    }
}
