/*
 * Pages through a listing's photos in a ViewPager, with one PhotoListViewHolder per position.
 * instantiateItem builds and binds a holder, adds it to the container and returns that holder as
 * the page key. As a result, isViewFromObject compares the view with itself, and destroyItem
 * removes the same view. Photo loads and clicks are passed to the optional OnAdapterListener,
 * along with the listing number and the position.
 */
package com.alsavia.ui.listingInfo.components.photolist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.quanelor.data.common.Url
import com.quanelor.data.listing.Photo
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.utils.UIUtil

class PhotoListAdapter(
    private val context: Context,
    private val mlsNumber: String,
    private val images: List<Photo>,
    private val onAdapterListener: OnAdapterListener?
) : PagerAdapter() {


    companion object {
        /**
         * Prefix for page tags: position 3 gives "photo_view_3", so each page can be found by
         * position.
         */
        const val VIEWPAGER_PHOTO_TAG = "photo_view_"
    }

    private var firstPhotoWithoutFading = false

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val holder = generatePhotoLayout(position)
        view.addView(holder)
        return holder
    }

    private fun generatePhotoLayout(position: Int): PhotoListViewHolder {
        return PhotoListViewHolder(context).apply {
            // The tag is set before binding, so the page can be found while its photo is still
            // loading.
            tag = getLayoutTagFromPosition(position)
            bindPhoto(mlsNumber, position, getImageUrl(position), getImageSize(), object : PhotoListViewHolder.OnPhotoListener {
                override fun onPhotoLoaded(mlsNumber: String, photoIndex: Int) {
                    onAdapterListener?.onPhotoLoaded(mlsNumber, photoIndex)
                }
            })
            // The click listener is attached only when an adapter listener exists. Otherwise pages
            // are not clickable.
            onAdapterListener?.let { listener -> setOnClickListener { listener.onPhotoClicked(position, this.getPhotoImageView) } }
        }
    }

    private fun getLayoutTagFromPosition(position: Int) = VIEWPAGER_PHOTO_TAG + position

    /**
     * Tablets request the XLARGE size and other devices LARGE.
     */
    private fun getImageSize() = if (UIUtil.isTablet(context.resources)) ImageSize.XLARGE else ImageSize.LARGE

    /**
     * getCount keeps positions within images, so this lookup stays in range.
     */
    private fun getImageUrl(position: Int): Url = images[position].url

    override fun isViewFromObject(view: View, viewObject: Any): Boolean {
        return view == viewObject
    }

    interface OnAdapterListener {
        fun onPhotoClicked(position: Int, photoImageView: ImageView)
        fun onPhotoLoaded(mlsNumber: String, position: Int)
    }

}
