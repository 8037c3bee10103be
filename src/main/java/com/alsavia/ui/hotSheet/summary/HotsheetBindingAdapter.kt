/*
 * Data binding adapters for the hotsheet summary screen. They push LiveData lists into the
 * RecyclerView adapter and map a HotsheetType to its label and icon. They also show a count either
 * as a progress bar percentage of the highest count or as text. When animation is requested, both
 * count forms run a 1.5 second decelerating animator from 0 up to the target.
 */
package com.alsavia.ui.hotSheet.summary

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType
import com.alsavia.ui.common.extensionfunctions.iconResource
import com.alsavia.ui.common.extensionfunctions.getLabel

@BindingAdapter("hotsheetInfoItems")
fun hotsheetInfoItems(recyclerView: RecyclerView, hotsheetInfoItems: LiveData<List<HotsheetInfo>>) {
    // Nothing happens until the LiveData holds a value. The RecyclerView's adapter must already be
    // a HotsheetItemAdapter, or the cast throws.
    hotsheetInfoItems.value?.let {
        val listHotsheetInfo = (recyclerView.adapter as HotsheetItemAdapter)
        listHotsheetInfo.update(it)
    }
}

@BindingAdapter("hotsheetTypeLabel")
fun setHotsheetTypeLabel(view: TextView, type: HotsheetType) {
    view.text = type.getLabel(view.context)
}

@BindingAdapter("hotsheetTypeIcon")
fun setHotsheetTypeIcon(view: ImageView, type: HotsheetType) {
    view.setImageResource(type.iconResource)
}

/**
 * With requireAll, binding calls this only when all three attributes are set on the view.
 */
@BindingAdapter(value = ["hotsheetCount", "highestCount", "isAnimatedCount"], requireAll = true)
fun setHotsheetIndicatorCount(
    view: LinearProgressIndicator, hotsheetCount: Int, highestCount: Int, isAnimatedCount: Boolean
) {
    // Converts the count to a truncated percentage of the highest count. For example, 30 of 120
    // gives 25, and 1 of 3 gives 33.
    val hotsheetCountAsProgress = ((hotsheetCount.toDouble() / highestCount) * 100).toInt()

    if (isAnimatedCount) {
        showHotsheetIndicatorCountWithAnimation(view, hotsheetCountAsProgress)
    } else {
        view.setProgress(hotsheetCountAsProgress)
    }

}

private fun showHotsheetIndicatorCountWithAnimation(
    view: LinearProgressIndicator, hotsheetCount: Int
) {
    // Every binding pass starts a new animation from 0, so the bar refills whenever the values are
    // rebound.
    val valueAnimator = ValueAnimator().apply {
        setValues(
            PropertyValuesHolder.ofInt(
                "label_count_animation", 0, hotsheetCount
            )
        )
        interpolator = DecelerateInterpolator()
        duration = 1500L
        // The name given to getAnimatedValue must match the PropertyValuesHolder name, or it
        // returns null and the Int cast fails.
        addUpdateListener { view.setProgress(it.getAnimatedValue("label_count_animation") as Int) }
    }
    valueAnimator.start()
}

/**
 * This shares attribute names with the progress adapter. Data binding chooses between them by view
 * type.
 */
@BindingAdapter(value = ["hotsheetCount", "isAnimatedCount"], requireAll = true)
fun setHotsheetLabelCount(
    view: TextView, hotsheetCount: Int, isAnimatedCount: Boolean
) {

    if (isAnimatedCount) {
        showHotsheetLabelCountWithAnimation(view, hotsheetCount)
    } else {
        view.text = hotsheetCount.toString()
    }
}

private fun showHotsheetLabelCountWithAnimation(
    view: TextView, hotsheetTypeCount: Int
) {
    val valueAnimator = ValueAnimator().apply {
        setValues(
            PropertyValuesHolder.ofInt(
                "label_count_animation", 0, hotsheetTypeCount
            )
        )
        interpolator = DecelerateInterpolator()
        duration = 1500L
        addUpdateListener {
            // Each frame writes the current intermediate integer, so the text counts up to the
            // final value.
            view.text = (it.getAnimatedValue("label_count_animation") as Int).toString()
        }
    }
    valueAnimator.start()
}
