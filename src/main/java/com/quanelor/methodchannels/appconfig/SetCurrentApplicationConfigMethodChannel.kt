/*
 * Contract for pushing the current ApplicationConfig to the Flutter side.
 */
package com.quanelor.methodchannels.appconfig

import com.quanelor.data.applicationconfig.ApplicationConfig

interface SetCurrentApplicationConfigMethodChannel {
    fun execute(config: ApplicationConfig)
}
