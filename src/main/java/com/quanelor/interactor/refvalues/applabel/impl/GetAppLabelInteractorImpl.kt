/*
 * Looks up an app label by its key in the local app label data source.
 */
package com.quanelor.interactor.refvalues.applabel.impl

import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey
import com.quanelor.datasource.local.refvalues.AppLabelLocalDataSource
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor

class GetAppLabelInteractorImpl(
    private val appLabelLocalDataSource: AppLabelLocalDataSource
) : GetAppLabelInteractor {

    /**
     * The signature promises a non-null label; what a key with no stored label yields rests on the
     * data source.
     */
    override fun execute(labelKey: LabelKey): AppLabel = appLabelLocalDataSource.getAppLabel(labelKey)
}
