/*
 * Formats a Date for display: today's date gives a fixed string resource, and any other date is
 * formatted by DateUtils with an abbreviated month and the year.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import android.text.format.DateUtils
import com.alsavia.R
import java.util.Date

fun Date.toLocalizedDateString(context: Context): String {
    return if (DateUtils.isToday(this.time)) {
        context.getString(R.string.common_status_banner_added_today)
    } else {
        DateUtils.formatDateTime(
            context,
            this.time,
            DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_ABBREV_MONTH
                    or DateUtils.FORMAT_SHOW_YEAR
        )
    }
}
