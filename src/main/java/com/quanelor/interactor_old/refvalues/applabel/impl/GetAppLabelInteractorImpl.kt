/*
 * Looks up an app label by key, delegating directly to the local data source.
 */
package com.quanelor.interactor_old.refvalues.applabel.impl

import com.quanelor.data.label.LabelKey
import com.quanelor.data.AppLabel
import com.quanelor.interactor_old.datasource.local.refvalues.AppLabelLocalDataSource
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor

class GetAppLabelInteractorImpl(
    private val appLabelLocalDataSource: AppLabelLocalDataSource
) : GetAppLabelInteractor {

    override fun execute(labelKey: LabelKey): AppLabel {
        // The return type is non-null, so any handling of a missing key lies with the data source.
        return appLabelLocalDataSource.getAppLabel(labelKey)
    }
}
