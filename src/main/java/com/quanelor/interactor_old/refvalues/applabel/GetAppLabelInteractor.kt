/*
 * Contract that returns the app label for a label key.
 */
package com.quanelor.interactor_old.refvalues.applabel

import com.quanelor.data.label.LabelKey
import com.quanelor.data.AppLabel

interface GetAppLabelInteractor {

    fun execute(labelKey: LabelKey): AppLabel
}
