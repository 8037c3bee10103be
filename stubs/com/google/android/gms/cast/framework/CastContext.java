// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). One shared context whose session manager never finds a device.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public static synchronized CastContext getSharedInstance() {
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }

    /** CastState.NO_DEVICES_AVAILABLE. */
    public int getCastState() { return 1; }
}
