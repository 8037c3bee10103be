/*
 * Contract that maps a list of status keys to lookup keys.
 */
package com.quanelor.interactor_old.search.statustranslator

interface TranslateStatusKeyToLookupKeyInteractor {
    fun execute(statusKeys: List<String>): List<String>
}
