/*
 * Local storage contract for the auto post type list, with read all, update and clean.
 */
package com.quanelor.interactor_old.datasource.local.facebook

import com.quanelor.data_old.facebook.AutoPostType

interface AutoPostTypeLocalDataSource {
    fun getAll(): List<AutoPostType>
    fun update(editablePostTypes: List<AutoPostType>)
    fun clean()
}
