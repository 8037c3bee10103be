/*
 * Shows and hides a single view with fade animations, toggling it between VISIBLE and GONE and
 * notifying an optional callback first. The fade-in and fade-out animations are built once in the
 * constructor and reused on every call. A delayed timer can later bring the view back through
 * show(). The last scheduled runnable is kept so it can be replaced or cancelled before it fires.
 */
package com.alsavia.ui.utils

import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

@Suppress("unused")
class ShowHideAnimationHelper {

    /**
     * Optional. When it is null, showing and hiding still work but nobody is notified.
     */
    private var callback: ShowHideAnimationCallback? = null

    private val viewToAnimate: View
    private val inAnimation: Animation
    private val outAnimation: Animation
    private fun isVisible(): Boolean = viewToAnimate.visibility == View.VISIBLE

    /**
     * @param showAnimationDuration determines how long view's showing animation will take.
     * @param hideAnimationDuration determines how long view's hiding animation will take.
     */
    constructor(
        viewToAnimate: View,
        showAnimationDuration: Int,
        hideAnimationDuration: Int
    ) {
        this.viewToAnimate = viewToAnimate
        this.inAnimation = createFadeInAnimation(showAnimationDuration)
        this.outAnimation = createFadeOutAnimation(hideAnimationDuration)
    }

    /**
     * Uses the same duration for showing and hiding.
     */
    constructor(view: View, animationDuration: Int) : this(
        view,
        animationDuration,
        animationDuration
    )

    fun setCallback(callback: ShowHideAnimationCallback) {
        this.callback = callback
    }

    /**
     * Only this overload and hide() skip work when the view is already in the target state, so the
     * callback and animation do not repeat.
     */
    fun show() {
        if (isVisible()) {
            return
        }

        show(withAnimation = true)
    }

    /**
     * The callback fires before the animation starts and before the visibility flips, even when
     * the view is already visible.
     */
    fun show(withAnimation: Boolean) {
        callback?.onShowing()
        if (withAnimation) {
            viewToAnimate.startAnimation(inAnimation)
        }
        viewToAnimate.visibility = View.VISIBLE
    }

    fun hide() {
        if (!isVisible()) {
            return
        }

        hide(withAnimation = true)
    }

    fun hide(withAnimation: Boolean) {
        callback?.onHiding()
        if (withAnimation) {
            viewToAnimate.startAnimation(outAnimation)
        }
        // GONE also removes the view from layout, not just from sight.
        viewToAnimate.visibility = View.GONE
    }

    /**
     * Created on first use with the no-argument constructor, so it posts to the looper of the
     * thread that first set the timer.
     */
    private var showBackTimerHandler: Handler? = null
    private var showBackTimerRunnable: Runnable? = null

    fun setShowAgainTimerInMilliseconds(showAgainInMilliseconds: Int) {
        if (showBackTimerHandler == null) {
            showBackTimerHandler = Handler()
        }
        // Removes any earlier pending runnable so that only the latest delay stays scheduled.
        showBackTimerRunnable?.let { showBackTimerHandler?.removeCallbacks(it) }
        showBackTimerRunnable = Runnable {
            // Goes through the checked show(), so the runnable does nothing if the view became
            // visible meanwhile.
            show()
            showBackTimerRunnable = null
        }
        showBackTimerHandler?.postDelayed(
            showBackTimerRunnable!!,
            showAgainInMilliseconds.toLong()
        )
    }

    /**
     * Stops a pending show-again timer, if any, and shows the view.
     * @param withAnimation determines if view will show with an animation or not.
     */
    fun cancelShowAgainTimerAndShowView(withAnimation: Boolean) {

        showBackTimerRunnable?.let { showBackTimerHandler?.removeCallbacks(it) }
        showBackTimerRunnable = null
        // Shows without the visibility check, so the callback fires even if the view is already
        // shown.
        show(withAnimation)
    }

    private fun createFadeInAnimation(duration: Int) = AlphaAnimation(0f, 1f).apply {
        this.duration = duration.toLong()
    }

    private fun createFadeOutAnimation(duration: Int) = AlphaAnimation(1f, 0f).apply {
        this.duration = duration.toLong()
    }

    interface ShowHideAnimationCallback {
        fun onShowing()
        fun onHiding()
    }
}
