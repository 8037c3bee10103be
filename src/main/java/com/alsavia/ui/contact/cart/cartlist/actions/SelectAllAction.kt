/*
 * Selects every position of itemList in the tracker, using each index as a Long key.
 */
package com.alsavia.ui.contact.cart.cartlist.actions

import androidx.recyclerview.selection.SelectionTracker

class SelectAllAction(private val itemList: List<Any>,
                      private val selectionTracker: SelectionTracker<Long>) {

    fun performAction() {
        for (i in itemList.indices) {
            selectionTracker.select(i.toLong())
        }
    }
}
