/*
 * Contract for pushing a map of branding colour values to Flutter.
 */
package com.quanelor.methodchannels.refvalues.branding

interface SetBrandingColorsMethodChannel {
    fun execute(colors:Map<String, Any?>)
}
