package com.quanelor.localdatasource.refvalues.applabel

import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey

object AppLabelListMapper {

    /**
     * A flattened key names its constant with dots for underscores, in any case: "button.logout"
     * gives BUTTON_LOGOUT. Labels whose key names no constant are dropped.
     */
    @JvmStatic
    fun fromMap(labels: Map<String, String>): List<AppLabel> =
        labels.mapNotNull { (key, label) ->
            val name = key.replace('.', '_').uppercase()
            LabelKey.values().firstOrNull { it.name == name && it != LabelKey.UNDEFINED }
                ?.let { AppLabel(it, label) }
        }
}
