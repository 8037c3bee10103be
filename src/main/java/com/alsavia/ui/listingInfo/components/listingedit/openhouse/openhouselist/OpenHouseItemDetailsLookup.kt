/*
 * Finds the list row under a touch and returns that row's selection details to the selection
 * library.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class OpenHouseItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Assumes every child is an OpenHouseListViewHolder, because any other holder type
            // fails this cast.
            return (recyclerView.getChildViewHolder(view) as OpenHouseListViewHolder).getItemDetails()
        }
        return null
    }
}
