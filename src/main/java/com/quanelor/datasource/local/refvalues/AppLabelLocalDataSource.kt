/*
 * Declares a local store of AppLabel values that are replaced together and read by LabelKey.
 */
package com.quanelor.datasource.local.refvalues

import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey

interface AppLabelLocalDataSource {
    fun getAppLabel(labelKey: LabelKey): AppLabel

    fun updateAll(appLabels: List<AppLabel>)
}
