/*
 * Runs a create-listing flow as a bottom-sheet activity whose screen is drawn by Compose inside an
 * inflated layout. It reads the view model's view state and listing data as Compose state, so each
 * new value recomposes the content. Every user callback goes back to the view model, except
 * opening a listing and closing, which the activity handles itself.
 */
package com.quanelor.mobile.presentation.ui.createlisting

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.photo.PhotoData
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.createlisting.CreateListingViewModel
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.search.results.ListingOpenStartState
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateListingActivity : ListingBottomSheetActivity() {

    /**
     * Koin creates this lazily on first access, and it survives configuration changes along with
     * the activity.
     */
    internal val viewModel: CreateListingViewModel by viewModel()

    /**
     * The layout must contain the ComposeView with id createListingComposeView, because onCreate
     * looks it up by that id.
     */
    @LayoutRes
    override fun getActivityLayout(): Int =
        R.layout.create_listing_bottomsheet_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, so a view model kept across recreation is initialized again
        // before the first composition.
        viewModel.initialize()

        findViewById<ComposeView>(R.id.createListingComposeView).setContent {
            ApplicationTheme {
                // Opening a listing shows it in MLS mode as a one-item list, with favorite status
                // undefined and the sheet expanded; onClose simply finishes the activity.
                CreateListingContent(
                        viewState = viewModel.viewState.collectAsState().value,
                        listingData = viewModel.listingData.collectAsState().value,
                        onPhotoUpdated = { photos: List<PhotoData> -> viewModel.onPhotoUpdated(photos) },
                        onNotesSelected = { notes: String -> viewModel.onNotesSelected(notes) },
                        onDescriptionSelected = { description -> viewModel.onAgentDescriptionSelected(description) },
                        onAddressSelected = { address -> viewModel.onAddressSelected(address) },
                        onListingCreated = { mlsNumber -> viewModel.onListingCreated(mlsNumber) },
                        onOpenListing = { listingSummary ->
                            showListing(
                                    SearchMode.MLS,
                                    listingSummary,
                                    listOf<ListingSummary>(listingSummary),
                                    FavoriteStatusType.UNDEFINED,
                                    null,
                                    ListingOpenStartState.EXPANDED
                            )
                        },
                        onNext = { viewModel.showNext() },
                        onBack = { viewModel.showPrevious() },
                        onClose = { finish() },
                )
            }
        }
    }
}
