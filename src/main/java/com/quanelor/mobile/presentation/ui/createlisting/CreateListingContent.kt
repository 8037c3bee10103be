/*
 * Renders the listing creation flow as a pager that the user cannot swipe, showing one panel at a
 * time chosen by viewState.currentPanelIndex. The app bar's next action does not advance directly:
 * it raises a local goNext flag. The active input panel receives that flag, which is then cleared,
 * and the panel decides whether to call onNext. Values entered in panels leave through the
 * callbacks. listingData comes back in to prefill later panels. Pages other than the current index
 * render nothing.
 */
package com.quanelor.mobile.presentation.ui.createlisting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.photo.PhotoData
import com.quanelor.mobile.presentation.ui.createlisting.component.CreateListingAppBar
import com.quanelor.mobile.presentation.ui.createlisting.component.StepPanelView
import com.quanelor.mobile.presentation.ui.createlisting.panel.AddressSelectionPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.ListingCreatedPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.ListingCreationPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.ListingDescriptionPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.ListingNotesPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.PhotoSelectionPanel
import com.quanelor.mobile.presentation.ui.createlisting.panel.StartupPanel
import com.quanelor.mobile.presentation.ui.theme.LightGrayLineBackgroundColor as lightGrayLineBackgroundColor
import com.quanelor.presentation.ui.createlisting.AppBarState
import com.quanelor.presentation.ui.createlisting.CreateListingViewState
import com.quanelor.presentation.ui.createlisting.PanelType

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CreateListingContent(
    viewState: CreateListingViewState,
    listingData: NewListingData,
    onPhotoUpdated: (List<PhotoData>) -> Unit,
    onNotesSelected: (String) -> Unit,
    onDescriptionSelected: (ListingDescriptionData) -> Unit,
    onAddressSelected: (address: AddressString) -> Unit,
    onListingCreated: (mlsNumber: MlsNumber) -> Unit,
    onOpenListing: (model: ListingSummary) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // The initial page is taken only once, when the state is first remembered. Later index changes
    // reach the pager solely through the LaunchedEffect below.
    val state =
        rememberPagerState(initialPage = viewState.currentPanelIndex)

    // The key string embeds the index, so each index change restarts the effect and cancels any
    // animation still running. For example, moving from index 1 to 2 relaunches it and animates to
    // page 2.
    LaunchedEffect("scrollToPage${viewState.currentPanelIndex}") {
        state.animateScrollToPage(
            viewState.currentPanelIndex,
        )
    }

    // This is a one-shot request flag shared by the app bar and whichever input panel is current.
    // It survives recomposition because it is remembered.
    var goNext by remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(lightGrayLineBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The next action only sets goNext. The current panel then acts on it and calls onNext
        // itself, so a panel can decline to advance.
        CreateListingAppBar(viewState.appBar, onBack, { goNext = true }, onClose)

        if (viewState.isStepPanelVisible()) {
            StepPanelView(viewState.stepIndicators)
        }

        // With userScrollEnabled false, pages change only when currentPanelIndex changes. Pages
        // adjacent to the current one return early and stay empty.
        HorizontalPager(
            count = viewState.panels.size,
            modifier = Modifier.fillMaxSize(),
            state = state,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            if (viewState.currentPanelIndex != page) return@HorizontalPager

            when (viewState.panels[page]) {
                // The startup panel advances through onNext directly and does not take part in the
                // goNext handshake.
                PanelType.STARTUP -> StartupPanel(onStart = { onNext() })

                PanelType.ADDRESS_SELECTION -> {
                    AddressSelectionPanel(
                        onAddressSelected = onAddressSelected,
                        goNext = goNext,
                        onNext = onNext,
                    )
                    // Clearing the flag right after passing it means the panel sees true only for
                    // the composition following the press. Recomposition then hands it false, so
                    // one press counts as one request. The three input panels below reset it the
                    // same way.
                    goNext = false
                }

                PanelType.PHOTO_SELECTION -> {
                    PhotoSelectionPanel(
                        address = listingData.address,
                        onPhotoUpdated = onPhotoUpdated,
                        goNext = goNext,
                        onNext = onNext,
                    )
                    goNext = false
                }

                PanelType.LISTING_NOTES -> {
                    ListingNotesPanel(
                        notes = listingData.notes,
                        onNotesSelected = onNotesSelected,
                        goNext = goNext,
                        onNext = onNext,
                    )
                    goNext = false
                }

                PanelType.LISTING_DESCRIPTION -> {
                    ListingDescriptionPanel(
                        listingData = listingData,
                        onDescriptionUpdated = onDescriptionSelected,
                        goNext = goNext,
                        onNext = onNext,
                    )
                    goNext = false
                }

                // This panel takes no goNext. It reports the resulting MlsNumber through
                // onListingCreated, which is expected to move the index forward.
                PanelType.LISTING_CREATION_IN_PROGRESS ->
                    ListingCreationPanel(listingData, onListingCreated = onListingCreated)

                PanelType.LISTING_CREATION_COMPLETED ->
                    ListingCreatedPanel(listingData = listingData, onOpenListing = onOpenListing)

                // UNDEFINED deliberately draws nothing, which keeps the when exhaustive over
                // PanelType.
                PanelType.UNDEFINED -> {
                }
            }
        }
    }
}

/**
 * The preview uses default view state and empty listing data, with every callback a no-op.
 */
@Preview
@Composable
fun CreateListingContentPreview() {
    CreateListingContent(
        CreateListingViewState(AppBarState()),
        NewListingData(),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
