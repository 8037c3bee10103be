package com.alsavia.ui.listingInfo.components.listingedit.openhouse.common

import android.content.Context
import android.text.TextUtils
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.alsavia.ui.utils.DateUtil
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.java.KoinJavaComponent
import java.util.Date
import java.util.Locale

class OpenHouseDateFormatter (private val context: Context){

    /**
     * The open houses dates to be displayed with fixed format to be matched for the server
     */
    fun formatToServerDate(serverDateTimeFrom: Date?, serverDateTimeTo: Date?): String {
        // If either bound is missing, the result is empty rather than a partial date.
        if (serverDateTimeFrom == null || serverDateTimeTo == null){
            return ""
        }
        val toStringFrom = getServerDateAsString(serverDateTimeFrom)
        val toStringTo = getServerDateAsString(serverDateTimeTo)

        // The formatted texts are compared, not the instants, so two times on the same displayed
        // day show that day only once.
        return if (toStringFrom != toStringTo) {
            //multiple days
            "$toStringFrom - $toStringTo"
        } else
            toStringFrom
    }

    private fun getServerDateAsString(serverDateTime: Date): String {
        //zone used to format the date
        val dateTimeUTC = DateTime(serverDateTime)
        // Joda builds a DateTime from a Date in the default zone, so formatting uses the device
        // zone.
        val zoneServerDateTime = dateTimeUTC.zone
        val dateTimeUTCClean = DateTime(dateTimeUTC.toDate())

        // The language is looked up on every call, so a language change applies without a new
        // formatter.
        val languageInteractor = KoinJavaComponent.inject<GetCurrentLanguageInteractor>(GetCurrentLanguageInteractor::class.java).value
        // English puts the month before the day; other languages put the day first.
        val pattern = if (languageInteractor.execute().key.equals(Locale.ENGLISH.language, ignoreCase = true)){
            "EEEE, MMM dd"
        } else{
            "EEEE dd MMM "
        }

        val fmt = DateTimeFormat.forPattern(pattern).withZone(zoneServerDateTime)
        return dateTimeUTCClean.toString(fmt)
    }

    /**
     * Formats the time of the date with the system time format
     */
    private fun getServerTimeAsString(pServerDateTime: Date): String {
        //zone used to format the time
        val dateTime = DateTime(pServerDateTime)
        val zoneServerDateTime = dateTime.zone
        val dateTimeUTC = DateTime(dateTime.toDate())
        // The pattern comes from DateUtil.getSystemTimeFormat for this context.
        return dateTimeUTC.toString(DateTimeFormat.forPattern(DateUtil.getSystemTimeFormat(context)).withZone(zoneServerDateTime))
    }

    /**
     * Formats the time range of the open house, each bound being optional
     */
    fun formatToServerTimeRange(pServerDateTimeFrom: Date?, pServerDateTimeTo: Date?): String {
        // From only gives "from", to only gives "to", both give "from - to", and neither gives "".
        var stringToRangeTime = if (pServerDateTimeFrom != null) getServerTimeAsString(pServerDateTimeFrom) else ""

        if (pServerDateTimeTo != null) {
            val toStringTo = getServerTimeAsString(pServerDateTimeTo)

            if (!TextUtils.isEmpty(stringToRangeTime)) {
                stringToRangeTime += " - "
            }
            stringToRangeTime += toStringTo
        }
        return stringToRangeTime
    }
}
