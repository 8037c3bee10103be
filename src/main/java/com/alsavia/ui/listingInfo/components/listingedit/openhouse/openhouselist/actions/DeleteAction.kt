/*
 * Gathers the ids of the selected open houses and passes them to the view model to delete.
 * Selection keys are read as indices into itemList, so the list must be in the same order as the
 * rows that were selected.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions

import androidx.recyclerview.selection.SelectionTracker
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.OpenHouseListViewModel

class DeleteAction(private val itemList: List<OpenHouse>, private val selectionTracker: SelectionTracker<Long>,
                   private val viewModel: OpenHouseListViewModel) {

    fun performAction() {
        viewModel.deleteOpenHouses(getSelectedOpenHouse())
    }

    private fun getSelectedOpenHouse() : List<String> {
        return buildList {
            // With no selection the result is empty, and deleteOpenHouses ignores an empty list.
            if (selectionTracker.hasSelection()) {
                // Selection keys are used as positions in itemList
                selectionTracker.selection.forEach {
                    // For example, key 2 becomes itemList[2].id.
                    add(itemList[it.toInt()].id)
                }
            }
        }
    }
}
