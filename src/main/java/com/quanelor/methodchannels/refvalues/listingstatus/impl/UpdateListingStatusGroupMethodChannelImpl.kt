/*
 * Forwards listing status groups to Dart. It looks up the engine cached under the initial id, lets
 * the injected mapper build the wrapped JSON, and calls setListingStatus on a RefValuesApi bound
 * to that engine's executor.
 */
package com.quanelor.methodchannels.refvalues.listingstatus.impl

import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateListingStatusGroupMethodChannel
import io.flutter.embedding.engine.FlutterEngineCache

class UpdateListingStatusGroupMethodChannelImpl(private val mapper:MethodChannelListingStatusGroupMapper):UpdateListingStatusGroupMethodChannel {

    override fun execute(listingStatusGroups: List<Any>) {
        val flutterEngine = FlutterEngineCache.getInstance().get("FLUTTER_INITIAL_ENGINE_ID")
        // Without a cached engine the groups are dropped silently.
        flutterEngine?.let { flutterEngine->
            val stringObject = mapper.toStringObject(listingStatusGroups)
            FlutterApi.RefValuesApi(flutterEngine.dartExecutor).setListingStatus(stringObject) {}
        }
    }
}
