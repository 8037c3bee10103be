/*
 * Reads the room, bedroom, bathroom and half-bathroom counts from top-level keys of a listing
 * record into a RoomCount.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.RoomCount
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class RoomCountRemoteEntityMapper {

    object RemoteRoomCountKey {
        const val Rooms = "nbr"
        const val Bedrooms = "nbbd"
        const val Bathrooms = "nbb"
        const val HalfBathrooms = "nbhb"
    }

    /**
     * Bathrooms are read as a Double so that fractional values are kept, while the other three
     * counts are read as integers.
     */
    fun toRoomCount(data: Map<String, Any?>) = RoomCount(
        room = RemoteServiceUtil.getKeyValueAsInt(Rooms, data),
        bedroom = RemoteServiceUtil.getKeyValueAsInt(Bedrooms, data),
        bathroom = RemoteServiceUtil.getKeyValueAsDouble(Bathrooms, data),
        halfBathroom = RemoteServiceUtil.getKeyValueAsInt(HalfBathrooms, data)
    )

    /**
     * These are instance copies of the key constants, set at construction before toRoomCount can
     * be called.
     */
    private val Rooms = RemoteRoomCountKey.Rooms
    private val Bedrooms = RemoteRoomCountKey.Bedrooms
    private val Bathrooms = RemoteRoomCountKey.Bathrooms
    private val HalfBathrooms = RemoteRoomCountKey.HalfBathrooms
}
