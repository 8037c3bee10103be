package com.quanelor.localdatasource_old.refvalues.applabel

import com.quanelor.data.label.LabelKey

object LabelKeyMapper {

    /**
     * A server key names its constant with dots for underscores, in any case: "source.disclaimer"
     * gives SOURCE_DISCLAIMER. A key that names no constant gives UNDEFINED.
     */
    fun getLabelKey(key: String): LabelKey {
        val name = key.replace('.', '_').uppercase()
        return LabelKey.values().firstOrNull { it.name == name } ?: LabelKey.UNDEFINED
    }
}
