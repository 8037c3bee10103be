/*
 * Holds one process-wide Volley RequestQueue, an image loader built on it, and a list where failed
 * GetRequests can be parked. initInstance must run before getInstance, which otherwise returns
 * null. Image cache keys are URLs with any tok parameter stripped, so the same picture fetched
 * with different tokens shares one cache entry.
 */
package com.quanelor.remotedatasource_old.getrequests;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quanelor.remotedatasource_old.getrequests.wrapper.GetRequestDependencyWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NetworkRequestHelper {

    public static GetRequestDependencyWrapper mGetRequestDependencyWrapper;

    private List<GetRequest> mFailedRequestQueue = new ArrayList<>();

    private CustomImageLoader mImageLoader;

    private RequestQueue mRequestQueue;

    private static NetworkRequestHelper mInstance;

    private static Context mCtx;

    //pass Application context
    public static void initInstance(Context ctx){
        // Only the first call creates the instance; later calls and their contexts are ignored.
        if(mInstance == null) {
            mInstance = new NetworkRequestHelper(ctx);
        }
    }

    public static synchronized NetworkRequestHelper getInstance(){
        return mInstance;
    }

    private NetworkRequestHelper(Context context){
        mCtx = context.getApplicationContext();

        // mRequestQueue is still null at this point, so this call creates the queue from the
        // application context.
        mRequestQueue = getRequestQueue();

        mImageLoader = new CustomImageLoader(mRequestQueue, new ImageLoader.ImageCache() {

            private final LruBitmapCache cache = new LruBitmapCache(mCtx);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(removeTokenFromImageUrl(url));
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(removeTokenFromImageUrl(url), bitmap);
            }
        });
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            mRequestQueue = Volley.newRequestQueue(mCtx);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * The tag lets callers later cancel matching requests through the queue's cancelAll.
     */
    public <T> void addToRequestQueue(Object tag, Request<T> req) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void addToFailedRequestQueue(GetRequest request) {
        this.mFailedRequestQueue.add(request);
    }

    public void clearFailedRequestQueue() {
        this.mFailedRequestQueue.clear();
    }

    /**
     * Returns the live list, not a copy, so a caller clearing it or adding to it changes this
     * queue.
     */
    public List<GetRequest> getFailedRequestQueue() {
        return mFailedRequestQueue;
    }

    /**
     * Removes tok=value from the query. Example: img?tok=abc&id=5 becomes img?id=5, and
     * img?id=5&tok=abc becomes img?id=5; with tok as the only parameter, img?tok=abc becomes img?
     * with the question mark left in place.
     */
    private String removeTokenFromImageUrl(String url) {
        try {
            Pattern p1 = Pattern.compile("&tok(=[^&]*)?(?=&|$)|(?<=\\?)tok(=[^&]*)?(&|$)");
            Matcher m = p1.matcher(url);
            url = m.replaceAll("");
        } catch (PatternSyntaxException ex) { }
        return url;
    }
}
