/*
 * Shows a listing's category label as one line of 12 sp text in the theme's primary color, cut off
 * with an ellipsis and aligned to the top start. The label text comes from
 * DefaultApp.getListingTypeLabel, looked up by the listing's categoryCode.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quanelor.data.listing.ListingSummary
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.alsavia.DefaultApp

@Composable
fun ListingTypeView(listing: ListingSummary) {
    Box(contentAlignment = Alignment.TopStart) {
        ApplicationTheme {
            // The `!!` makes a null label from the lookup throw a NullPointerException during
            // composition.
            CLText(
                text = DefaultApp.getListingTypeLabel(listing.categoryCode, false)!!,
                color = MaterialTheme.colors.primary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
