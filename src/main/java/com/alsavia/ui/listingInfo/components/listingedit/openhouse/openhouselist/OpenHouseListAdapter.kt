/*
 * Feeds the open house list to a RecyclerView. Row clicks go to the supplied callback, or into the
 * selection tracker when selection mode is on. Row positions serve as both item IDs and selection
 * keys.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.databinding.ListingEditOpenHouseListItemBinding

class OpenHouseListAdapter(
    val callback: (OpenHouse) -> Unit
) : RecyclerView.Adapter<OpenHouseListViewHolder>() {

    /**
     * Must be assigned before the first bind, since onBindViewHolder reads it.
     */
    lateinit var selectionTracker: SelectionTracker<Long>
    var openHouses: List<OpenHouse> = emptyList()
    var isSelectionModeEnabled = false

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenHouseListViewHolder {
        return OpenHouseListViewHolder(
            ListingEditOpenHouseListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = openHouses.size

    override fun onBindViewHolder(holder: OpenHouseListViewHolder, position: Int) {
        holder.bind(openHouses[position], selectionTracker.isSelected(position.toLong())) { openHouse ->
            if (!isSelectionModeEnabled) {
                callback(openHouse)
            } else {
                // Uses the position captured at bind time as the key. This is the same value
                // getItemId returns, so row 2 is key 2L.
                selectionTracker.select(position.toLong())
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
