/*
 * Draws the saved-searches screen from a SavedSearchesViewModel: it reads the view model's state
 * flows, passes them to a tab strip and to the tab content, and sends user actions back to view
 * model methods. Both the tabs and the content get the same pager state. A selection mode, stored
 * in the view model, changes what the back arrow and the toolbar action do. Delete happens in two
 * steps: a selection-mode action makes the view model show a confirmation dialog, and the dialog's
 * buttons report the choice back. Navigation events from the view model are collected here, and
 * only the map-search event is passed to the caller's callback.
 */
package com.quanelor.mobile.presentation.ui.savedsearches

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.rememberPagerState
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.savedsearch.SavedSearchesViewModel
import com.alsavia.di.savedSearchesModule
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.getViewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module

@Composable
fun SavedSearchesMainView(viewModel: SavedSearchesViewModel, onOpenSavedSearch: (SavedSearch) -> Unit, onBack: () -> Unit) {
    // The same pager state instance goes to both SavedSearchesTabView and SavedSearchesTabContent,
    // so both read and drive one shared page position.
    val pagerState = rememberPagerState()
    // These four values are collected once per recomposition, so the click lambdas below use the
    // values from the latest composition, not the live flow values.
    val savedSearchesTypes = viewModel.savedSearchTypes.collectAsState().value
    val selectedSavedSearchesToDelete = viewModel.savedSearchesSelectedToDelete.collectAsState().value
    val isSelectionModeEnabled = viewModel.isSelectionModeEnabled.collectAsState().value
    val currentSavedSearchType = viewModel.currentSavedSearchType.collectAsState().value

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(
            title = {
                CLText(text = viewModel.toolbarTitle.collectAsState().value)
            },
            navigationIcon = {
                IconButton(onClick = {
                    if (selectedSavedSearchesToDelete.isEmpty() && !isSelectionModeEnabled) {
                        onBack.invoke()
                    } else {
                        // When selection mode is on or any item is selected, back first clears the
                        // selection and the screen stays open; a second press then calls onBack.
                        viewModel.resetSelection()
                    }
                }) {
                    Icon(Icons.Default.ArrowBack, "")
                }
            },
            actions = {
                var isDropdownMenuVisible by remember { mutableStateOf(false) }

                // toast available when no items selected
                val context = LocalContext.current
                val noItemSelected = stringResource(id = StringId.COMMON_NO_SELECTION)

                if (currentSavedSearchType == SavedSearchType.PROSPECTS) {
                    // Only the PROSPECTS type has a toolbar action; for any other type the actions
                    // slot stays empty.
                    IconButton(
                        onClick = {
                            if (viewModel.isSelectionModeEnabled.value) {
                                // This reads the flows' current values at click time rather than
                                // the collected values. Example: with selection mode on and zero
                                // items selected, the click shows the no-selection toast and does
                                // not open the dialog.
                                if (!viewModel.savedSearchesSelectedToDelete.value.isEmpty()) {
                                    viewModel.onOpenDialogClicked()
                                } else {
                                    Toast.makeText(context, noItemSelected, Toast.LENGTH_LONG).show()
                                }
                            } else {
                                isDropdownMenuVisible = !isDropdownMenuVisible
                            }
                        },
                    ) {
                        // The icon and its description follow the mode: a delete icon in selection
                        // mode, an overflow icon otherwise. The two descriptions come from two
                        // different string resource lookups.
                        Icon(
                            if (viewModel.isSelectionModeEnabled.value) Icons.Default.Delete else Icons.Default.MoreVert,
                            if (viewModel.isSelectionModeEnabled.value) stringResource(id = StringId.COMMON_DELETE)
                            else androidx.compose.ui.res.stringResource(com.alsavia.R.string.common_action_send_more_options),
                            tint = Color.White,
                        )
                    }

                    DropdownMenu(
                        expanded = isDropdownMenuVisible,
                        onDismissRequest = {
                            isDropdownMenuVisible = false
                        },
                    ) {
                        // The menu's single item only turns on selection mode and closes the menu;
                        // actual deletion needs a later tap on the delete icon.
                        DropdownMenuItem(onClick = {
                            viewModel.enableSelectionMode()
                            isDropdownMenuVisible = false
                        }) {
                            Text("Delete")
                        }
                    }
                }
            },
        )

        // Hiding the tabs does not hide the content: SavedSearchesTabContent is still given
        // savedSearchesTypes.size as its page count.
        val isTabsVisible = viewModel.isTabVisible.collectAsState().value
        if (isTabsVisible) {
            SavedSearchesTabView(
                savedSearchesTypes,
                pagerState,
            ) { selectedType ->
                viewModel.onChangeSavedSearchType(selectedType)
            }
        }

        // Arguments are positional, so their order must match SavedSearchesTabContent's
        // parameters. The last lambda lets the content turn on selection mode itself.
        SavedSearchesTabContent(
            viewModel.prospectsSavedSearches.collectAsState().value,
            viewModel.matrixSavedSearches.collectAsState().value,
            viewModel.emptySavedSearchesLabel,
            viewModel.loading.collectAsState().value,
            savedSearchesTypes.size,
            pagerState,
            { selectedProspectSavedSearchId ->
                viewModel.onSelection(selectedProspectSavedSearchId)
            },
            viewModel.isSelectionModeEnabled.collectAsState().value,
            { selectedProspectSearchIdToDelete ->
                viewModel.onItemSelectedToDelete(selectedProspectSearchIdToDelete)
            },
            viewModel.savedSearchesSelectedToDelete.collectAsState().value,
            { viewModel.enableSelectionMode() },
        )
    }

    // With a constant key, the collection starts once when the screen enters composition and is
    // cancelled when it leaves, and it does not restart on recomposition.
    LaunchedEffect(key1 = "openSavedSearch") {
        viewModel.navigationEvent.onEach {
            // Any navigation event other than navigateToMapSearch is consumed here and ignored.
            if (it is NavigationEvent.SavedSearches.navigateToMapSearch) {
                onOpenSavedSearch.invoke(it.selectedSavedSearch)
            }
        }.collect()
    }

    // The view model owns whether the dialog is visible; onOpenDialogClicked shows it and the
    // dismiss or confirm handlers are expected to hide it.
    val isDeleteDialogVisible = viewModel.isDeleteSavedSearchDialogVisible.collectAsState().value

    if (isDeleteDialogVisible) {
        // Tapping outside the dialog and pressing Dismiss both call onDialogDismiss; only the
        // Delete button calls onDialogConfirm.
        AlertDialog(
            onDismissRequest = {
                viewModel.onDialogDismiss()
            },
            confirmButton = {
                TextButton(onClick = { viewModel.onDialogConfirm() }) {
                    Text(text = "Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onDialogDismiss() }) {
                    Text(text = "Dismiss")
                }
            },
            text = {
                CLText(viewModel.deleteSavedSearchConfirmationMessage.collectAsState().value)
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SavedSearchesMainViewPreview() {
    // The preview sets up a Koin application, then gets the view model through getViewModel and
    // passes no-op callbacks for opening and back.
    koinApplication {
        module {
            savedSearchesModule
        }
    }
    SavedSearchesMainView(getViewModel(), { }, {})
}
