/*
 * Declares reading a stored Realist URL with a fallback, and replacing it.
 */
package com.quanelor.datasource.local.realist

interface RealistUrlLocalDataSource {

    fun get(defaultValue : String = "") : String
    fun udpate(url : String)
}
