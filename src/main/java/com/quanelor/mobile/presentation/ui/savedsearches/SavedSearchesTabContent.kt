/*
 * Shows saved searches in a two-page horizontal pager: page 0 holds the Prospects list, which
 * supports deletion, and page 1 holds the read-only Matrix list. The caller owns all state (pager
 * position, loading flag, selected ids) and receives every user action through callbacks. A
 * preview renders sample Prospects data.
 */
package com.quanelor.mobile.presentation.ui.savedsearches

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.quanelor.mobile.presentation.ui.savedsearches.content.MatrixSavedSearchesListView
import com.quanelor.mobile.presentation.ui.savedsearches.content.ProspectsSavedSearchesListView
import com.quanelor.presentation.ui.savedsearch.MatrixSavedSearchItem
import com.quanelor.presentation.ui.savedsearch.ProspectsSavedSearchItem

/**
 * Stateless: `pagerState` and `selectedItemsToDelete` come from the caller, and both pages share
 * `emptyListLabel` and `isLoading`. `pagerSize` sets the page count on its own. With 1, only the
 * Prospects page exists. With more than 2, the extra pages are blank because the `when` has no
 * else branch.
 */
@Composable
@OptIn(ExperimentalPagerApi::class)
fun SavedSearchesTabContent(
    prospectsItems: List<ProspectsSavedSearchItem>,
    matrixItems: List<MatrixSavedSearchItem>,
    emptyListLabel: String,
    isLoading: Boolean,
    pagerSize: Int,
    pagerState: PagerState,
    onOpenSavedSearch: (String) -> Unit,
    isDeleteEnabled: Boolean,
    onItemSelectedForDeletion: (String) -> Unit,
    selectedItemsToDelete: List<String>,
    onEnableSelectionMode: () -> Unit,
) {
    // Page 0 shows Prospects saved searches, page 1 shows Matrix saved searches
    HorizontalPager(
        count = pagerSize,
        state = pagerState,
        verticalAlignment = Alignment.Top,
    ) { page ->
        when (page) {
            0 -> {
                // This is the only page given the deletion parameters. It reports taps and the
                // start of selection mode back to the caller, and it reads the current selection
                // from `selectedItemsToDelete` instead of keeping it itself.
                ProspectsSavedSearchesListView(
                    items = prospectsItems,
                    emptyListLabel = emptyListLabel,
                    isLoading = isLoading,
                    onOpenSavedSearch = onOpenSavedSearch,
                    isDeleteEnabled = isDeleteEnabled,
                    onItemSelectedForDeletion = onItemSelectedForDeletion,
                    selectedItemsToDelete = selectedItemsToDelete,
                    onEnableSelectionMode = onEnableSelectionMode
                )
            }
            1 -> {
                // No deletion parameters are passed here, so even when `isDeleteEnabled` is true,
                // this page only opens saved searches and cannot start or change a selection.
                MatrixSavedSearchesListView(
                    items = matrixItems,
                    emptyListLabel = emptyListLabel,
                    isLoading = isLoading,
                    onOpenSavedSearch = onOpenSavedSearch
                )
            }
        }
    }
}

/**
 * Uses `PagerState(0)` so the preview opens on the Prospects page, with `pagerSize` 2 to match the
 * two `when` branches.
 */
@Preview(showBackground = true)
@Composable
@OptIn(ExperimentalPagerApi::class)
private fun SavedSearchesTabContentPreview() {
    // The three Prospects items vary filter counts and details, and only one has non-empty
    // `fromAdvancedSearch`. `matrixItems` is empty, which covers the empty case on page 1.
    SavedSearchesTabContent(
        prospectsItems = listOf(
            ProspectsSavedSearchItem(
                id = "1",
                title = "Description 1",
                date = "8/25/22",
                details = "City1 and 2 more",
                filtersCount = "2 filters",
                fromAdvancedSearch = "From advanced search",
            ),
            ProspectsSavedSearchItem(
                id = "2",
                title = "Description 2",
                date = "6/14/22",
                details = "map bounds",
                filtersCount = "No filter",
                fromAdvancedSearch = "",
            ),
            ProspectsSavedSearchItem(
                id = "3",
                title = "Description 3",
                date = "6/1/22",
                details = "City1",
                filtersCount = "1 filter",
                fromAdvancedSearch = "",
            ),
        ),
        matrixItems = emptyList(),
        emptyListLabel = "You have no saved searches.",
        isLoading = false,
        onOpenSavedSearch = {},
        pagerSize = 2,
        pagerState = PagerState(0),
        isDeleteEnabled = false,
        onItemSelectedForDeletion = {},
        selectedItemsToDelete = emptyList(),
        onEnableSelectionMode = {}
    )
}
