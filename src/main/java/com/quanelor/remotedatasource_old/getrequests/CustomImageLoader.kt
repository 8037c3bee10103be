/*
 * Subclasses Volley's ImageLoader so that every image request goes to an address produced by the
 * injected AbsoluteUrlMapper rather than the raw requested URL. ImageLoader still handles caching
 * and request batching. The override only builds the ImageRequest, and it sends the decoded bitmap
 * or the error back to the base class under the original cache key.
 */
package com.quanelor.remotedatasource_old.getrequests

import android.graphics.Bitmap
import android.widget.ImageView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.ImageRequest
import com.quanelor.data.common.Url
import com.quanelor.interactor.url.AbsoluteUrlMapper
import org.koin.java.KoinJavaComponent.inject

class CustomImageLoader(
        queue: RequestQueue,
        imageCache: ImageLoader.ImageCache
) : ImageLoader(queue, imageCache) {
    /**
     * ARGB_8888 decodes each pixel into four bytes, which keeps full colour and alpha at the
     * highest memory cost.
     */
    private val mBitmapConfig = Bitmap.Config.ARGB_8888
    /**
     * Koin resolves this lazily on the first makeImageRequest call, so Koin must already be
     * started with an AbsoluteUrlMapper definition by then.
     */
    private val urlMapper by inject<AbsoluteUrlMapper>(AbsoluteUrlMapper::class.java)

    /**
     * Only the network URL is mapped, and cacheKey is passed on unchanged. Cache lookups and
     * pending listeners therefore stay keyed on what ImageLoader derived from the unmapped URL.
     */
    override fun makeImageRequest(
            requestUrl: String,
            maxWidth: Int,
            maxHeight: Int,
            scaleType: ImageView.ScaleType,
            cacheKey: String
    ): Request<Bitmap> = ImageRequest(
            urlMapper.toDataUrl(Url(requestUrl)),
            { response: Bitmap ->
                onGetImageSuccess(cacheKey, response)
            },
            maxWidth,
            maxHeight,
            scaleType,
            mBitmapConfig,
            { error: VolleyError ->
                onGetImageError(cacheKey, error)
            }
    )
}
