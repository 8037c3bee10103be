/*
 * Storage contract for a catalog mapping each StringId to a pair of strings, replaced and read
 * back whole.
 */
package com.quanelor.datasource.local.application.stringresource

import com.quanelor.data.application.stringresource.StringId

public interface SpecificApplicationStringCatalogLocalDataSource {
    public fun update(stringCatalog: Map<StringId, Pair<String, String>>)
    public fun get(): Map<StringId, Pair<String, String>>
}
