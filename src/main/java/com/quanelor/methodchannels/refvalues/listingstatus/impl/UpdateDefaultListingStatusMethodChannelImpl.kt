/*
 * Builds the JSON for the default listing status names inline, with no mapper, and sends it to
 * Dart through the engine cached under the initial engine id.
 */
package com.quanelor.methodchannels.refvalues.listingstatus.impl

import com.google.gson.Gson
import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateDefaultListingStatusMethodChannel
import io.flutter.embedding.engine.FlutterEngineCache

class UpdateDefaultListingStatusMethodChannelImpl:UpdateDefaultListingStatusMethodChannel {
    override fun execute(defaultListingStatus: List<String>) {
        val flutterEngine = FlutterEngineCache.getInstance().get("FLUTTER_INITIAL_ENGINE_ID")
        // With no cached engine, nothing is sent and no error surfaces.
        flutterEngine?.let { engine->
            val dartExecutor = engine.dartExecutor
            val refValuesApi = FlutterApi.RefValuesApi(dartExecutor)
            val defaultListingStatusJson = FlutterApi.StringObject()
            // Unlike the group mapper, this adds no wrapping object, so ["A","B"] is sent as a
            // bare array.
            defaultListingStatusJson.jsonString = Gson().toJson(defaultListingStatus)
            // The reply is ignored by the empty callback.
            refValuesApi.setDefaultListingStatusGroup(defaultListingStatusJson) {}
        }
    }
}
