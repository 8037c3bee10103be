/*
 * Shows a list of saved prospect searches in which a tap either opens a search or marks it for
 * deletion. ProspectsSavedSearchesListView picks a spinner, the list or an empty label.
 * SavedSearchesListView emits one row and divider per item, and SavedSearchesRow turns taps into
 * callbacks that carry the item's id. No selection state is kept here: the caller supplies
 * isDeleteEnabled and the selected ids and must update them from the callbacks for the mode and
 * highlighting to change.
 */
package com.quanelor.mobile.presentation.ui.savedsearches.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.savedsearch.ProspectsSavedSearchItem
import com.alsavia.R

@Composable
fun ProspectsSavedSearchesListView(
    items: List<ProspectsSavedSearchItem>,
    emptyListLabel: String,
    isLoading: Boolean,
    onOpenSavedSearch: (String) -> Unit,
    isDeleteEnabled: Boolean,
    onItemSelectedForDeletion: (String) -> Unit,
    selectedItemsToDelete: List<String>,
    onEnableSelectionMode: () -> Unit
) {
    // Loading wins over content, so while isLoading is true neither the list nor the empty label
    // appears, even when items holds entries.
    if (isLoading) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator()
        }
    } else {
        if (items.isNotEmpty()) {
            SavedSearchesListView(items, onOpenSavedSearch, isDeleteEnabled, onItemSelectedForDeletion, selectedItemsToDelete, onEnableSelectionMode)
        } else {
            // Reached only when not loading and items is empty.
            EmptyListLabelView(emptyListLabel)
        }
    }
}

@Composable
private fun SavedSearchesListView(
    items: List<ProspectsSavedSearchItem>,
    onOpenSavedSearch: (String) -> Unit,
    isDeleteEnabled: Boolean,
    onItemSelectedForDeletion: (String) -> Unit,
    selectedItemsToDelete: List<String>,
    onEnableSelectionMode: () -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are emitted by position with no key, so Compose tracks each row by its index rather
        // than by item id.
        items(items.size) { index ->
            val item = items[index]
            // Lambdas close over item.id so the row-level callbacks need no arguments; selection
            // is a contains check on the id list, e.g. selected ["2"] highlights only the row
            // whose id is "2".
            SavedSearchesRow(
                item,
                { onOpenSavedSearch(item.id) },
                isDeleteEnabled,
                { onItemSelectedForDeletion(item.id) },
                selectedItemsToDelete.contains(item.id),
                onEnableSelectionMode
            )
            // A divider follows every row, the last one included.
            Divider(thickness = 1.dp, modifier = Modifier.fillMaxWidth())
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SavedSearchesRow(
    item: ProspectsSavedSearchItem,
    onOpenSavedSearch: () -> Unit,
    isDeleteEnabled: Boolean,
    onItemSelectedForDeletion: () -> Unit,
    isSelected: Boolean,
    onEnableSelectionMode: () -> Unit
) {
    val selectedBackgroundColor = colorResource(id = R.color.common_list_section_background)
    // An unselected row is plain white; a selected row takes the common list section background
    // colour.
    val backgroundColor = if (isSelected.not()) Color.White else selectedBackgroundColor
    Column(modifier = Modifier
        .fillMaxWidth()
        .combinedClickable(
            onClick = {
                if (isDeleteEnabled) {
                    onItemSelectedForDeletion()
                } else {
                    onOpenSavedSearch()
                }
            },
            // A long press switches to selection mode and selects this row
            onLongClick = {
                onEnableSelectionMode()
                onItemSelectedForDeletion()
            }

        )
        .background(backgroundColor)
    ) {
        // The minimum height keeps each row at least 56dp tall even when its text is short, and
        // the padding insets the text from the row's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 56.dp)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the title all width left after the date, so a long title is cut
                // to one line with an ellipsis while the date stays fully visible at the end.
                Column(modifier = Modifier.weight(1f)) {
                    CLText(
                        text = item.title,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Column {
                    CLText(text = item.date, color = colorResource(id = R.color.darker_gray))
                }
            }
            // Details and filter count share one grey line, e.g. "City1 and 2 more" and "2
            // filters" become "City1 and 2 more • 2 filters".
            CLText(
                text = "${item.details} • ${item.filtersCount}",
                color = colorResource(id = R.color.darker_gray),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The extra small line appears only when fromAdvancedSearch has non-whitespace text;
            // the empty values in the second and third preview items hide it.
            if (item.fromAdvancedSearch.isNotBlank()) {
                CLText(
                    text = item.fromAdvancedSearch,
                    color = colorResource(id = R.color.darker_gray),
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Preview
@Composable
fun ProspectsSavedSearchesListViewPreview() {
    // Three items, not loading, delete mode off, no ids selected and no-op callbacks, so every row
    // is white and only the first shows the advanced search line.
    ProspectsSavedSearchesListView(
        listOf(
            ProspectsSavedSearchItem(
                "1",
                "Description 1",
                "8/25/22",
                "City1 and 2 more",
                "2 filters",
                "From advanced search"
            ),
            ProspectsSavedSearchItem(
                "2",
                "Description 2",
                "6/14/22",
                "map bounds",
                "No filter",
                ""
            ),
            ProspectsSavedSearchItem("3", "Description 3", "6/1/22", "City1", "1 filter", "")
        ),
        "You have no saved searches.",
        false,
        {},
        false,
        {},
        listOf(),
        {}
    )
}

@Preview
@Composable
fun ProspectsSavedSearchesListViewEmptyPreview() {
    // An empty list with isLoading false renders just the "You have no saved searches." label.
    ProspectsSavedSearchesListView(listOf(), "You have no saved searches.", false, {}, false, {}, listOf(), {})
}
