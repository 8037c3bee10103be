package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.timepicker

import android.graphics.Color
import android.text.format.DateFormat
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.data.TimeSlot
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent

/**
 * Horizontal list of time slots in which a run of consecutive slots is selected: the open house
 * goes from the first selected slot's start to the last one's end.
 */
class TimePickerAdapter(
    timeSlots: List<TimeSlot>,
    private val onTimeSelection: () -> Unit,
) : RecyclerView.Adapter<TimePickerAdapter.TimeSlotViewHolder>() {

    private val _timeSlots = timeSlots.toMutableList()

    /** Indexes of the selected slots, always consecutive and in order. */
    private val selectedIndexes = mutableListOf<Int>()

    private val colorProvider: BrandingColorProvider by KoinJavaComponent.inject(BrandingColorProvider::class.java)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            val padding = 12f.getDpToPx()
            setPadding(padding, padding, padding, padding)
        }
        return TimeSlotViewHolder(textView)
    }

    override fun getItemCount(): Int = _timeSlots.size

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        holder.bind(_timeSlots[position], selectedIndexes.contains(position))
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                toggleTimeSlot(index)
                notifyDataSetChanged()
                onTimeSelection()
            }
        }
    }

    /**
     * A slot next to the selection extends it, a slot at either end of it removes that end, any
     * other slot starts a new selection.
     */
    private fun toggleTimeSlot(index: Int) {
        when {
            selectedIndexes.isEmpty() -> selectedIndexes.add(index)
            index == selectedIndexes.first() - 1 -> selectedIndexes.add(0, index)
            index == selectedIndexes.last() + 1 -> selectedIndexes.add(index)
            index == selectedIndexes.first() -> selectedIndexes.removeAt(0)
            index == selectedIndexes.last() -> selectedIndexes.removeAt(selectedIndexes.size - 1)
            else -> {
                selectedIndexes.clear()
                selectedIndexes.add(index)
            }
        }
    }

    /** Selects the given slots (kept in list order); slots not in the list are ignored. */
    fun selectTimeSlots(timeSlots: List<TimeSlot>) {
        selectedIndexes.clear()
        selectedIndexes.addAll(timeSlots.map { _timeSlots.indexOf(it) }.filter { it >= 0 }.sorted())
        notifyDataSetChanged()
    }

    fun getTimeSlots(): List<TimeSlot> = _timeSlots.toList()

    fun getSelectedTimeSlot(): List<TimeSlot> = selectedIndexes.map { _timeSlots[it] }

    /** Position of the first selected slot, or 0 without selection. */
    fun getSelectedItemScrollPosition(): Int = selectedIndexes.firstOrNull() ?: 0

    /** Replaces the slots and clears the selection. */
    fun updateData(timeSlots: List<TimeSlot>) {
        _timeSlots.clear()
        _timeSlots.addAll(timeSlots)
        selectedIndexes.clear()
        notifyDataSetChanged()
    }

    inner class TimeSlotViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

        fun bind(timeSlot: TimeSlot, isSelected: Boolean) {
            val context = textView.context
            val timeFormat = DateFormat.getTimeFormat(context)
            textView.text = timeFormat.format(timeSlot.startTime.toDateTimeToday().toDate())
            if (isSelected) {
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundColor(colorProvider.getAccentColor())
            } else {
                val typedValue = android.util.TypedValue()
                context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
                textView.setTextColor(typedValue.data)
                UIUtil.setSelectableItemBackground(context, textView)
            }
        }
    }
}
