// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Keeps the registered listeners; no device is found by itself: a session exists only
// once a test host starts one (startSession), as a receiver picked with the cast button would.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager() {
    }

    /** The session a test host started, else null. */
    public CastSession getCurrentCastSession() { return current; }

    public Session getCurrentSession() { return current; }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /** Not in the library: for a test host, a receiver joins; the listeners are told it started. */
    @SuppressWarnings("unchecked")
    public CastSession startSession() {
        current = new CastSession();
        for (SessionManagerListener<?> l : new ArrayList<>(listeners)) {
            ((SessionManagerListener<CastSession>) l).onSessionStarting(current);
            ((SessionManagerListener<CastSession>) l).onSessionStarted(current, "standin-session");
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public void endCurrentSession(boolean stopCasting) {
        CastSession ended = current;
        if (ended == null) return;
        current = null;
        for (SessionManagerListener<?> l : new ArrayList<>(listeners)) {
            ((SessionManagerListener<CastSession>) l).onSessionEnding(ended);
            ((SessionManagerListener<CastSession>) l).onSessionEnded(ended, 0);
        }
    }
}
