// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Loading media does nothing (there is no receiver).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
    public void load(MediaLoadRequestData loadRequestData) {
        // nothing to send media to
    }
}
