/*
 * Caches app labels in the "appStateZAppLabel" preferences, one string per label, keyed by the
 * LabelKey's name.
 */
package com.quanelor.localdatasource.refvalues.applabel

import android.content.Context
import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey
import com.quanelor.datasource.local.refvalues.AppLabelLocalDataSource

private const val APP_LABEL_STORE = "appStateZAppLabel"

class AppLabelLocalDataSourceImpl(
    private val context: Context
) : AppLabelLocalDataSource {

    override fun getAppLabel(labelKey: LabelKey): AppLabel {
        val label = context.getSharedPreferences(APP_LABEL_STORE, Context.MODE_PRIVATE)
            .getString(labelKey.name, null)
        // A label that was never stored comes back as an AppLabel with empty text instead of null.
        return label?.let { AppLabel(labelKey, label) } ?: AppLabel(labelKey, "")
    }

    override fun updateAll(appLabels: List<AppLabel>) {
        context.getSharedPreferences(APP_LABEL_STORE, Context.MODE_PRIVATE).edit().apply {
            // All puts go into one edit, and keys absent from appLabels keep their earlier values.
            appLabels.forEach { appLabel ->
                putString(appLabel.key.name, appLabel.label)
            }
            apply()
        }
    }
}
