/*
 * Binds one photo into a thumbnail cell. It switches between a selected look that shows the photo
 * description and the normal look. It then resets the image to a placeholder and asks the Volley
 * ImageLoader for a medium-size copy, fading it in when it arrives later. The holder keeps the
 * pending request so that a rebind cancels it first, and an old image cannot land on a reused
 * view.
 */
package com.alsavia.ui.listingInfo.components.thumbnaillist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.quanelor.data.listing.Photo
import com.alsavia.R
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.component.RatioRelativeLayout
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import com.alsavia.ui.utils.ShowHideAnimationHelper
import com.alsavia.ui.utils.UIUtil

class ThumbnailListViewHolder(itemView: View, isGridLayout: Boolean, private val imageLoader: ImageLoader) : RecyclerView.ViewHolder(itemView) {

    private val placeholderImageView: ImageView = itemView.findViewById(R.id.placeholderImageView)
    private val thumbnailImageView: ImageView = itemView.findViewById(R.id.thumbnailImageView)
    private val selectorTextView: TextView = itemView.findViewById(R.id.selectorTextView)
    private val thumbnailRootLayout: RatioRelativeLayout = itemView.findViewById(R.id.thumbnailRootLayout)
    /**
     * Kept so bindThumbnail can cancel the previous photo's request when this recycled holder is
     * bound again.
     */
    private var imageContainer: ImageLoader.ImageContainer? = null

    init {
        // call this once only
        thumbnailRootLayout.setRatio(16.0, 9.0, isGridLayout)
    }

    fun bind(thumbnail: Photo, isSelected: Boolean, callback: (position: Int) -> Unit) {
        if (isSelected)
            setSelectedState(thumbnail.description)
        else if (!isSelected)
            clearSelectedState()

        bindThumbnail(thumbnail)

        // adapterPosition is read when the click happens, not at bind time, so the callback gets
        // the holder's current position even after items shift.
        thumbnailRootLayout.setOnClickListener { callback(adapterPosition) }
    }

    private fun setSelectedState(description: String?) {
        UIUtil.removeSelectableItemBackground(thumbnailRootLayout)
        selectorTextView.text = description
        selectorTextView.visibility = View.VISIBLE

    }

    private fun clearSelectedState() {
        UIUtil.setSelectableItemBackground(selectorTextView.context, thumbnailRootLayout)
        selectorTextView.visibility = View.GONE
    }

    private fun bindThumbnail(thumbnail: Photo) {
        // Placeholder first and real image hidden, so a recycled cell never briefly shows the
        // previous photo.
        placeholderImageView.setImageResource(R.drawable.common_photo_placeholder_listing) //TODO review this logic
        thumbnailImageView.visibility = View.GONE
        imageContainer?.cancelRequest()
        imageContainer = null

        // Blank URLs and the adapter's dummy URL skip the fetch and leave the placeholder showing.
        if (thumbnail.url.isNotBlank && ThumbnailListAdapter.DUMMY_THUMB_URL != thumbnail.url)
            fetchImageFromWeb(thumbnail.url.getAbsolute())
    }

    private fun fetchImageFromWeb(thumbnailUrl: String) {
        imageContainer = imageLoader.get(ImageSize.getImageUrlForImageSize(thumbnailUrl, ImageSize.MEDIUM), object : ImageLoader.ImageListener {
            override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                // Volley first calls back at once with a null bitmap on a cache miss, so the
                // placeholder stays until the later non-immediate response.
                if (response.bitmap != null) {
                    thumbnailImageView.setImageBitmap(response.bitmap)
                    // A cached bitmap (isImmediate) appears at once; a network result fades in
                    // over 300 ms.
                    if (!isImmediate) ShowHideAnimationHelper(thumbnailImageView, 300).show()
                    else thumbnailImageView.visibility = View.VISIBLE
                }
            }

            // On error the placeholder simply stays visible.
            override fun onErrorResponse(error: VolleyError) {
                // we don't want to do anything here for now.
            }
        })
    }
}
