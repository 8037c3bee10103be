package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.timepicker

import com.alsavia.data.TimeSlot
import java.util.Date
import org.joda.time.LocalTime

object OpenHouseTimeGenerator {

    private const val TIME_SLOT_DURATION_MINUTES = 30
    private const val MINUTES_IN_A_DAY = 24 * 60

    /**
     * Half-hour slots from the time of [startDateAndTime] (rounded up to the next half hour) to the
     * end of that day. A date at midnight gives the 48 slots of the day.
     */
    fun getTimeSlotForSelectedDateAndTime(startDateAndTime: Date): List<TimeSlot> {
        val startTime = LocalTime(startDateAndTime)
        val startMinuteOfDay = startTime.millisOfDay / 60_000
        // Rounded up to the next slot boundary, e.g. 10:10 starts at 10:30.
        var minuteOfDay = (startMinuteOfDay + TIME_SLOT_DURATION_MINUTES - 1) /
            TIME_SLOT_DURATION_MINUTES * TIME_SLOT_DURATION_MINUTES

        val timeSlots = mutableListOf<TimeSlot>()
        while (minuteOfDay + TIME_SLOT_DURATION_MINUTES <= MINUTES_IN_A_DAY) {
            val slotStart = LocalTime.MIDNIGHT.plusMinutes(minuteOfDay)
            timeSlots.add(TimeSlot(slotStart, slotStart.plusMinutes(TIME_SLOT_DURATION_MINUTES)))
            minuteOfDay += TIME_SLOT_DURATION_MINUTES
        }
        return timeSlots
    }

    /**
     * The slots of [timeSlots] that lie between [startTime] and [endTime]. An end at midnight is the
     * end of the day (the day's last slot also ends at midnight).
     */
    fun getSelectedTimeSlots(timeSlots: List<TimeSlot>, startTime: LocalTime, endTime: LocalTime): List<TimeSlot> {
        return timeSlots.filter { timeSlot ->
            val endsInTime = endTime == LocalTime.MIDNIGHT ||
                (timeSlot.endTime != LocalTime.MIDNIGHT && !timeSlot.endTime.isAfter(endTime))
            !timeSlot.startTime.isBefore(startTime) && endsInTime
        }
    }
}
