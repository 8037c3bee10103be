/*
 * Runs the contextual action bar used to pick open houses. When the mode starts, it builds All and
 * Delete menu items, switches the adapter into selection mode and shows the selected count as the
 * title. A selection observer registered at construction keeps the title and the Delete item's
 * visibility in step with the tracker. Delete asks for confirmation, then runs the delete action
 * and ends the mode. Ending the mode clears the selection and turns selection mode off.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.selection.SelectionTracker
import com.alsavia.R
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions.DeleteAction
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions.SelectAllAction
import com.alsavia.ui.utils.UIUtil

class OpenHouseListActionModeCallback(
    val context: Context,
    private val selectAllAction: SelectAllAction,
    private val deleteAction: DeleteAction,
    private val adapter: OpenHouseListAdapter,
    private val initialActionMode: InitialActionMode,
    private val fragmentManager: FragmentManager
) : ActionMode.Callback {
    /**
     * Held only while the mode is active, so the observer can update its title. It is null
     * otherwise.
     */
    private var actionMode: ActionMode? = null
    private var allMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    init {
        initSelectionCountObserver()
    }

    /**
     * The observer is added from init, so adapter.selectionTracker must already be assigned when
     * this callback is constructed.
     */
    private fun initSelectionCountObserver() {
        adapter.selectionTracker.addObserver(
            object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    updateSelectionCountUI()
                }
            }
        )
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        menu?.let {
            it.clear()
            when (initialActionMode) {
                InitialActionMode.DEFAULT -> generateDefaultActionMenuItems(it)
                InitialActionMode.DELETE -> generateDeleteActionMenuItems(it)
            }
        }
        enableSelectionModeInAdapter()
        // The title is set here because actionMode was only just assigned, and earlier observer
        // calls found it null.
        updateSelectionCountUI()
        return true
    }

    private fun generateDefaultActionMenuItems(menu: Menu) {
        allMenuItem = generateAllMenuItem(menu)
        deleteMenuItem = generateDeleteMenuItem(menu)
    }

    private fun generateDeleteActionMenuItems(menu: Menu) {
        allMenuItem = generateAllMenuItem(menu)
        deleteMenuItem = generateDeleteMenuItem(menu)
    }

    private fun generateAllMenuItem(menu: Menu): MenuItem {
        return menu.add(
            Menu.NONE,
            Menu.NONE,
            Menu.FIRST,
            R.string.common_action_all
        ).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        }
    }

    private fun generateDeleteMenuItem(menu: Menu): MenuItem {
        return menu.add(
            Menu.NONE,
            Menu.NONE,
            Menu.FIRST + 2,
            R.string.common_action_delete
        ).apply {
            // In DELETE mode, Delete shows on the bar when there is room. In DEFAULT mode, it
            // stays in the overflow menu.
            when (initialActionMode) {
                InitialActionMode.DEFAULT -> setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                InitialActionMode.DELETE -> setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            }
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item) {
            allMenuItem -> {
                selectAllAction.performAction()
            }
            deleteMenuItem -> {
                // The count is read at click time, so 3 selected rows pass 3 to the dialog's
                // wording.
                val selectedItemCount = adapter.selectionTracker.selection.size()
                val dialog = DeleteOpenHouseConfirmationDialog.newInstance(selectedItemCount) {
                    // The delete runs before finish because finishing clears the selection in
                    // onDestroyActionMode.
                    deleteAction.performAction()
                    mode?.finish()
                }
                dialog.show(fragmentManager, "delete_action_dialog")
            }
        }
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false reports that the menu needed no update.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Cleared before clearSelection so that the observer call it triggers does not retitle a
        // finished mode.
        this.actionMode = null
        adapter.selectionTracker.clearSelection()
        disableSelectionModeInAdapter()
    }

    private fun updateSelectionCountUI() {
        val selectedItemCount = adapter.selectionTracker.selection.size()
        updateSelectionCountLabel(selectedItemCount)
        refreshVisibleActions(selectedItemCount)
    }

    private fun updateSelectionCountLabel(count: Int) {
        actionMode?.title = UIUtil.getSelectedString(context.resources, count)
    }

    private fun refreshVisibleActions(selectedItemCount: Int) {
        // Delete hides at zero selections, such as after the last row is deselected, and returns
        // at one or more.
        deleteMenuItem?.isVisible = selectedItemCount > 0
    }

    private fun enableSelectionModeInAdapter() {
        adapter.isSelectionModeEnabled = true
    }

    private fun disableSelectionModeInAdapter() {
        adapter.isSelectionModeEnabled = false
    }

    companion object {
        enum class InitialActionMode {
            DELETE,
            DEFAULT
        }
    }
}
