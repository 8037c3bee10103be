/*
 * Contract for pushing the current Language to the Flutter side.
 */
package com.quanelor.methodchannels.appconfig

import com.quanelor.data.Language

interface SetCurrentLanguageMethodChannel {
    fun execute(locale: Language)
}
