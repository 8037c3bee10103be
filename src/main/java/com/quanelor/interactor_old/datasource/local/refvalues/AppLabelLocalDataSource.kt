/*
 * Local app label store that fetches one non-null label by key and updates all labels in bulk.
 */
package com.quanelor.interactor_old.datasource.local.refvalues

import com.quanelor.data.label.LabelKey
import com.quanelor.data.AppLabel

interface AppLabelLocalDataSource {
    fun getAppLabel(labelKey: LabelKey): AppLabel
    fun updateAll(appLabels: List<AppLabel>)
}
