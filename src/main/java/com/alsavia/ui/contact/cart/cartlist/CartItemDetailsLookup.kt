/*
 * Maps a touch event to the selection details of the cart row under it, so the selection library
 * knows which key a press refers to.
 */
package com.alsavia.ui.contact.cart.cartlist

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class CartItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Every child of this list is cast to CartListViewHolder; touches over empty space
            // fall through to null below.
            return (recyclerView.getChildViewHolder(view) as CartListViewHolder).getItemDetails()
        }

        return null
    }
}
