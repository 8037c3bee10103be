/*
 * Holds a serializable list of service configs and returns the first entry whose host type
 * matches.
 */
package com.quanelor.data.application.config

import com.quanelor.data.common.HostType
import kotlinx.serialization.Serializable

/**
 * @structure data class
 * See ServiceConfig
 */
@Serializable
data class ServiceConfigList(
    val items: List<ServiceConfig> = emptyList()
) {
    /**
     * Throws NoSuchElementException when no item matches, including on an empty list; duplicates
     * resolve to the earliest.
     */
    fun getServiceForHostType(type: HostType) = items.first { it.hostType == type }
}
