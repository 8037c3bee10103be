package com.quanelor.localdatasource_old.refvalues.applabel

import com.quanelor.data.AppLabel
import com.quanelor.data.LabelKey

object AppLabelListMapper {

    /**
     * Keeps the labels whose flattened key names a LabelKey constant (see LabelKeyMapper); the
     * others are dropped.
     */
    @JvmStatic
    fun fromMap(labels: Map<String, String>): List<AppLabel> =
        labels.mapNotNull { (key, label) ->
            val name = LabelKeyMapper.getLabelKey(key).name
            LabelKey.values().firstOrNull { it.name == name && it != LabelKey.UNDEFINED }
                ?.let { AppLabel(it, label) }
        }
}
