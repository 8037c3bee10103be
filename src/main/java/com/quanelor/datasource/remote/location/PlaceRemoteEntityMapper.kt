/*
 * Maps a Places SDK Place to an AddressString, using an empty string when the address is missing.
 */
package com.quanelor.datasource.remote.location

import com.google.android.libraries.places.api.model.Place
import com.quanelor.data.common.address.AddressString

class PlaceRemoteEntityMapper {

    fun toAddress(place: Place): AddressString {
        return AddressString(place.address ?: "")
    }
}
