/*
 * Turns a list of photos into thumbnail rows: each row is built by inflating the grid-item layout
 * and given the shared image loader, then bound to its photo along with whether that position is
 * selected. A tap on a thumbnail first reports its index to the caller, then calls clearSelection
 * and toggleSelection for that index.
 */
package com.alsavia.ui.listingInfo.components.thumbnaillist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanelor.data.common.Url
import com.quanelor.data.listing.Photo
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.ui.common.component.SelectableAdapter

class ThumbnailListAdapter(private val photos: List<Photo>, private val isGridLayout: Boolean,
val callback: (position: Int) -> Unit) : SelectableAdapter<ThumbnailListViewHolder>()
{
    override fun getItemCount(): Int
    {
        return photos.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ThumbnailListViewHolder
    {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.listing_info_thumbnails_grid_item, viewGroup, false)
        val imageLoader = NetworkRequestHelper.getInstance().imageLoader
        return ThumbnailListViewHolder(view, isGridLayout, imageLoader)
    }

    override fun onBindViewHolder(viewHolder: ThumbnailListViewHolder, position: Int)
    {
        // The caller's callback runs before the selection changes.
        viewHolder.bind(photos[position], isSelected(position), { index ->
            callback.invoke(index)
            setSelection(index)
        })
    }

    /**
     * An item's id is simply its position, so position 3 has id 3.
     */
    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    private fun setSelection(position: Int)
    {
        clearSelection()
        toggleSelection(position, true)
    }

    companion object
    {
        const val THUMBNAIL_FADE_IN_DURATION = 300
        const val THUMBNAIL_RATIO_WIDTH = 16.0
        const val THUMBNAIL_RATIO_HEIGHT = 9.0
        val DUMMY_THUMB_URL = Url("dummy_thumb")
    }
}
