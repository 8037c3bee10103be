/*
 * Shows a confirmation dialog before open houses are deleted. It picks singular or plural wording
 * from the count and calls a supplied delete callback only when OK is pressed. newInstance stores
 * the count and the callback on the fragment before it is shown, and onCreateDialog then reads
 * both.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

class DeleteOpenHouseConfirmationDialog : DialogFragment() {

    private var count = 1
    /**
     * Set only by init. OK checks isInitialized before calling it, so a dialog built without init
     * just dismisses without deleting anything.
     */
    private lateinit var deleteSelectedOpenHouse: () -> Unit

    private fun init(count: Int, deleteSelectedOpenHouse: () -> Unit) {
        this.deleteSelectedOpenHouse = deleteSelectedOpenHouse
        this.count = count
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(
                UIUtil.getSingularOrPluralString(
                    resources,
                    R.string.listing_edit_delete_openhouse_confirmation_message,
                    R.string.listing_edit_delete_multiple_openhouses_confirmation_message,
                    count
                )
            )
            .setPositiveButton(R.string.common_ok) { _, _ ->
                if (::deleteSelectedOpenHouse.isInitialized) deleteSelectedOpenHouse()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .create()
    }

    companion object {
        fun newInstance(count: Int, deleteOpenHouse: () -> Unit): DialogFragment {
            return DeleteOpenHouseConfirmationDialog().apply {
                init(count, deleteOpenHouse)
            }
        }
    }
}
