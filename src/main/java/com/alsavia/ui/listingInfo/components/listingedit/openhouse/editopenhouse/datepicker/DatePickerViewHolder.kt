/*
 * Renders one date cell as weekday, day number and month. It then paints the cell either as
 * selected, with white text on the branding accent colour, or as unselected, with the theme's
 * secondary text, a black day number and a selectable background. Because holders are recycled,
 * every bind rewrites the text, colours, background and click listener.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.datepicker

import android.content.Context
import android.text.format.DateFormat
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.alsavia.databinding.ShowingRequestSelectDateItemBinding
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.UIUtil
import java.util.Date
import org.koin.java.KoinJavaComponent

class DatePickerViewHolder(private val binding: ShowingRequestSelectDateItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context
    /**
     * Injected lazily through Koin, so it is resolved on first use in setupSelectedDateUI.
     */
    private val colorProvider: BrandingColorProvider by KoinJavaComponent.inject(BrandingColorProvider::class.java)

    fun bind(date: Date, isActivated: Boolean = false, callback: ((Date) -> Unit)) {
        setupDateUI(date)

        // Both branches set all three text colours and the background, so a recycled view never
        // keeps the previous date's state.
        if (isActivated) {
            setupSelectedDateUI()
        } else if (!isActivated) {
            setupUnselectedDateUI()
        }

        setupClickListener(date, callback)
    }

    private fun setupDateUI(date: Date) {
        // These patterns follow the device locale; a date of 5 March gives a short weekday name,
        // "05" and a short month name such as "Mar".
        binding.dayOfTheWeekTextView.text = DateFormat.format("EEE", date)
        binding.dayTextView.text = DateFormat.format("dd", date)
        binding.monthTextView.text = DateFormat.format("MMM", date)
        UIUtil.setBackground(binding.squareLayout, ContextCompat.getDrawable(context, R.drawable.showing_request_date_square))
    }

    private fun setupSelectedDateUI() {
        val textColor = ContextCompat.getColor(context, android.R.color.white)
        val dateColor = ContextCompat.getColor(context, android.R.color.white)
        binding.dayOfTheWeekTextView.setTextColor(textColor)
        binding.dayTextView.setTextColor(dateColor)
        binding.monthTextView.setTextColor(textColor)
        // The selectable background is removed before the accent colour is set, so the colour
        // becomes the layout's background.
        UIUtil.removeSelectableItemBackground(binding.selectableLayout)
        binding.selectableLayout.setBackgroundColor(colorProvider.getAccentColor())
    }

    private fun setupUnselectedDateUI() {
        val typedValue = TypedValue()
        // resolveRefs is true, so a reference is followed; a color state list is read through its resourceId.
        context.theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
        // A resourceId of 0 means the attribute resolved straight to a colour value held in data,
        // not to a resource.
        val textColor = if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
        val dateColor = ContextCompat.getColor(context, android.R.color.black)
        binding.dayOfTheWeekTextView.setTextColor(textColor)
        binding.dayTextView.setTextColor(dateColor)
        binding.monthTextView.setTextColor(textColor)
        // This restores the selectable background that the selected state removes.
        UIUtil.setSelectableItemBackground(context, binding.selectableLayout)
    }

    private fun setupClickListener(date: Date, callback: ((Date) -> Unit)) {
        // The listener is replaced on each bind, so a tap reports the date this holder currently
        // shows.
        binding.selectableLayout.setOnClickListener {
            callback(date)
        }
    }
}
