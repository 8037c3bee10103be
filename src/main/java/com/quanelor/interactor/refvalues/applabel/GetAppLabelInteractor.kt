/*
 * Contract that returns the app label for a given label key.
 */
package com.quanelor.interactor.refvalues.applabel

import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey

interface GetAppLabelInteractor {
    fun execute(labelKey: LabelKey): AppLabel
}
