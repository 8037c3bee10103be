// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Keeps the media last loaded, as the receiver shows it.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
    private MediaInfo mediaInfo;

    public void load(MediaLoadRequestData loadRequestData) {
        mediaInfo = loadRequestData.getMediaInfo();
    }

    /** The media last loaded, null before any. */
    public MediaInfo getMediaInfo() { return mediaInfo; }
}
