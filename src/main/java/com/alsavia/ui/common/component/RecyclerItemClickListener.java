/*
 * Watches the touch events a RecyclerView offers for interception and feeds them to a
 * GestureDetector. A tap is reported from the interception itself. A long press is reported from
 * the detector's callback. The listener receives events only after it has been added to the
 * RecyclerView with addOnItemTouchListener.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the items of a RecyclerView, with the item's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // Returning true on tap-up makes the detector's onTouchEvent return true for that
                // event, which is how onInterceptTouchEvent knows a tap has ended.
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                // The long press looks up the child under the press point itself, because it fires
                // from the detector rather than through the intercept return value.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only when a child lies under the point and a listener is set, so
        // events over empty space never reach it.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            // Returning true intercepts the event, keeping it from the RecyclerView's own
            // handling.
            return true;
        }
        return false;
    }

    /**
     * Nothing to do here, since taps are handled while intercepting.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
