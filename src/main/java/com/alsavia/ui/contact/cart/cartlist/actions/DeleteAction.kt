/*
 * Turns the rows picked in the RecyclerView selection into cart ids and asks CartViewModel to
 * delete those carts.
 */
package com.alsavia.ui.contact.cart.cartlist.actions

import androidx.recyclerview.selection.SelectionTracker
import com.quanelor.data_old.Cart
import com.alsavia.ui.contact.cart.cartlist.CartViewModel

class DeleteAction(private val itemList: List<Cart>,
                   private val selectionTracker: SelectionTracker<Long>,
                   private val viewModel: CartViewModel) {

    fun performAction() {
        viewModel.deleteCarts(getSelectedCart())
    }

    // Selection keys are the positions of the carts in itemList
    private fun getSelectedCart() :List<String> {
        val list = ArrayList<String>()
        // With nothing selected, deleteCarts still runs, with an empty list.
        if (selectionTracker.hasSelection()) {
            val selection = selectionTracker.selection.iterator()
            selection.withIndex().forEach {
                // Each key must be a valid index into itemList, so key 2 yields
                // itemList[2].cartId.
                list.add(itemList[it.value.toInt()].cartId)
            }
        }
        return list
    }
}
