// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). No session ever connects.
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() { return false; }

    public boolean isConnecting() { return false; }

    public String getSessionId() { return null; }
}
