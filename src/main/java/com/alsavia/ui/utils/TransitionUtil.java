package com.alsavia.ui.utils;

/**
 * Util class that will handle everything about api having transitions support.
 */
@SuppressWarnings("unused")
public class TransitionUtil {

    /**
     * Always returns true, so every API level is treated as supporting transitions.
     */
    public static boolean isApiSupportTransition() {
        return true;
    }
}
