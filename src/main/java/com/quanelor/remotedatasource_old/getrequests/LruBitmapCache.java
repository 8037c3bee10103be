package com.quanelor.remotedatasource_old.getrequests;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

/**
 * In-memory bitmap cache for the image loader, sized in bytes to hold about three screens of
 * full-colour pixels.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> {

    public LruBitmapCache(Context context) {
        super(getCacheSize(context));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    private static int getCacheSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Four bytes a pixel, three screens.
        return displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * 3;
    }
}
