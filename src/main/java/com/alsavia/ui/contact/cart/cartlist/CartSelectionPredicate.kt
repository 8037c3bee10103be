/*
 * Lets the selection tracker select or deselect any number of carts, except carts whose isMatrix()
 * returns true.
 */
package com.alsavia.ui.contact.cart.cartlist

import androidx.recyclerview.selection.SelectionTracker
import com.quanelor.data_old.Cart

class CartSelectionPredicate(private val adapter: CartListAdapter) : SelectionTracker.SelectionPredicate<Long>() {
    override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean {
        // Keys are positions, so the key is converted back into an index into adapter.carts.
        return !getCart(key.toInt()).isMatrix()
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return !getCart(position).isMatrix()
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }

    private fun getCart(position: Int): Cart {
        return adapter.carts[position]
    }
}
