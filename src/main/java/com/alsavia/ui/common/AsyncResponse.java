package com.alsavia.ui.common;

/**
 * Called back on the UI thread when a background job of its owner has finished.
 */
public interface AsyncResponse {

    void processFinish();
}
