package com.alsavia.ui.common.component;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * The toast of the app: a plain {@link Toast} made from the application context, so that it
 * outlives the screen that shows it.
 */
public class AppToast {

    private final Toast mToast;

    private AppToast(Toast toast) {
        mToast = toast;
    }

    public static AppToast makeText(Context context, CharSequence text, int duration) {
        return new AppToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public static AppToast makeText(Context context, @StringRes int textResId, int duration) {
        return makeText(context, context.getResources().getText(textResId), duration);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
