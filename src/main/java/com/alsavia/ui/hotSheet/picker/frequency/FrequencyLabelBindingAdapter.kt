/*
 * Labels a TextView with the date that lies a frequency's day count before today. The date is
 * split into a month name and a day number with a localized ordinal suffix, which fill a string
 * resource.
 */
package com.alsavia.ui.hotSheet.picker.frequency

import android.content.Context
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData

import com.quanelor.data_old.common.TimeFrequency
import com.alsavia.R

import java.util.Calendar
import java.util.Date

@BindingAdapter(value = ["frequencyLabel"], requireAll = false)
fun setFrequencyLabel(
    view: TextView,
    frequency: LiveData<TimeFrequency>
) {
    // With no value yet, the text is left unchanged.
    frequency.value?.let { timeFrequency: TimeFrequency ->
        val date = getDateFromFrequency(timeFrequency)

        // Parsing the two-digit day drops any leading zero, so "05" becomes 5.
        val dayNumber = android.text.format.DateFormat.format("dd", date).toString().toInt()
        val dayOfMonthSuffix = getDayOfMonthSuffix(dayNumber, view.context)

        val monthName = android.text.format.DateFormat.format("MMMM", date).toString()

        view.text = view.context.getString(
            R.string.hot_sheet_frequency_since_label,
            monthName,
            "$dayNumber$dayOfMonthSuffix",
        )
    }
}

private fun getDateFromFrequency(frequency: TimeFrequency): Date =
    Calendar.getInstance().apply {
        time = Date()
        // Steps back by the day count; e.g. 7 days from the 10th gives the 3rd.
        add(Calendar.DATE, frequency.days * -1)
    }.time

private fun getDayOfMonthSuffix(
    n: Int,
    context: Context
): String {
    // 11 to 13 take the th suffix before the last-digit rule applies, so 12 gives 12th while 22
    // gives 22nd.
    return if (n in 11..13) {
        context.getString(R.string.common_date_suffix_th)
    } else when (n % 10) {
        1 -> context.getString(R.string.common_date_suffix_st)
        2 -> context.getString(R.string.common_date_suffix_nd)
        3 -> context.getString(R.string.common_date_suffix_rd)
        else -> context.getString(R.string.common_date_suffix_th)
    }
}
