package com.alsavia.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.Marker;
import com.alsavia.R;

import java.security.SecureRandom;

/**
 * Class that regroup Map markers related methods.
 */
public class MapMarkerUtil {

    private static final int MARKER_BOUNCE_DURATION = 500;
    private static final float MARKER_ANCHOR_X = 0.5f; // centered
    private static final float MARKER_BOUNCE_ANCHOR_Y = 0.1f; // 10% of the height - bit overshot the bottom anchor point (aka pin tip)
    public static final float MAP_MARKER_HEIGHT_DP = 35f;

    public static Bitmap getSchoolMarkerBitmap(Context pContext) {
        Drawable drawable = ContextCompat.getDrawable(pContext, R.drawable.ic_map_marker_school);
        return BitmapUtil.drawableToBitmap(drawable);
    }

    /**
     * Animate the given marker, bouncing by changing its anchor repeatedly.
     *
     * @param pMarker the marker to bounce around.
     */
    public static void animateMapMarkerWithBounce(final Marker pMarker) {
        // hide it for the moment
        pMarker.setVisible(false);

        // instantiate handler and delay to avoid having all the maps's marker bouncing at the same time
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        // Each marker waits a random 0 to 999 ms before it starts bouncing.
        final long delay = new SecureRandom().nextInt(1000) + 0;

        final Interpolator interpolator = new BounceInterpolator();

        // launch handler
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pMarker.setVisible(true);
                // Elapsed time is measured from the delayed start, so the first frame runs near t
                // = 1.
                long elapsed = SystemClock.uptimeMillis() - start - delay;
                // t falls from 1 to 0 over 500 ms with a bounce curve. The anchor y moves from 1.1
                // to 1.0, so the icon starts 10% of its height too high and settles on the pin
                // tip.
                float t = Math.max(1 - interpolator.getInterpolation((float) elapsed / MARKER_BOUNCE_DURATION), 0);
                pMarker.setAnchor(MARKER_ANCHOR_X, MARKER_BOUNCE_ANCHOR_Y * t + 1);

                // The marker is redrawn about every 16 ms until t reaches 0, which leaves the
                // anchor at exactly 1.0.
                if (t > 0.0) {
                    handler.postDelayed(this, 16);
                }
            }
        }, delay);
    }
}
