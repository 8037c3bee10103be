/*
 * A Volley ImageLoader that issues its image requests with a chosen Bitmap.Config: ARGB_8888
 * unless the three-argument constructor gives another.
 */
package com.quanelor.remotedatasource.getrequests;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;

public class CustomImageLoader extends ImageLoader {
    private Bitmap.Config mBitmapConfig;

    public CustomImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
        this.mBitmapConfig = Bitmap.Config.ARGB_8888;
    }

    public CustomImageLoader(RequestQueue queue, ImageCache imageCache, Bitmap.Config bitmapConfig) {
        super(queue, imageCache);
        this.mBitmapConfig = Bitmap.Config.ARGB_8888;
        this.mBitmapConfig = bitmapConfig;
    }

    /**
     * Makes the same kind of ImageRequest that ImageLoader would, but decodes with mBitmapConfig.
     * Success and failure go back to ImageLoader under cacheKey, so its cache and any waiting
     * callers are served.
     */
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String cacheKey) {
        return new ImageRequest(requestUrl, bitmap -> {
            onGetImageSuccess(cacheKey, bitmap);
        }, maxWidth, maxHeight, scaleType, this.mBitmapConfig, error -> {
            onGetImageError(cacheKey, error);
        });
    }
}
