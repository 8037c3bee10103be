// Stand-in for the Google Places SDK request/response classes (not served by the registry):
// plain holders with the builders the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.model.Place

/**
 * Plain holders for autocomplete and fetch-place requests and their responses. Requests are made
 * only through the companion builder or newInstance. Each builder copies its values into the
 * private constructor as given. Any query, bias, restriction or token left unset stays null.
 */
class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val locationBias: LocationBias?,
    val locationRestriction: LocationRestriction?,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var locationBias: LocationBias? = null
        private var locationRestriction: LocationRestriction? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setLocationBias(bias: LocationBias?): Builder = apply { this.locationBias = bias }
        fun setLocationRestriction(restriction: LocationRestriction?): Builder =
            apply { this.locationRestriction = restriction }
        fun setSessionToken(token: AutocompleteSessionToken?): Builder = apply { this.sessionToken = token }
        fun build(): FindAutocompletePredictionsRequest =
            FindAutocompletePredictionsRequest(query, locationBias, locationRestriction, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        @JvmStatic
        fun newInstance(query: String): FindAutocompletePredictionsRequest = builder().setQuery(query).build()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(
    val placeId: String,
    val placeFields: List<Place.Field>,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        private var sessionToken: AutocompleteSessionToken? = null

        fun setSessionToken(token: AutocompleteSessionToken?): Builder = apply { this.sessionToken = token }
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)

        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest =
            builder(placeId, placeFields).build()
    }
}

class FetchPlaceResponse(val place: Place)
