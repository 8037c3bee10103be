/*
 * Contract for pushing primary and secondary color strings to the Flutter side.
 */
package com.quanelor.methodchannels.appconfig

interface SetAppColorsMethodChannel {
    fun execute(
        primary: String,
        secondary: String,
    )
}
