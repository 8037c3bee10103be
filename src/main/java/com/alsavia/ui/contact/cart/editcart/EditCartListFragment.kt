/*
 * Reuses the cart list to edit one contact's carts, taking the contact id from navigation
 * arguments and opening a cart's contents when it is tapped.
 */
package com.alsavia.ui.contact.cart.editcart

import androidx.navigation.fragment.findNavController
import com.quanelor.data_old.Cart
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.contact.cart.cartlist.CartListFragment

class EditCartListFragment: CartListFragment() {

    val args: EditCartListFragmentArgs by prospectNavArgs()

    override fun getContactId(): String = args.contactId

    override fun cartClick(cart: Cart) {
        // Passes both the contact id and the tapped cart's id to the content destination.
        val destination = EditCartListFragmentDirections.actionEditCartListFragmentToCartContentFragment(getContactId(), cart.cartId)
        findNavController().navigate(destination, buildNavOption())
    }
}
