package com.alsavia.ui.contact;

/**
 * Posted on the bus while device contacts are read for an export.
 */
public class ProcessDeviceContactsProgressEvent {

    private final int mProgress;
    private final int mTotalCount;

    public ProcessDeviceContactsProgressEvent(int progress, int totalCount) {
        mProgress = progress;
        mTotalCount = totalCount;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getTotalCount() {
        return mTotalCount;
    }
}
