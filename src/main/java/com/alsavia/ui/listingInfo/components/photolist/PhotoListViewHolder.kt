/*
 * A FrameLayout that shows one listing photo: a placeholder image underneath and a photo image on
 * top, loaded through a shared Volley ImageLoader. bindPhoto first cancels any earlier request and
 * resets the photo view to a hidden placeholder, then requests the URL for the chosen size. On
 * success the photo fades in and onPhotoLoaded fires after the fade. On an error or a missing URL,
 * the photo view is simply shown and keeps its placeholder drawable. Cancelling the stored request
 * on each bind stops a late response from an earlier bind from overwriting the current photo.
 */
package com.alsavia.ui.listingInfo.components.photolist

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.quanelor.data.common.Url
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.extensionfunctions.absolute
import com.alsavia.ui.utils.ShowHideAnimationHelper

class PhotoListViewHolder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val PHOTO_FADE_IN_DURATION = 300
        /**
         * Sentinel URL: bindPhoto makes no network request for it and shows the placeholder
         * instead.
         */
        val DUMMY_PHOTO_URL = Url("dummy_photo")
    }

    private lateinit var photoContainerView: View

    private lateinit var placeholderImageView: ImageView

    private lateinit var photoImageView: ImageView

    /**
     * Holds the request in progress so the next bindPhoto can cancel it.
     */
    private var photoRequest: ImageLoader.ImageContainer? = null

    init {
        // Inflating with this as the root attaches the layout directly to this FrameLayout.
        photoContainerView = View.inflate(context, R.layout.common_photo_layout, this).apply {
            placeholderImageView = findViewById(R.id.placeholderImageView)
            photoImageView = findViewById(R.id.photoImageView)

            placeholderImageView.setImageResource(R.drawable.common_photo_placeholder_listing)
        }
    }

    val getPhotoImageView: ImageView
        get() = photoImageView

    fun bindPhoto(mlsNumber: String, photoIndex: Int, photoUrl: Url, imageSize: ImageSize, onPhotoListener: OnPhotoListener?) {
        photoRequest?.cancelRequest()
        photoRequest = null
        initPhotoImageView()
        // A blank URL or the sentinel skips loading and goes to the else branch.
        if (photoUrl.isNotBlank && photoUrl != DUMMY_PHOTO_URL) {
            photoRequest = NetworkRequestHelper.getInstance().imageLoader.get(
                ImageSize.getImageUrlForImageSize(photoUrl.absolute, imageSize),
                object : ImageLoader.ImageListener {
                    override fun onErrorResponse(error: VolleyError) {
                        photoImageView.visibility = View.VISIBLE
                    }

                    override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                        // Volley's ImageLoader may call onResponse at once with a null bitmap when
                        // the image is not cached, then call again with the bitmap. Only the call
                        // with a bitmap shows the photo.
                        if (response.bitmap != null) {
                            photoImageView.setImageBitmap(response.bitmap)
                            showWithFadeIn(mlsNumber, photoIndex, onPhotoListener = onPhotoListener)
                        }
                    }
                })
        } else {
            photoImageView.visibility = View.VISIBLE
        }
    }

    private fun initPhotoImageView() {
        photoImageView.setImageResource(R.drawable.common_photo_placeholder_listing)
        photoImageView.visibility = View.GONE
        // Restores full opacity (255 out of 255) on each bind.
        photoImageView.imageAlpha = 255
    }

    private fun showWithFadeIn(mlsNumber: String, photoIndex: Int, onPhotoListener: OnPhotoListener?) {
        ShowHideAnimationHelper(photoImageView, PHOTO_FADE_IN_DURATION).show()
        onPhotoListener?.let {
            // Fires 300 + 50 = 350 ms after the fade starts, on the thread that called
            // showWithFadeIn.
            Handler().postDelayed({
                onPhotoListener.onPhotoLoaded(mlsNumber, photoIndex) // Called 50ms after the fade-in ends
            }, (PHOTO_FADE_IN_DURATION + 50).toLong())
        }
    }

    private fun showWithoutFadeIn(mlsNumber: String, photoIndex: Int, onPhotoListener: OnPhotoListener?) {
        photoImageView.visibility = View.VISIBLE
        onPhotoListener?.onPhotoLoaded(mlsNumber, photoIndex)
    }

    interface OnPhotoListener {
        fun onPhotoLoaded(mlsNumber: String, photoIndex: Int)
    }
}
