/*
 * Lists time-window choices as day counts, with -1 meaning no limit, and exposes two filtered
 * views: the general list and the hot-sheet list. Every public lookup goes through the private
 * values(forHotSheet) filter, so indexes are positions in that filtered list, not enum ordinals.
 */
package com.quanelor.data.search

/**
 * forHotSheetOnly keeps DAYS_3 and DAYS_4 out of the general list.
 */
enum class SinceRangeValues(private val value: Int, private val forHotSheetOnly: Boolean) {
    DAYS_1(1, false),
    DAYS_2(2, false),
    DAYS_3(3, true),
    DAYS_4(4, true),
    DAYS_5(5, false),
    DAYS_7(7, false),
    DAYS_14(14, false),
    MONTHS_1(30, false),
    MONTHS_3(90, false),
    MONTHS_6(180, false),
    YEARS_1(365, false),
    YEARS_2(730, false),
    YEARS_ALL(-1, false);

    fun nbDaysAsString() = value.toString()

    fun getDays() = value

    companion object {
        private const val HOT_SHEET_SINCE_MAX_DAYS = 5

        @JvmStatic
        operator fun get(index: Int): SinceRangeValues {
            return values(false)[index]
        }

        @JvmStatic
        fun getHotSheet(index: Int): SinceRangeValues {
            return values(true)[index]
        }

        @JvmStatic
        fun indexOf(value: String): Int {
            return indexOf(value, false)
        }

        @JvmStatic
        fun indexOfHotSheet(value: String): Int {
            return indexOf(value, true)
        }

        /**
         * Matches the day count as text: "14" gives index 4 in the general list. An unmatched
         * string returns the last index, which is YEARS_ALL in the general list but DAYS_5 in the
         * hot-sheet list.
         */
        private fun indexOf(sinceDays: String, forHotSheet: Boolean): Int {
            values(forHotSheet).forEachIndexed { index, sinceRangeValue ->
                if (sinceRangeValue.nbDaysAsString() == sinceDays) return index
            }
            // no match: take the last value, which is "All"
            return values(forHotSheet).size - 1
        }

        @JvmStatic
        fun getValues(): List<SinceRangeValues> {
            return values(false)
        }

        @JvmStatic
        fun getHotSheetValues(): List<SinceRangeValues> {
            return values(true)
        }

        /**
         * The general view (maxSince -1) keeps 11 of 13 entries, all but the hot-sheet-only ones.
         * The hot-sheet view keeps values in 1..5, DAYS_1 through DAYS_5, so YEARS_ALL's -1 is
         * dropped.
         */
        private fun values(forHotSheet: Boolean): List<SinceRangeValues> {
            val maxSince = if (forHotSheet) HOT_SHEET_SINCE_MAX_DAYS else -1
            val result: MutableList<SinceRangeValues> = mutableListOf()
            values().forEach {
                if (maxSince <= 0 || it.value in 1..maxSince) {
                    if (!it.forHotSheetOnly || (it.forHotSheetOnly && forHotSheet))
                        result.add(it)
                }
            }
            return result
        }
    }
}
