/*
 * Shows a listing's address as selectable dark grey text, sized for either the small or the
 * regular listing list, with a preview that renders it for a sample address.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.quanelor.data.common.address.Address
import com.quanelor.data.common.address.toListingSummaryAddressString
import com.quanelor.data.listing.ListingSummary
import com.quanelor.mobile.presentation.common.CLText

@Composable
fun ListingAddressView(
    useSmallListingList: Boolean,
    listing: ListingSummary
) {
    // Wrapping the text in a selection container lets the user long-press and copy the address.
    SelectionContainer {
        // Long addresses stop at three lines and end with an ellipsis; the small list uses 14sp,
        // the regular one 16sp.
        CLText(
            text = listing.address.toListingSummaryAddressString(),
            color = Color.DarkGray,
            fontSize = if (useSmallListingList) 14.sp else 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

@Preview()
@Composable
private fun ListingAddressViewPreview() {
    val address = Address(
        streetNumber = "123",
        streetName = "3rd avenue",
        streetUnit = "4",
        city = "Montreal",
        area = "Downtown",
        province = "Quebec",
        country = "Canada",
        postalCode = "J2H1A3",
        isEditable = false
    )
    // Only the address is passed, so the summary's other fields keep their default values.
    ListingAddressView(
        useSmallListingList = false,
        listing = ListingSummary(
            address = address
        )
    )
}
