/*
 * Lays out a listing's info items in a single horizontally scrollable row, with a bullet between
 * items. ListingInfosView walks the list in order and calls InfoView for each item, passing the
 * same size flag so every item shares one font size.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.data.listing.ListingInfo
import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

@Composable
fun ListingInfosView(
    useSmallListingList: Boolean,
    infos: List<ListingInfo>
) {

    // Horizontal scrolling keeps all items on one line when the row is wider than the screen, and
    // the 10dp end padding leaves a gap after the final item.
    Row(
        Modifier
            .horizontalScroll(rememberScrollState())
            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        infos.forEach {
            InfoView(
                useSmallListingList,
                it
            )

            // A bullet is added when the item's first index in the list is below the last index;
            // in the four-item preview, indices 0, 1 and 2 pass and index 3 fails (3 < 3), giving
            // three bullets.
            if (infos.indexOf(it) < infos.size - 1) {
                CLText(
                    text = "•",
                    Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                    color = colorResource(R.color.light_gray)
                )
            }

        }
    }
}


@Composable
private fun InfoView(
    useSmallListingList: Boolean,
    info: ListingInfo,
) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // The text is info, then a space, then label, kept to one line with an ellipsis and
        // aligned by its baseline.
        CLText(
            "${info.info} ${info.label}",
            modifier = Modifier.alignByBaseline(),
            color = colorResource(R.color.dark_gray),
            fontSize = if (useSmallListingList) 14.sp else 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview()
@Composable
private fun ListingInfosViewPreview() {
    val listingInfo = listOf(
        ListingInfo("label1", "10"),
        ListingInfo("label2", "534"),
        ListingInfo("label3", "1"),
        ListingInfo("label4", "0.5"),
    )

    ListingInfosView(
        useSmallListingList = false,
        infos = listingInfo,
    )
}
