/*
 * Stores a map of keys to URLs and looks up one URL by key.
 */
package com.quanelor.remotedatasource.realist

interface RealistUrlLocalCache {
    fun update(urlMap: Map<String, String>)
    fun getUrl(key: String): String
}
