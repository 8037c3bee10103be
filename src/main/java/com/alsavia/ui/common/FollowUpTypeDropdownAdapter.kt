package com.alsavia.ui.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quanelor.data.user.FollowUpType
import com.alsavia.R
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Because of this opt-in marker, code using this adapter must also opt in to
 * ExperimentalSerializationApi.
 */
@ExperimentalSerializationApi
open class FollowUpTypeDropdownAdapter(context: Context, followUpTypes: List<FollowUpType>) :
    ExposedDropdownMenuItemAdapter<FollowUpType>(context, R.layout.dropdown_menu_popup_item, followUpTypes) {

    protected class FollowUpTypeHolderItem : ArrayItemAdapter.ViewHolderItem() {
        var label: TextView? = null
    }

    override fun createViewHolderItem(position: Int, convertView: View): ArrayItemAdapter.ViewHolderItem {
        val viewHolderItem = FollowUpTypeHolderItem()
        viewHolderItem.position = position
        // The row layout must carry its text in android.R.id.text1.
        viewHolderItem.label = convertView.findViewById(android.R.id.text1)
        return viewHolderItem
    }

    override fun populateRow(position: Int, convertView: View?, viewHolder: ArrayItemAdapter.ViewHolderItem?, dataObj: FollowUpType?) {
        // The cast holds because the holder comes from createViewHolderItem. A null item leaves
        // the label unchanged.
        val holder = viewHolder as FollowUpTypeHolderItem
        if (dataObj != null) {
            holder.label?.text = dataObj.label
        }
    }

    protected class FollowUpTypeDropDownHolderItem : DropDownViewHolderItem() {
        var label: TextView? = null
    }

    override fun createDropDownViewHolderItem(position: Int, convertView: View): DropDownViewHolderItem {
        val viewHolderItem = FollowUpTypeDropDownHolderItem()
        viewHolderItem.position = position
        viewHolderItem.label = convertView.findViewById(android.R.id.text1)
        return viewHolderItem
    }

    override fun populateDropDownRow(position: Int, convertView: View?, viewHolder: DropDownViewHolderItem?, obj: FollowUpType?) {
        // Same cast rule as populateRow, with holders from createDropDownViewHolderItem.
        val holder = viewHolder as FollowUpTypeDropDownHolderItem
        if (obj != null) {
            holder.label?.text = obj.label
        }
    }

    /**
     * Finds the adapter position of the [FollowUpType] that has id equals to [followUpTypeId]
     *
     * @param followUpTypeId The id of the [FollowUpType] that we want to find its adapter position
     * @return The adapter position of the [FollowUpType] that has id equals to [followUpTypeId], -1 if not found
     */
    fun getPositionFromValue(followUpTypeId: Int): Int {
        // With duplicate ids, the position of the first matching item is returned.
        val followUpTypeToFind = data.find { it?.id == followUpTypeId }
        return data.indexOf(followUpTypeToFind)
    }

    /**
     * Returns the [FollowUpType] associated with the provided position
     *
     * @param position The adapter position of the [FollowUpType] that we want to get
     * @return The [FollowUpType] associated with the provided position
     */
    fun getFollowUpType(position: Int): FollowUpType? = if (position < data.size) data[position] else null
}
