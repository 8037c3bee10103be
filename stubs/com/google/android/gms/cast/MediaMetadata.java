// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Keeps the metadata values and images in memory.
package com.google.android.gms.cast;

import android.os.Bundle;
import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;
    public static final int MEDIA_TYPE_PHOTO = 4;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mediaType;
    private final Bundle values = new Bundle();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata() {
        this(MEDIA_TYPE_GENERIC);
    }

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() { return mediaType; }

    /**
     * Any key is stored unchecked; the Cast library rejects an empty key and a known key whose
     * value is not a string.
     */
    public void putString(String key, String value) { values.putString(key, value); }

    public String getString(String key) { return values.getString(key); }

    public boolean containsKey(String key) { return values.containsKey(key); }

    public void addImage(WebImage image) { images.add(image); }

    public List<WebImage> getImages() { return images; }

    public void clearImages() { images.clear(); }
}
