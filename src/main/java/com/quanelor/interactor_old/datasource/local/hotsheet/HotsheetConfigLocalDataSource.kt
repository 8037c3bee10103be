/*
 * Local store holding one hotsheet config; get returns a non-null value.
 */
package com.quanelor.interactor_old.datasource.local.hotsheet

import com.quanelor.data_old.hotsheet.HotsheetConfig

interface HotsheetConfigLocalDataSource {
    fun get(): HotsheetConfig
    fun update(config: HotsheetConfig)
    fun clear()
}
