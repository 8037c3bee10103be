/*
 * Reads the terms version kept in legacy storage and deletes it.
 */
package com.quanelor.datasource.local.migration.terms

interface TermsAndConditionsLegacyLocalDataSource {

    fun getVersion(): String
    fun clear()
}
