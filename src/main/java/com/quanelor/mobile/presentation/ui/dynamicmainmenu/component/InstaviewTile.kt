/*
 * Renders a menu tile that asks InstaviewViewModel for instaview listings when tapped, and shows a
 * white progress spinner over the tile while the model reports loading. The tile also runs a set
 * of observers on the model's outputs. A location-permission error requests the permission and
 * repeats the fetch once it is granted. Messages are shown as long toasts. A listing with a
 * non-blank id opens in a bottom sheet. More than one result starts SearchResultsActivity. Each
 * observer gets its own model through getViewModel, and the host context must be the activity type
 * each one casts to.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.location.LocationPermissionException
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.presentation.ui.menu.InstaviewViewModel
import com.alsavia.permission.LocationPermissionController
import com.alsavia.permission.PermissionResult
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.common.extensionfunctions.putListingSummaries
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsActivity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

@Composable
fun InstaviewTile(
    tileHeight: Dp,
    tileWith: Dp,
    menuItem: MenuItem,
    model: InstaviewViewModel = getViewModel(),
) {
    val loading by model.loading.collectAsState()
    // The spinner is 40dp for FEATURE_TILE items and 55dp for every other type.
    val tileSize = if (menuItem.type == MenuType.FEATURE_TILE) 40.dp else 55.dp

    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Tile(
            tileHeight = tileHeight,
            tileWith = tileWith,
            menuItem = menuItem,
            onMenuEvent = { model.getInstaviewListings() },
        )
        // The spinner sits over the tile's top-start corner. It is pushed 15dp down by the column
        // spacer and 105dp right by the row spacer.
        if (loading) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(15.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Spacer(modifier = Modifier.size(105.dp))
                    CircularProgressIndicator(
                        modifier = Modifier.size(tileSize),
                        color = Color.White,
                    )
                }
            }
        }
    }
    // The observers are composed with the tile, so they run again each time InstaviewTile
    // recomposes.
    observeResults()
}

@Composable
private fun observeResults() {
    observeError()
    observeListingCount()
    observeSingleListing()
    observeSearchResult()
}

@Composable
private fun observeError(model: InstaviewViewModel = getViewModel()) {
    // The composition context must be an Activity, and the permission branch further requires an
    // AppCompatActivity.
    val activity = LocalContext.current as Activity
    val exceptionThrowable by model.exceptionThrowable.collectAsState(initial = null)

    // Only LocationPermissionException gets a response; a null value or any other throwable does
    // nothing.
    when (exceptionThrowable) {
        is LocationPermissionException -> {
            val permissionController = LocationPermissionController(
                activity as AppCompatActivity,
                com.alsavia.R.string.permissions_location_rationale,
                com.alsavia.R.string.permissions_location_rationale_when_dont_ask_again,
                com.alsavia.R.string.permissions_location_unavailable_feature,
                31
            )

            // If user granted permission, we request the search again.
            permissionController.permissionResult.observe(activity as LifecycleOwner) { permissionResult ->
                if (permissionResult == PermissionResult.GRANTED) {
                    // A grant repeats the same fetch the tile click starts, so the search resumes
                    // without another tap.
                    model.getInstaviewListings()
                }
            }

            // The result observer is registered before the request, so a grant that arrives from
            // this request triggers the retry.
            permissionController.askPermission()
        }

        else -> {}
    }
}

@Composable
private fun observeListingCount(model: InstaviewViewModel = getViewModel()) {
    val context = LocalContext.current
    // The constant key starts the collection once and keeps it running across recompositions. It
    // is cancelled only when this observer leaves the composition.
    LaunchedEffect("CollectInstaViewMessage") {
        model.instaviewMessage.collectLatest {
            AppToast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }
}

@Composable
private fun observeSingleListing(model: InstaviewViewModel = getViewModel()) {
    // The context must be a ListingBottomSheetActivity, or the cast below fails.
    val listing by model.instaviewListing.collectAsState()
    val activity = LocalContext.current as ListingBottomSheetActivity

    // A blank id is treated as no listing. Otherwise the sheet opens fully expanded with this
    // listing as the only entry, and it opens again on each recomposition while the id stays
    // non-blank.
    if (listing.id.isNotBlank()) {
        activity.showListing(
            SearchMode.INSTAVIEW,
            listing,
            listOf(listing),
            FavoriteStatusType.FAVORITE,
            null,
            ListingOpenStartState.EXPANDED
        )
    }
}

@Composable
private fun observeSearchResult(model: InstaviewViewModel = getViewModel()) {
    val activity = LocalContext.current as Activity
    val listSearchResult by model.instaviewSearchResult.collectAsState()
    // A count of 0 or 1 starts nothing here. A count of 2 or more opens the results screen.
    if (listSearchResult.listingsCount > 1) {
        activity.startActivity(
            Intent(
                activity,
                SearchResultsActivity::class.java
            ).apply {
                // The listings and the INSTAVIEW mode are passed under SearchResultsActivity's own
                // intent keys for that screen to read.
                putListingSummaries(
                    SearchResultsActivity.IntentKey.LISTINGS.key,
                    listSearchResult.listings
                )
                putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.INSTAVIEW)
            }
        )
    }
}
