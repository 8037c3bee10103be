/*
 * Shows one text field used both to name a new saved search and to rename an existing one, with an
 * empty searchId selecting the create wording. Build it only through newInstance, which stores the
 * id, the current name and the listener in plain fields before the fragment is created. A tap on
 * the positive button sends the typed text to the listener, while empty text only shows a toast.
 * The negative button just closes the dialog.
 */
package com.alsavia.ui.savedsearch

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.databinding.LayoutDialogTextInputBinding
import com.alsavia.ui.utils.dialog.BaseDialogFragment
import kotlin.jvm.JvmStatic

class ManageSavedSearchDialog : BaseDialogFragment() {

    private var description: String = ""
    /**
     * An empty value means create mode, and any other value means rename.
     */
    private var searchId: String = ""
    private lateinit var binding: LayoutDialogTextInputBinding
    /**
     * This stays unset unless newInstance ran, and onCreate relies on that to detect a re-created
     * fragment.
     */
    private lateinit var callback: OnDialogEventListener

    interface OnDialogEventListener {
        fun onSaved(description: String)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            searchId: String,
            description: String,
            callback: OnDialogEventListener,
        ): ManageSavedSearchDialog =
            ManageSavedSearchDialog().apply {
                // The values go into fields rather than the fragment arguments, so newInstance is
                // the only path that sets them.
                init(searchId, description, callback)
            }
    }

    private fun init(
        searchId: String,
        description: String,
        callback: OnDialogEventListener,
    ) {
        this.searchId = searchId
        this.description = description
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the framework re-creates has lost its listener and its search, so it closes
        // rather than save into nothing.
        if (!::callback.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = getDialogTextInput()

        val alertDialog: AlertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getDialogMessage())
                .setView(contentView)
                .setPositiveButton(getDialogActionButton()) { _, _ ->
                    saveData()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .create()

        return alertDialog
    }

    private fun getDialogTextInput(): View {
        // The binding is kept in a field because saveData reads the edit text from it later.
        binding = LayoutDialogTextInputBinding.inflate(layoutInflater).apply {
            // Prefill the current search name.
            dialogTextInputLayout.hint = getText(R.string.save_search_rename_hint)
            dialogTextInputEditText.setText(this@ManageSavedSearchDialog.description)

            dialogTextInputEditText.requestFocus()

            dialogTextInputEditText.setText(description)
        }
        return binding.root
    }

    private fun getDialogMessage(): String =
        if (searchId.isEmpty()) {
            requireContext().getString(R.string.save_search_save_search_dialog_title)
        } else {
            requireContext().getString(R.string.save_search_rename)
        }

    private fun getDialogActionButton(): String =
        if (searchId.isEmpty()) {
            requireContext().getString(R.string.common_create)
        } else {
            requireContext().getString(R.string.common_rename)
        }

    private fun saveData() {
        val newDescription = binding.dialogTextInputEditText.text.toString()

        // Only zero-length text is rejected, so whitespace-only input such as " " still reaches
        // the listener.
        if (TextUtils.isEmpty(newDescription)) {
            Toast.makeText(
                requireContext(),
                R.string.save_search_invalid_name,
                Toast.LENGTH_SHORT,
            ).show()
            // The positive button's click still closes the dialog, so an empty entry ends with
            // just the toast and the dialog must be reopened to try again.
            return
        } else {
            callback.onSaved(newDescription)
        }
    }
}
