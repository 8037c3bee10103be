/*
 * Runs the contextual action bar for selecting carts: it adds "all" and "delete" items, keeps the
 * bar's title and the delete item's visibility in step with the adapter's selection tracker, and
 * asks for confirmation before deleting. The adapter's selectionTracker must already be assigned
 * when this is constructed, because the init block registers an observer on it. Creating the
 * action mode switches the adapter into selection mode. Destroying it clears the selection and
 * switches selection mode off, so row taps open carts again.
 */
package com.alsavia.ui.contact.cart.cartlist

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.selection.SelectionTracker
import com.alsavia.ui.contact.cart.cartlist.actions.DeleteAction
import com.alsavia.ui.contact.cart.cartlist.actions.SelectAllAction
import com.alsavia.ui.utils.UIUtil

class CartListActionModeCallback(val context: Context,
                                 private val selectAllAction: SelectAllAction,
                                 private val deleteAction: DeleteAction,
                                 private val adapter: CartListAdapter,
                                 private val initialActionMode: InitialActionMode,
                                 private val fragmentManager: FragmentManager,
) : ActionMode.Callback {

    companion object {
        enum class InitialActionMode {
            DELETE,
            DEFAULT
        }
    }

    /**
     * Set only between onCreateActionMode and onDestroyActionMode; while it is null, selection
     * changes still toggle the delete item but leave the title alone.
     */
    private var actionMode: ActionMode? = null
    private var allMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    init {
        initSelectionCountObserver()
    }

    private fun initSelectionCountObserver() {
        // Every selection change refreshes the title and the delete item, including changes made
        // by SelectAllAction and by clearSelection in onDestroyActionMode.
        adapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                updateSelectionCountUI()
            }
        })
    }

    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        this.actionMode = actionMode
        // The menu is emptied so that it holds only the two items added below, whose references
        // are kept for matching clicks.
        menu?.clear()
        when (initialActionMode) {
            InitialActionMode.DEFAULT -> generateDefaultActionMenuItems(menu)
            InitialActionMode.DELETE -> generateDeleteActionMenuItems(menu)
        }

        enableSelectionModeInAdapter()
        // Sets the title and delete visibility at once, because no selection change may follow;
        // with nothing selected, delete starts hidden.
        updateSelectionCountUI()
        return true
    }

    /**
     * Returning false reports that the menu was not changed here.
     */
    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?) = false

    private fun generateDefaultActionMenuItems(menu: Menu?) {
        menu?.let {
            allMenuItem = generateAllMenuItem(menu)
            deleteMenuItem = generateDeleteMenuItem(menu)
        }
    }

    private fun generateDeleteActionMenuItems(menu: Menu?) {
        menu?.let {
            allMenuItem = generateAllMenuItem(menu)
            deleteMenuItem = generateDeleteMenuItem(menu)
        }
    }

    private fun generateAllMenuItem(menu: Menu): MenuItem {
        // Order 1 puts "all" ahead of delete, which uses order 3.
        return menu.add(
            Menu.NONE, Menu.NONE,1, com.alsavia.R.string.common_action_all
        ).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        }
    }

    private fun generateDeleteMenuItem(menu: Menu): MenuItem {
        return menu.add(
            Menu.NONE, Menu.NONE,3, com.alsavia.R.string.common_action_delete
        ).apply {
            // In DELETE mode, delete is shown in the bar when there is room; in DEFAULT mode it
            // stays in the overflow menu.
            when (initialActionMode) {
                InitialActionMode.DELETE -> {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                }

                InitialActionMode.DEFAULT -> {
                    this.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }
            }
        }
    }

    override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
        // Clicks are matched by identity against the item references stored when the menu was
        // built.
        if (menuItem == allMenuItem) {
            selectAllAction.performAction()
        } else if (menuItem == deleteMenuItem) {
            // The count is the selection size at the moment of the tap; for example, 3 selected
            // carts are passed as 3.
            DeleteCartConfirmationDialog.newInstance(
                count = adapter.selectionTracker.selection.size()
            ) {
                // Deletion runs only after confirmation; finishing the mode then leads to
                // onDestroyActionMode, which clears the selection and leaves selection mode.
                deleteAction.performAction()
                actionMode?.finish()
            }.show(fragmentManager, "delete_action_dialog")
        }

        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        // Clearing fires the observer after actionMode is already null, so only the delete item's
        // visibility is updated.
        adapter.selectionTracker.clearSelection()
        disableSelectionModeInAdapter()
    }

    private fun updateSelectionCountUI() {
        val selectedItemQty = adapter.selectionTracker.selection.size()
        updateSelectionCountLabel(selectedItemQty)
        refreshVisibleActions(selectedItemQty)
    }

    private fun updateSelectionCountLabel(count: Int) {
        actionMode?.apply {
            title = UIUtil.getSelectedString(context.resources, count)
        }
    }

    private fun refreshVisibleActions(count: Int) {
        // Only delete depends on the count: 0 selected hides it, and 1 or more shows it.
        deleteMenuItem?.isVisible = count > 0
    }

    private fun enableSelectionModeInAdapter() {
        adapter.isSelectionModeEnabled = true
    }

    private fun disableSelectionModeInAdapter() {
        adapter.isSelectionModeEnabled = false
    }
}
