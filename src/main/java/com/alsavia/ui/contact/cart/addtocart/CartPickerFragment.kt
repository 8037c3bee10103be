/*
 * Reuses the cart list to add the chosen listings to a cart. Tapping an existing cart, or a new
 * cart id emitted by newCardCreated, calls addListingToCart with the listing ids from args. When
 * addToCartSuccess reports SUCCESS, args.finishActivity decides the exit: finish the host
 * activity, or pop back to listingInfoFragment. onDetach clears both view-model signals, so they
 * start empty the next time this screen is used.
 */
package com.alsavia.ui.contact.cart.addtocart

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quanelor.data_old.Cart
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.contact.cart.cartlist.CartListFragment
import com.alsavia.ui.contact.cart.cartlist.CartViewModel

class CartPickerFragment : CartListFragment() {

    private val args: CartPickerFragmentArgs by prospectNavArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAddSuccess()
        observeNewCardAdded()
    }

    override fun getContactId() = args.contactId

    private fun observeNewCardAdded() {
        viewModel.newCardCreated.observe(viewLifecycleOwner) { cartId ->
            if (cartId.isNullOrEmpty().not()) {
                viewModel.addListingToCart(cartId!!, args.listingIds.toList())
            }
        }
    }

    private fun observeAddSuccess() {
        viewModel.addToCartSuccess.observe(viewLifecycleOwner) { state ->
            if (state == CartViewModel.Companion.ProcessingState.SUCCESS) {
                finishAddToCard()
            }
        }
    }

    private fun finishAddToCard() {
        if (args.finishActivity) {
            requireActivity().finish()
        } else {
            // inclusive=false leaves listingInfoFragment on the back stack as the visible
            // destination. This path runs only when finishActivity is false.
            findNavController().popBackStack(destinationId = R.id.listingInfoFragment, inclusive = false)
        }
    }

    override fun cartClick(cart: Cart) {
        viewModel.addListingToCart(cart.cartId, args.listingIds.toList())
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.resetAddToCart()
        viewModel.resetNewCartCreated()
    }
}
