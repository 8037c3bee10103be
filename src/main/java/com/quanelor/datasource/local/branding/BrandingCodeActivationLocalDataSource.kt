/*
 * Contract for writing, reading with a fallback, and removing one branding code string.
 */
package com.quanelor.datasource.local.branding

interface BrandingCodeActivationLocalDataSource {
    fun update(code: String)
    fun get(default: String = ""): String
    fun clear()
}
