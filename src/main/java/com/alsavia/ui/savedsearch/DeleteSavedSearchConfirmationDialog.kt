/*
 * Confirmation dialog for deleting saved searches. The caller passes a count, which chooses
 * between the singular and plural message, and the action to run when Delete is pressed.
 */
package com.alsavia.ui.savedsearch

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

class DeleteSavedSearchConfirmationDialog() : DialogFragment() {

    /**
     * This is set only through newInstance and not from fragment arguments, so after the system
     * recreates the fragment it stays uninitialized and count goes back to 1.
     */
    private lateinit var deleteSelectedSavedSearch: () -> Unit
    private var count: Int = 1

    companion object {
        fun newInstance(count: Int, deleteSavedSearch: () -> Unit): DialogFragment {
            val newFragment = DeleteSavedSearchConfirmationDialog()
            return newFragment.apply {
                init(count, deleteSavedSearch)
            }
        }
    }

    private fun init(count: Int, deleteSelectedSavedSearch: () -> Unit) {
        this.deleteSelectedSavedSearch = deleteSelectedSavedSearch
        this.count = count
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val alertDialog: AlertDialog = MaterialAlertDialogBuilder(requireContext())
                .setMessage(UIUtil.getSingularOrPluralString(resources,R.string.save_search_delete_single,R.string.save_search_delete_multiple,count))
                .setPositiveButton(R.string.common_action_delete) { _, _ ->
                    if (::deleteSelectedSavedSearch.isInitialized) {
                        deleteSelectedSavedSearch()
                    }
                }
                .setNegativeButton(R.string.common_cancel) { _, _ -> }.create()

        return alertDialog
    }
}
