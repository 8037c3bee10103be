/*
 * Declares a source of the device's Language, which its signature makes non-null.
 */
package com.quanelor.datasource.local.language

import com.quanelor.data.Language

interface DeviceLanguageLocalDataSource {
    fun execute(): Language
}
