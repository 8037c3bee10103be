/*
 * Lists consecutive calendar days from a start date to the last day of that date's month, using
 * the default time zone. The end date is the time-stripped start plus the days left in the month.
 * getDatesBetween then steps one day at a time from the start itself, so each entry keeps the
 * start's time of day.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.datepicker

import com.alsavia.ui.utils.DateUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object OpenHouseDateGenerator {

    fun getRemainingDatesInMonth(startDate: Date): List<Date> {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtil.removeTime(startDate)
        // For 10 April the count is 30 − 10 = 20, so the end is 30 April and 21 dates are listed;
        // on the last day of a month the count is 0 and one date is listed.
        calendar.add(Calendar.DATE, getCurrentMonthRemainingDaysCount(startDate))
        val endDate = calendar.time

        return getDatesBetween(startDate, endDate)
    }

    private fun getCurrentMonthRemainingDaysCount(startDate: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DATE)
    }

    // Every day from startDate through endDate, inclusive
    private fun getDatesBetween(startDate: Date, endDate: Date): MutableList<Date> {
        val datesInRange: MutableList<Date> = ArrayList()
        val calendar = GregorianCalendar()
        calendar.time = startDate
        val endCalendar = GregorianCalendar()
        endCalendar.time = endDate
        // One day is added so that before() also admits the end day; with a start time later than
        // midnight, 30 April 15:00 is still before 1 May 00:00.
        endCalendar.add(Calendar.DATE, 1)

        while (calendar.before(endCalendar)) {
            val result = calendar.time
            datesInRange.add(result)
            calendar.add(Calendar.DATE, 1)
        }
        return datesInRange
    }
}
