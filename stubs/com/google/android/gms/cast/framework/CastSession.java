// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Made only by SessionManager.startSession (a test host's receiver).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    /** The receiver's media client: it keeps the media last loaded. */
    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }
}
