/*
 * Binds one open house into a list row: it shows the formatted date and time range and the type
 * label, marks the row activated, and sends clicks on the detail container to the caller's
 * callback. It also gives a RecyclerView selection tracker the row's adapter position and a Long
 * key taken from the item id.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.core_old.toJavaDate
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.databinding.ListingEditOpenHouseListItemBinding
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.common.OpenHouseDateFormatter
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.common.OpenHouseTypeNamer

class OpenHouseListViewHolder(private val binding: ListingEditOpenHouseListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(openHouse: OpenHouse, isActivated: Boolean = false, callback: (OpenHouse) -> Unit) {
        val context = itemView.context
        // A new formatter is built on every bind from the row's own context.
        val dateFormatter = OpenHouseDateFormatter(context)
        // The adapter passes the activated flag, so activated-state drawables show the selection
        // highlight.
        itemView.isActivated = isActivated

        binding.openHouseDateTextView.text = dateFormatter.formatToServerDate(openHouse.startTime.toJavaDate(), openHouse.endTime.toJavaDate())
        binding.openHouseTimeTextView.text = dateFormatter.formatToServerTimeRange(openHouse.startTime.toJavaDate(), openHouse.endTime.toJavaDate())
        binding.openHouseType.text = OpenHouseTypeNamer.getOpenHouseTypeLabel(context.resources, openHouse.type)
        // Each bind replaces the earlier listener, so a recycled row calls back with its current
        // open house.
        binding.openHouseDetailContainer.setOnClickListener {
            callback(openHouse)
        }
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition
            // itemId is RecyclerView.NO_ID unless the adapter has stable ids.
            override fun getSelectionKey(): Long? = itemId
        }
}
