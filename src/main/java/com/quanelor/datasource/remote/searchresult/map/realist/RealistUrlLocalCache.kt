/*
 * Stores Realist URLs by string key and reads one back by key.
 */
package com.quanelor.datasource.remote.searchresult.map.realist

interface RealistUrlLocalCache {
    fun update(urlMap: Map<String, String>)

    fun getUrl(key: String): String
}
