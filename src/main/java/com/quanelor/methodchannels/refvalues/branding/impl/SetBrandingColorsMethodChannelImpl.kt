/*
 * Sends branding colours to Dart through the engine cached under the initial engine id, after the
 * injected mapper converts them to JSON.
 */
package com.quanelor.methodchannels.refvalues.branding.impl

import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.refvalues.branding.SetBrandingColorsMethodChannel
import io.flutter.embedding.engine.FlutterEngineCache

class SetBrandingColorsMethodChannelImpl(private val mapper:MethodChannelBrandingColorMapper):SetBrandingColorsMethodChannel {

    override fun execute(colors: Map<String, Any?>) {
        val flutterEngine = FlutterEngineCache.getInstance().get("FLUTTER_INITIAL_ENGINE_ID")
        // When no engine is cached under that id, the colours are dropped without any error.
        flutterEngine?.let { flutterEngine->
            val stringObject = mapper.toStringObject(colors)
            // The empty callback discards whatever reply Dart sends back.
            FlutterApi.RefValuesApi(flutterEngine.dartExecutor).setBrandingColor(stringObject) {}
        }
    }
}
