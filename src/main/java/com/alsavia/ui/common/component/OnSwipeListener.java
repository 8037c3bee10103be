package com.alsavia.ui.common.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that turns a fling into a swipe in one of four directions.
 */
public abstract class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up, down, left, right;

        /** The direction of an angle in degrees, 0 pointing right and counting counter-clockwise. */
        public static Direction fromAngle(double angle) {
            if (angle >= 45 && angle < 135) {
                return up;
            } else if (angle >= 135 && angle < 225) {
                return left;
            } else if (angle >= 225 && angle < 315) {
                return down;
            }
            return right;
        }
    }

    /** Returns whether the swipe was handled. */
    public abstract boolean onSwipe(Direction direction);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // Screen y grows downward, so it is turned around to measure the angle.
        double angle = (Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX())) + 360) % 360;
        return onSwipe(Direction.fromAngle(angle));
    }
}
