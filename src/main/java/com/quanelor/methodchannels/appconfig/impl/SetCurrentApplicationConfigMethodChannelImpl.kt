/*
 * Tells the Flutter engine cached under the initial id which ApplicationConfig is current. It
 * wraps the config's name in a StringObject and sends it through ApplicationConfigApi.
 */
package com.quanelor.methodchannels.appconfig.impl

import com.quanelor.data.applicationconfig.ApplicationConfig
import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.FLUTTER_INITIAL_ENGINE_ID
import com.quanelor.methodchannels.appconfig.SetCurrentApplicationConfigMethodChannel

import io.flutter.embedding.engine.FlutterEngineCache

class SetCurrentApplicationConfigMethodChannelImpl : SetCurrentApplicationConfigMethodChannel {
    override fun execute(config: ApplicationConfig) {
        val flutterEngine = FlutterEngineCache.getInstance().get(FLUTTER_INITIAL_ENGINE_ID)
        // When no engine is cached the config is not sent, and nothing is queued or retried.
        if (flutterEngine != null) {
            val methodChannelApi =
                FlutterApi.ApplicationConfigApi(flutterEngine.dartExecutor).apply {
                    FlutterApi.StringObject().also {
                        // The payload is the bare name, not JSON-serialized, even though the field
                        // is called jsonString.
                        it.jsonString = config.name
                    }.also {
                        setCurrentApplicationConfig(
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
