/*
 * Joins a country and a language into a code such as "en-CA".
 */
package com.quanelor.data.common.localization

data class Locale(val country: Country, val language: Language) {

    /**
     * Built once at construction: language key "EN" with CANADA gives "en-CA", because the key is
     * lowercased and the country code uppercased.
     */
    val code: String = with(language.key.toLowerCase(java.util.Locale.ROOT)) {
        "$this-${country.code.uppercase()}"
    }
}
