/*
 * Binds one cart to its row layout, marks the row activated when it is selected, and supplies the
 * position and key that the selection library reads.
 */
package com.alsavia.ui.contact.cart.cartlist

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data_old.Cart
import com.alsavia.databinding.ContactCartListItemBinding

class CartListViewHolder(private val binding: ContactCartListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cart: Cart, isActivated: Boolean = false, callback: (Cart) -> Unit) {
        binding.cart = cart

        itemView.isActivated = isActivated

        // The click passes on the cart currently held by the binding, so a rebound holder reports
        // its new cart.
        binding.cartDetailContainer.setOnClickListener {
            binding.cart?.let { cart ->
                callback(cart)
            }
        }
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition
            // itemId comes from the adapter's getItemId, which returns the position.
            override fun getSelectionKey(): Long = itemId
        }
}
