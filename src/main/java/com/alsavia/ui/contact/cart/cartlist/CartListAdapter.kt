/*
 * Lists carts in a RecyclerView and sends each row tap either to the caller's callback or to the
 * selection tracker, depending on isSelectionModeEnabled. selectionTracker is lateinit and must be
 * assigned before the first bind. Stable ids are turned on so the selection library can key rows
 * by item id.
 */
package com.alsavia.ui.contact.cart.cartlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data_old.Cart
import com.alsavia.databinding.ContactCartListItemBinding

class CartListAdapter(val callback: (Cart) -> Unit) : RecyclerView.Adapter<CartListViewHolder>() {

    /**
     * Indexes into this list are also the selection keys, so replacing the list changes which cart
     * each selected key refers to.
     */
    var carts = listOf<Cart>()

    lateinit var selectionTracker: SelectionTracker<Long>

    var isSelectionModeEnabled = false

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartListViewHolder {
        return CartListViewHolder(
            binding = ContactCartListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = carts.size

    override fun onBindViewHolder(holder: CartListViewHolder, position: Int) {
        holder.bind(
            cart = carts[position],
            isActivated = selectionTracker.isSelected(position.toLong())
        ) {
            // In selection mode a tap selects the row's key instead of opening the cart; the key
            // is the position captured at bind time.
            if (!isSelectionModeEnabled) callback(it)
            else selectionTracker.select(position.toLong())
        }
    }

    // The position doubles as the stable id and selection key
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
