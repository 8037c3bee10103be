package com.quanelor.interactor_old.datasource.local.refvalues

import com.quanelor.data.label.LabelKey
import com.quanelor.data_old.AppLabel

interface AppLabelLocalDataSource {
    /**
     * A single label lookup may be null; this interface offers no bulk read.
     */
    fun getAppLabel(labelKey: LabelKey): AppLabel?
    fun updateAll(appLabels: List<AppLabel>)
}
