// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). Base type only; no session is ever created.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class SessionProvider {
    private final Context context;
    private final String category;

    protected SessionProvider(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isSessionRecoverable();

    public final Context getContext() { return context; }

    public final String getCategory() { return category; }
}
