/*
 * Shows a row of dates and keeps one selected position, where -1 means none. A tap reports a date
 * only when the selection actually moves, while selectDate sets a selection without calling back.
 * Both find dates with indexOf, which relies on Date equality, so entries must be time-stripped
 * for selectDate to match them.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.databinding.ShowingRequestSelectDateItemBinding
import com.alsavia.ui.utils.DateUtil
import java.util.Date

class DatePickerAdapter(dateList: List<Date>, private val callback: (Date) -> Unit) :
    RecyclerView.Adapter<DatePickerViewHolder>() {

    /**
     * A private copy lets updateData clear and refill the list without touching the caller's list.
     */
    private val _dateList = dateList.toMutableList()

    private var selectedDateIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DatePickerViewHolder {
        val rowView =
            ShowingRequestSelectDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DatePickerViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return _dateList.size
    }

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        holder.bind(_dateList[position], selectedDateIndex==position, callback = { date ->
            if(selectedDateIndex != _dateList.indexOf(date)){
                selectedDateIndex = _dateList.indexOf(date)
                // A full redraw repaints both the old and the new selected cell.
                notifyDataSetChanged()
                callback(date)
            }
        })
    }

    fun selectDate(date: Date){
        // Date equality is exact to the millisecond, so only a midnight entry matches; a date not
        // in the list gives -1 and clears the selection.
        selectedDateIndex = _dateList.indexOf(DateUtil.removeTime(date))
        notifyDataSetChanged()
    }

    fun getSelectedDate(): Date? {
        return if(selectedDateIndex>=0){
            DateUtil.removeTime(_dateList[selectedDateIndex])
        }else {
            null
        }
    }

    fun updateData(dateList: List<Date>) {
        _dateList.clear()
        _dateList.addAll(dateList)
        notifyDataSetChanged()
    }
}
