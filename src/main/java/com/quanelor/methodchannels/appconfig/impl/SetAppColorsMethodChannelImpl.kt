/*
 * Sends the app colors to the Flutter engine cached under the initial id, as JSON built by the
 * mapper and passed through ApplicationConfigApi.
 */
package com.quanelor.methodchannels.appconfig.impl

import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.FLUTTER_INITIAL_ENGINE_ID
import com.quanelor.methodchannels.appconfig.SetAppColorsMethodChannel

import io.flutter.embedding.engine.FlutterEngineCache

class SetAppColorsMethodChannelImpl(
    val mapper: AppColorsMethodChannelMapper,
) : SetAppColorsMethodChannel {
    override fun execute(
        primary: String,
        secondary: String,
    ) {
        val flutterEngine = FlutterEngineCache.getInstance().get(FLUTTER_INITIAL_ENGINE_ID)
        // When no engine is cached the colors are not sent, and nothing is queued or retried.
        if (flutterEngine != null) {
            val listingStatusFilter = mapper.toJsonObject(primary, secondary)
            val methodChannelApi =
                FlutterApi.ApplicationConfigApi(flutterEngine.dartExecutor)
            methodChannelApi.setApplicationColor(
                listingStatusFilter,
                object : FlutterApi.ApplicationConfigApi.Reply<Void> {
                    override fun reply(reply: Void?) = Unit
                },
            )
        }
    }
}
