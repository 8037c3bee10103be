package com.alsavia.ui.common;

import android.widget.AbsListView;

/**
 * Asks for the next page when the user scrolls to within visibleThreshold items of the end of a
 * list. A new request is made only once the list has grown since the last one.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private final int mVisibleThreshold;
    private int mCurrentPage = 0;
    private int mPreviousTotalItemCount = 0;
    private boolean mLoading = true;

    public EndlessScrollListener(int visibleThreshold) {
        mVisibleThreshold = visibleThreshold;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A shorter list means it was reloaded from the start.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = 0;
            mPreviousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                mLoading = true;
            }
        }
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
            mCurrentPage++;
        }
        if (!mLoading && firstVisibleItem + visibleItemCount + mVisibleThreshold >= totalItemCount) {
            onLoadMore(mCurrentPage + 1, totalItemCount);
            mLoading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Loads the given page; totalItemsCount is the size of the list when it was asked.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
