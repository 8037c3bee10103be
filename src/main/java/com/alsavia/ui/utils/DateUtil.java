/*
 * Formats dates for display: a time pattern chosen by the device 24-hour setting, a date cut back
 * to midnight, relative "ago" text, a weekday-and-date string, and a whole-day age. The relative
 * text uses string resources, and the date string picks English or French through the
 * current-language interactor fetched from Koin.
 */
package com.alsavia.ui.utils;

import static org.koin.java.KoinJavaComponent.inject;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.alsavia.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Weeks;

public class DateUtil {
    private static final String TIME_FORMAT_24H_PATTERN = "HH:mm";
    private static final String TIME_FORMAT_AM_PM_PATTERN = "h:mm a";
    public static final String DATE_STRING_FORMAT_EN_PATTERN = "EEEE, MMM dd";
    public static final String DATE_STRING_FORMAT_FR_PATTERN = "EEEE dd MMM ";

    /**
     * Returns only the pattern; callers format times with it themselves.
     */
    public static String getSystemTimeFormat(Context context) {
        return DateFormat.is24HourFormat(context) ?
                TIME_FORMAT_24H_PATTERN :
                TIME_FORMAT_AM_PM_PATTERN;
    }

    @NonNull
    public static Date removeTime(@NonNull Date date) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();

    }

    @NonNull
    public static String getDateTimeDiffInString(@NonNull Resources res, @NonNull Date date1, @NonNull Date date2) {
        DateTime startDate = new DateTime(date1);
        DateTime endDate = new DateTime(date2);

        // Joda counts whole units and truncates: 13 days 23 hours is 1 week, 13 days and 335
        // hours.
        int weeks = Weeks.weeksBetween(startDate, endDate).getWeeks();
        int days = Days.daysBetween(startDate, endDate).getDays();
        int hours = Hours.hoursBetween(startDate, endDate).getHours();

        long millis = endDate.getMillis() - startDate.getMillis();
        int daysRounded = new BigDecimal((double) millis / (1000 * 60 * 60 * 24)).setScale(0, RoundingMode.HALF_UP).intValue();

        // Cases are checked from the largest unit down and the first match wins. A date2 earlier
        // than date1 gives negative counts and falls through to the less-than-an-hour text.
        if (days >= 365) {
            return res.getString(R.string.common_values_more_than_one_year_ago);
        } else if (weeks >= 1) {
            // Weeks are shown truncated, so 13 days reads as 1 week.
            return UIUtil.getSingularOrPluralString(res, R.string.common_values_week_ago, R.string.common_values_weeks_ago, weeks);
        } else if (days >= 1) {
            // Days are shown rounded, not truncated: 1 day 14 hours (1.58 days) reads as 2 days
            // even though days is 1.
            return UIUtil.getSingularOrPluralString(res, R.string.common_values_day_ago, R.string.common_values_days_ago, daysRounded);
        } else if (hours >= 1) {
            // Rounded half-up the same way, so 90 minutes gives hours = 1 but displays 2.
            int hoursRounded = new BigDecimal((double) millis / (1000 * 60 * 60)).setScale(0, RoundingMode.HALF_UP).intValue();
            return UIUtil.getSingularOrPluralString(res, R.string.common_values_hour_ago, R.string.common_values_hours_ago, hoursRounded);
        }

        return res.getString(R.string.common_values_less_than_an_hour_ago);

    }

    public static String formatDateAsLocalString(Date date) {
        GetCurrentLanguageInteractor getCurrentLanguageInteractor = org.koin.java.KoinJavaComponent.<GetCurrentLanguageInteractor>inject(GetCurrentLanguageInteractor.class).getValue();

        SimpleDateFormat format;

        // Any language other than English gets the French pattern and locale.
        if (getCurrentLanguageInteractor.execute().getKey().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
            format = new SimpleDateFormat(DATE_STRING_FORMAT_EN_PATTERN, Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat(DATE_STRING_FORMAT_FR_PATTERN, Locale.FRENCH);
        }

        return format.format(date);
    }

    /**
     * Returns -1 for null. Otherwise it returns whole days elapsed, truncated toward zero, so 47
     * hours gives 1 and a date 2 days in the future gives -2.
     */
    static int numDaysSince(Date d) {

        if (d == null) {
            return -1;
        }

        long nowMilli = System.currentTimeMillis();
        double result = (nowMilli - d.getTime()) / 1000.;
        result = result / 60. / 60. / 24.;
        return (int) result;
    }
}
