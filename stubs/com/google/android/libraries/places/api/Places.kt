// Stand-in for the Google Places SDK (com.google.android.libraries.places; not served by the
// registry). Places.initialize/createClient hand out a PlacesClient that answers autocomplete and
// fetch-place requests from a small place list shipped as a class-path resource
// (resources/com/google/android/libraries/places/api/standin-places.tsv).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.LocalPlacesClient
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** Throws IllegalStateException when [initialize] has not been called, as the SDK does. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return LocalPlacesClient(PlaceCatalog.places)
    }

    /** Clears the initialized state (for tests). */
    @JvmStatic
    fun deinitialize() {
        apiKey = null
    }
}
