/*
 * Selects every row by using each index of itemList as a selection key, so three items select keys
 * 0, 1 and 2, the same keys DeleteAction reads as indices.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.actions

import androidx.recyclerview.selection.SelectionTracker

class SelectAllAction(private val itemList: List<Any>, private val selectionTracker: SelectionTracker<Long>) {

    fun performAction() {
        itemList.indices.forEach {
            selectionTracker.select(it.toLong())
        }
    }
}
