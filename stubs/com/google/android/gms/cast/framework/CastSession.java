// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Never created, since no cast device is ever found.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    /** Null: there is no receiver to control. */
    public RemoteMediaClient getRemoteMediaClient() { return null; }
}
