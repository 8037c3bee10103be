/*
 * Process-wide holder for one Volley RequestQueue, an image loader built on it and a list of
 * failed GetRequests. initInstance must run before getInstance, which otherwise returns null;
 * later initInstance calls keep the first instance. The image loader's cache is an LruBitmapCache
 * whose keys have the tok query parameter stripped, so the same image fetched with different
 * tokens maps to one entry.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.Volley;
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper;
import com.quanelor.remotedatasource_old.getrequests.LruBitmapCache;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NetworkRequestHelper {
    private static Context mCtx;
    public static GetRequestDependencyWrapper mGetRequestDependencyWrapper;
    private static NetworkRequestHelper mInstance;
    private CustomImageLoader mImageLoader;
    private List<GetRequest> mFailedRequestQueue = new ArrayList();
    private RequestQueue mRequestQueue;

    public static void initInstance(Context applContext) {
        if (mInstance == null) {
            mInstance = new NetworkRequestHelper(applContext);
        }
    }

    private NetworkRequestHelper(Context context) {
        // Keeps the application context rather than the caller's, since it lives in a static field
        // for the life of the process.
        mCtx = context.getApplicationContext();
        // getRequestQueue creates the queue lazily; here it is built first because the image
        // loader below needs it.
        this.mRequestQueue = getRequestQueue();
        this.mImageLoader = new CustomImageLoader(this.mRequestQueue, new ImageCache() {
            private final LruBitmapCache cache = new LruBitmapCache(NetworkRequestHelper.mCtx);

            public Bitmap getBitmap(String url) {
                return this.cache.get(NetworkRequestHelper.this.removeTokenFromImageUrl(url));
            }

            public void putBitmap(String url, Bitmap bitmap) {
                this.cache.put(NetworkRequestHelper.this.removeTokenFromImageUrl(url), bitmap);
            }
        });
    }

    public static synchronized NetworkRequestHelper getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (this.mRequestQueue == null) {
            this.mRequestQueue = Volley.newRequestQueue(mCtx);
        }
        return this.mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Object requestTag, Request<T> req) {
        req.setTag(requestTag);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return this.mImageLoader;
    }

    public void addToFailedRequestQueue(GetRequest getRequest) {
        this.mFailedRequestQueue.add(getRequest);
    }

    public void clearFailedRequestQueue() {
        this.mFailedRequestQueue.clear();
    }

    /**
     * Returns the live list, so changes made by the caller affect the stored queue.
     */
    public List<GetRequest> getFailedRequestQueue() {
        return this.mFailedRequestQueue;
    }

    // Strips the "tok" query parameter so cache keys stay the same across tokens
    private String removeTokenFromImageUrl(String imageUrl) {
        // The first branch removes &tok or &tok=value; the second removes tok or tok=value right
        // after ? together with its trailing &. For example, img?tok=abc&id=5 and img?id=5&tok=abc
        // both become img?id=5. If matching throws, the URL is returned unchanged.
        try {
            imageUrl = Pattern.compile("&tok(=[^&]*)?(?=&|$)|(?<=\\?)tok(=[^&]*)?(&|$)").matcher(imageUrl).replaceAll("");
        } catch (PatternSyntaxException e) {
        }
        return imageUrl;
    }
}
