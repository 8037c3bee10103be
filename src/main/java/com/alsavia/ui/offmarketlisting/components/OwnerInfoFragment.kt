/*
 * Turns an OwnerInfo into a titled two-column table whose rows can react to taps. The two-argument
 * bindData forwards to the three-argument form. parseOwnerInfo checks six fields in a fixed order.
 * The two name rows are IconClickableLabelValue rows that carry onImportContactClicked. The tax
 * billing address row is an AddressClickableLabelValue that carries onAddressClicked. The
 * remaining rows are plain LabelValue rows, and a row is added only when its field has non-blank
 * text.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Shows a titled two-column table of the owner details. An owner name row carries an icon that
 * creates a contact from that name; the tax billing address row opens the address.
 */
class OwnerInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * Without an address callback, tapping the tax billing address does nothing.
     */
    fun bindData(ownerInfo: OwnerInfo, onImportContactClicked: (String) -> Unit) {
        // Passing an empty lambda lets both overloads share one path through parseOwnerInfo.
        bindData(ownerInfo, onImportContactClicked) {}
    }

    fun bindData(
        ownerInfo: OwnerInfo,
        onImportContactClicked: (String) -> Unit,
        onAddressClicked: (String) -> Unit
    ) {
        bindTitle(R.string.off_market_listing_owner_info_title)
        bindDetailsTable(parseOwnerInfo(ownerInfo, onImportContactClicked, onAddressClicked))
    }

    private fun parseOwnerInfo(
        ownerInfo: OwnerInfo,
        onImportContactClicked: (String) -> Unit,
        onAddressClicked: (String) -> Unit
    ): List<LabelValue> {
        val items = mutableListOf<LabelValue>()
        // Both name rows get the same icon and the same callback, and each is added on its own
        // check, so either can appear without the other.
        if (ownerInfo.ownerName.isNotBlank()) {
            items.add(
                IconClickableLabelValue(
                    getString(R.string.off_market_listing_owner_name_label),
                    ownerInfo.ownerName,
                    R.drawable.ic_person_add,
                    onImportContactClicked
                )
            )
        }
        if (ownerInfo.secondaryOwnerName.isNotBlank()) {
            items.add(
                IconClickableLabelValue(
                    getString(R.string.off_market_listing_owner_secondary_name_label),
                    ownerInfo.secondaryOwnerName,
                    R.drawable.ic_person_add,
                    onImportContactClicked
                )
            )
        }
        // The check uses taxBillingAddress while the shown text comes from
        // getFullTaxBillingAddress(). The row exists only when taxBillingAddress has text,
        // whatever the full form would return.
        if (ownerInfo.taxBillingAddress.isNotBlank()) {
            items.add(
                AddressClickableLabelValue(
                    getString(R.string.off_market_listing_owner_tax_billing_address_label),
                    ownerInfo.getFullTaxBillingAddress(),
                    onAddressClicked
                )
            )
        }
        // The zip-plus-four value is a separate plain row with no tap handling.
        if (ownerInfo.taxBillingZipPlusFour.isNotBlank()) {
            items.add(LabelValue(getString(R.string.off_market_listing_owner_tax_billing_zip_plus_four_label), ownerInfo.taxBillingZipPlusFour))
        }
        if (ownerInfo.ownerVesting.isNotBlank()) {
            items.add(LabelValue(getString(R.string.off_market_listing_owner_vesting_label), ownerInfo.ownerVesting))
        }
        if (ownerInfo.ownerOccupied.isNotBlank()) {
            items.add(LabelValue(getString(R.string.off_market_listing_owner_occupied_label), ownerInfo.ownerOccupied))
        }
        // The order of the checks above is the row order, and with every field blank the list is
        // empty.
        return items
    }
}
