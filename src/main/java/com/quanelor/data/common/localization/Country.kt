/*
 * Lists the countries this code supports, each with its two-letter code, and looks countries up
 * from code text.
 */
package com.quanelor.data.common.localization

enum class Country(val code: String) {
    CANADA("CA"),
    USA("US");

    companion object {
        /**
         * The scan ignores case, so "ca" and "CA" both return CANADA; a code with no match returns
         * null.
         */
        fun parse(code: String): Country? {
            values().forEach { country ->
                if (country.code.equals(code, true)) return country
            }
            return null
        }
    }
}
