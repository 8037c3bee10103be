/*
 * Declares a local store for the list of AutoPostType values: read all, replace, clear.
 */
package com.quanelor.datasource.local.facebook

import com.quanelor.data_old.facebook.AutoPostType

interface AutoPostTypeLocalDataSource {
    fun getAll(): List<AutoPostType>

    fun update(editablePostTypes: List<AutoPostType>)

    fun clean()
}
