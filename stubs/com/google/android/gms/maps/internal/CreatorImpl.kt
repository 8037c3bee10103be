// Stand-in for the maps renderer of Google Play services (not served by any registry). On a phone,
// the Maps SDK (play-services-maps) loads the class of this name from Play services' code and
// talks to it through the SDK's delegate interfaces; here it is found in the app's own code, and
// standin.maps.StandInMaps answers for it.
package com.google.android.gms.maps.internal

import android.os.Binder
import android.os.IInterface
import standin.maps.StandInMaps

/** The renderer's entry point: it hands the SDK its creator (the SDK's `ICreator`, named zzf in 19.0.0). */
class CreatorImpl : Binder() {
    override fun queryLocalInterface(descriptor: String): IInterface = StandInMaps.creator(zzf::class.java)
}
