/*
 * Tells the Flutter engine cached under the initial id which Language is current. It sends the
 * language's key as a StringObject through ApplicationConfigApi.
 */
package com.quanelor.methodchannels.appconfig.impl

import com.quanelor.data.Language
import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.FLUTTER_INITIAL_ENGINE_ID
import com.quanelor.methodchannels.appconfig.SetCurrentLanguageMethodChannel

import io.flutter.embedding.engine.FlutterEngineCache

class SetCurrentLanguageMethodChannelImpl : SetCurrentLanguageMethodChannel {

    override fun execute(locale: Language) {
        val flutterEngine = FlutterEngineCache.getInstance().get(FLUTTER_INITIAL_ENGINE_ID)
        // When no engine is cached the language is not sent, and nothing is queued or retried.
        if (flutterEngine != null) {
            val methodChannelApi =
                FlutterApi.ApplicationConfigApi(flutterEngine.dartExecutor).apply {
                    FlutterApi.StringObject().also {
                        // The payload is the raw key string, not a JSON document, despite the
                        // field name.
                        it.jsonString = locale.key
                    }.also {
                        setCurrentLanguage(
                            it,
                            object : FlutterApi.ApplicationConfigApi.Reply<Void> {
                                override fun reply(value: Void?) = Unit
                            },
                        )
                    }
                }
        }
    }
}
