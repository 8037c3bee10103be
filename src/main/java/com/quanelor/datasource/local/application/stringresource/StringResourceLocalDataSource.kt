/*
 * Storage contract for single strings keyed by StringId, where a lookup falls back to a
 * caller-supplied default.
 */
package com.quanelor.datasource.local.application.stringresource

import com.quanelor.data.application.stringresource.StringId

public interface StringResourceLocalDataSource {
    public fun update(stringCatalog: Map<StringId, String>)
    public fun getString(stringId: StringId, default: String = ""): String
}
