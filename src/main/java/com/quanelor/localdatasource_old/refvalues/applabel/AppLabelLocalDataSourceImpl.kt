package com.quanelor.localdatasource_old.refvalues.applabel

import android.content.Context
import com.quanelor.data.AppLabel
import com.quanelor.data.label.LabelKey
import com.quanelor.interactor_old.datasource.local.refvalues.AppLabelLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME_APP_LABEL

class AppLabelLocalDataSourceImpl(
    private val context: Context
) : AppLabelLocalDataSource {

    /**
     * Labels are keyed by the constant's name, so both LabelKey enums read the same entries. A key
     * with nothing stored yields an empty label.
     */
    override fun getAppLabel(labelKey: LabelKey): AppLabel {
        val label = context.getSharedPreferences(APP_STORE_NAME_APP_LABEL, Context.MODE_PRIVATE)
            .getString(labelKey.name, null).orEmpty()
        val key = com.quanelor.data.LabelKey.values().firstOrNull { it.name == labelKey.name }
            ?: com.quanelor.data.LabelKey.UNDEFINED
        return AppLabel(key, label)
    }

    /**
     * Only the given keys are overwritten; labels absent from the list stay stored.
     */
    override fun updateAll(appLabels: List<AppLabel>) {
        context.getSharedPreferences(APP_STORE_NAME_APP_LABEL, Context.MODE_PRIVATE).edit().apply {
            appLabels.forEach { appLabel ->
                putString(appLabel.key.name, appLabel.label)
            }
            apply()
        }
    }
}
