// Stand-in for the Google Cast framework (play-services-cast-framework; not served by the
// registry). With no devices, the cast buttons are hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /** Hides the menu's cast item (no device can be found); returns it, or null if absent. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item != null) item.setVisible(false);
        return item;
    }

    /** Hides the cast button view (no device can be found). */
    public static void setUpMediaRouteButton(Context context, View mediaRouteButton) {
        if (mediaRouteButton != null) mediaRouteButton.setVisibility(View.GONE);
    }
}
