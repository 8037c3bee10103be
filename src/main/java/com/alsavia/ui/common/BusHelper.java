package com.alsavia.ui.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's single Otto bus. Events posted from a background thread are delivered on the main
 * thread.
 */
public class BusHelper {

    private static final Bus BUS = new MainThreadBus();

    private BusHelper() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mHandler.post(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
