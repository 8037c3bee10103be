/*
 * Pushes the selected listing statuses to Dart on whichever engine is cached under the channelId
 * given to the constructor, not under the fixed initial id.
 */
package com.quanelor.methodchannels.search.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.flutterapi.FlutterApi
import com.quanelor.methodchannels.search.SetCurrentSelectedListingStatusMethodChannel
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * channelId serves as the FlutterEngineCache key, so it must match the id the target engine was
 * cached under.
 */
class SetCurrentSelectedListingStatusMethodChannelImpl(private val channelId:String,private val mapper:MethodChannelListingStatusMapper):SetCurrentSelectedListingStatusMethodChannel {
    override fun execute(statuses: List<ListingStatus>){
        // This is null when no engine is cached under channelId, and then nothing is sent.
        val flutterEngine = FlutterEngineCache.getInstance().get(channelId)
        flutterEngine?.let { engine ->

            val dartExecutor = engine.dartExecutor
            val currentListingStatusApi = FlutterApi.SetCurrentSelectedListingStatusesApi(dartExecutor)
            val status = mapper.toStringObject(statuses)

            // The reply callback is empty, so the completion of this call is never observed.
            currentListingStatusApi.setCurrentSelectedListingStatuses(status){
            }
        }
    }
}
