/*
 * Shows a waiting screen while a new listing is submitted, then hands the resulting MLS number to
 * the caller. On first composition, one effect starts the view model and submits the listing. A
 * second effect forwards each created-listing event to onListingCreated. The titles and status
 * text come from the view model's state.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.createlisting.CreateListingProcessingViewModel
import com.alsavia.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

@Composable
fun ListingCreationPanel(
    listingData: NewListingData,
    model: CreateListingProcessingViewModel = getViewModel(),
    onListingCreated: (MlsNumber) -> Unit
) {
    // Each new state emitted by the view model recomposes this panel through viewState.
    val viewState by model.viewState.collectAsState()

    // The key is a constant string, so this runs once on entering composition and is not rerun
    // when listingData changes; initialize always runs before submitListing.
    LaunchedEffect("initializeWaitingAnimation") {
        model.initialize()
        model.submitListing(listingData)
    }

    // This collects in its own coroutine for as long as the panel is shown; collectLatest cancels
    // an unfinished callback when another MLS number arrives.
    LaunchedEffect("collectListingCreated") {
        model.onListingCreated.collectLatest { mls ->
            onListingCreated(mls)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 30.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(
                top = 40.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is split in two so that the first part can take the theme's secondary
            // colour.
            CLText(
                text = viewState.titleFirstPart,
                color = MaterialTheme.colors.secondary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
            CLText(
                text = viewState.titleLastPart,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Image(
            painter = painterResource(R.drawable.create_listing_processing_house),
            contentDescription = "",
            modifier = Modifier.padding(
                start = 20.dp,
                top = 45.dp,
                end = 20.dp,
                bottom = 25.dp
            )
        )
        // Filling the width lets the text centre across the whole panel, inside the 30dp side
        // padding.
        CLText(
            text = viewState.processingText,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun ListingCreationPanelPreview() {
    // The model comes from the default getViewModel argument.
    ListingCreationPanel(listingData = NewListingData(), onListingCreated = {})
}
