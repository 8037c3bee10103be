/*
 * Asks the user to confirm deleting carts, picking a singular or plural message from the count,
 * and runs the given action only when Delete is pressed.
 */
package com.alsavia.ui.contact.cart.cartlist

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

class DeleteCartConfirmationDialog: DialogFragment() {

    /**
     * Assigned only through newInstance; the fields are plain properties, so if the framework
     * recreates the dialog, the lambda is unset and Delete does nothing.
     */
    private lateinit var deleteSelectedCart: () -> Unit
    /**
     * Defaults to 1, so a dialog that was not given a count uses the singular message.
     */
    private var count = 1

    companion object {
        fun newInstance(
            count: Int,
            deleteCart: () -> Unit
        ): DialogFragment {
            return DeleteCartConfirmationDialog().apply {
                init(count, deleteCart)
            }
        }
    }

    private fun init(
        count: Int, deleteCart: () -> Unit
    ) {
        this.deleteSelectedCart = deleteCart
        this.count = count
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Cancel only dismisses the dialog; both buttons close it.
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(
                UIUtil.getSingularOrPluralString(
                    resources,
                    R.string.cart_content_delete_single_cart, R.string.cart_content_delete_multiple_carts,
                    count
                )
            )
            .setPositiveButton(R.string.common_action_delete) { _, _ -> if (::deleteSelectedCart.isInitialized) deleteSelectedCart() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .create()

    }
}
