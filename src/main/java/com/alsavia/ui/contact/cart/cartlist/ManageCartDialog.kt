/*
 * Shows a text-input dialog for creating or renaming a cart. A null cartId selects the create
 * wording; otherwise the rename wording is used, with the current description already filled in.
 * On the positive button, non-empty text goes to the callback, and empty text shows a toast
 * instead. Fields are set only through newInstance.
 */
package com.alsavia.ui.contact.cart.cartlist

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.databinding.LayoutDialogTextInputBinding
import com.alsavia.ui.utils.dialog.BaseDialogFragment

class ManageCartDialog : BaseDialogFragment() {

    /**
     * Only compared against null, to choose between create and rename wording.
     */
    private var cartId: String? = null
    private var description = ""
    private lateinit var callback: (description: String) -> Unit
    /**
     * Assigned when onCreateDialog inflates the input view; saveData reads the typed text through
     * it, so saving depends on the dialog having been created first.
     */
    private lateinit var binding : LayoutDialogTextInputBinding

    companion object {
        fun newInstance(callback: (description: String) -> Unit)
        : ManageCartDialog = ManageCartDialog().apply { init(null, null, callback) }

        fun newInstance(cartId: String, description: String, callback: (description: String) -> Unit)
        : ManageCartDialog = ManageCartDialog().apply { init(cartId, description, callback) }
    }

    private fun init(cartId: String?, description: String?, callback: (description: String) -> Unit) {
        this.cartId = cartId
        // A null description becomes empty, so a new cart's input starts blank.
        this.description = description ?: ""
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(getDialogMessage())
            .setView(getDialogTextInput())
            .setPositiveButton(getDialogActionButton()) { _, _ -> saveData() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .create()

    private fun getDialogTextInput(): View = LayoutDialogTextInputBinding.inflate(layoutInflater).apply {
        dialogTextInputLayout.hint = getText(R.string.cart_list_dialog_description_hint)

        // The field gets focus and, when renaming, the existing description.
        dialogTextInputEditText.run {
            requestFocus()
            setText(description)
        }

        binding = this
    }.root

    private fun getDialogMessage() =
        if (cartId == null) requireContext().getString(R.string.cart_list_create)
        else requireContext().getString(R.string.cart_list_rename)

    private fun getDialogActionButton() =
        if (cartId == null) requireContext().getString(R.string.common_create)
        else requireContext().getString(R.string.common_rename)

    private fun saveData() = binding.dialogTextInputEditText.text.toString().let {
        // TextUtils.isEmpty rejects only zero-length text, so a description made only of spaces is
        // still passed on; after the toast the dialog closes anyway, because the positive button
        // dismisses it.
        if (TextUtils.isEmpty(it)) Toast.makeText(requireContext(), R.string.cart_list_dialog_description_empty_error, Toast.LENGTH_SHORT).show()
        else if (::callback.isInitialized) callback(it)
    }

}
