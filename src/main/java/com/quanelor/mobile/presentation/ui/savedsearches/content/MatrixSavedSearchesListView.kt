/*
 * Shows a list of saved Matrix searches as tappable rows, a progress indicator while loading, or a
 * label when there are none. The public composable picks one of these three states. The list draws
 * one row and one divider per item, and a tap on a row passes that item's id to the caller.
 */
package com.quanelor.mobile.presentation.ui.savedsearches.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.savedsearch.MatrixSavedSearchItem

@Composable
fun MatrixSavedSearchesListView(
    items: List<MatrixSavedSearchItem>,
    emptyListLabel: String,
    isLoading: Boolean,
    onOpenSavedSearch: (String) -> Unit,
) {
    // Loading is checked first, so items are hidden while isLoading is true, and the label shows
    // only when not loading and the list is empty.
    when {
        isLoading -> CircularProgressIndicator()
        items.isNotEmpty() -> SavedSearchesListView(items, onOpenSavedSearch)
        else -> EmptyListLabelView(emptyListLabel)
    }
}

@Composable
private fun SavedSearchesListView(
    items: List<MatrixSavedSearchItem>,
    onOpenSavedSearch: (String) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Every row, the last one included, gets a 1dp full-width divider below it.
        items(items) { item ->
            SavedSearchesRow(item = item) {
                // The row callback takes no argument, so this closure binds the item's id for the
                // caller.
                onOpenSavedSearch(item.id)
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
            )
        }
    }
}

@Composable
private fun SavedSearchesRow(item: MatrixSavedSearchItem, onOpenSavedSearch: () -> Unit) {
    // The click sits on the outer column, so the whole padded row area responds, not just the
    // text.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onOpenSavedSearch() }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 56.dp)
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Row {
                // Weight 1f gives the title the width left after the date, so a long title is cut
                // to one ellipsized line while the date keeps its full width.
                Column(modifier = Modifier.weight(1f)) {
                    CLText(
                        item.title,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Column {
                    CLText(item.date, color = colorResource(id = com.alsavia.R.color.darker_gray))
                }
            }
        }
    }
}

@Preview
@Composable
fun MatrixSavedSearchesListViewPreview() {
    MatrixSavedSearchesListView(listOf(
        MatrixSavedSearchItem("1", "Matrix search 1", "8/25/22"),
        MatrixSavedSearchItem("2", "Matrix search 2", "6/14/22"),
        MatrixSavedSearchItem("3", "Matrix search 3", "6/1/22"),
    ), emptyListLabel = "You have no saved searches.", isLoading = false, onOpenSavedSearch = {})
}

@Preview
@Composable
fun MatrixSavedSearchesListViewEmptyPreview() {
    // An empty list with isLoading false reaches the empty-label branch.
    MatrixSavedSearchesListView(emptyList(), emptyListLabel = "You have no saved searches.", isLoading = false, onOpenSavedSearch = {})
}
