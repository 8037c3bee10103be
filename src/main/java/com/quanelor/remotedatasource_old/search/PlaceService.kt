/*
 * Wraps the Places SDK client in suspend functions that return place suggestions for a typed query
 * and full details for a chosen place. Each call bridges the SDK's task callbacks into a coroutine
 * with suspendCoroutine, mapping success to Response.Success and failure to Response.Failure with
 * a NoConnectivityException. An autocomplete session token lives in the companion object, is
 * renewed through the time estimator, and is attached to both requests so a suggestion search and
 * the details fetch after it share one session.
 */
package com.quanelor.remotedatasource_old.search

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.Place.Field.ADDRESS
import com.google.android.libraries.places.api.model.Place.Field.ID
import com.google.android.libraries.places.api.model.Place.Field.LAT_LNG
import com.google.android.libraries.places.api.model.Place.Field.NAME
import com.google.android.libraries.places.api.model.Place.Field.TYPES
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.location.LatLngBounds
import com.quanelor.interactor.time.TimeEstimatorInteractor
import com.quanelor.remotedatasource_old.common.mapper.LatLngBoundsMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlaceService(
        private val geoDataClient: PlacesClient,
        private val latLngBoundsMapper: LatLngBoundsMapper,
        private val timeEstimator: TimeEstimatorInteractor
                  ) {

    /**
     * Suspends until the SDK task reports back; the continuation is resumed by the listeners that
     * getAutoCompleteData attaches.
     */
    suspend fun getPlaceSuggestions(query: String, bounds: LatLngBounds?): Response<List<AutocompletePrediction>> {

        return suspendCoroutine { continuation ->
            val token = getToken()

            // A null bounds gives a null location bias, so the query is not biased; otherwise the
            // mapper turns the domain bounds into the SDK's bias type.
            val request = FindAutocompletePredictionsRequest
                    .builder()
                    .setLocationBias(bounds?.let { latLngBoundsMapper.toAndroidLocationBias(it) })
                    .setSessionToken(token)
                    .setQuery(query)
                    .build()

            getAutoCompleteData(request, continuation)
        }
    }

    // Reuses the session token until its scheduled lifetime has passed.
    private fun getToken(): AutocompleteSessionToken? {
        // A new token is made on first use or once the time estimator reports the key as delayed,
        // and each renewal restarts the key's schedule with AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME.
        if (token == null || timeEstimator.isDelayed(AUTOCOMPLETE_TOKEN_KEY)) {
            token = AutocompleteSessionToken.newInstance()
            timeEstimator.schedule(AUTOCOMPLETE_TOKEN_KEY, AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME)
        }
        return token
    }

    private fun getAutoCompleteData(
            request: FindAutocompletePredictionsRequest,
            continuation: Continuation<Response<List<AutocompletePrediction>>>
    ) = geoDataClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
        val result = response.autocompletePredictions
        continuation.resume(Response.Success(result))
    }.addOnFailureListener {
        // The exception from the SDK is not inspected, so any failure, whatever its cause, is
        // reported as a NoConnectivityException.
        continuation.resume(Response.Failure(NoConnectivityException("GetPlaces")))
    }

    suspend fun getPlaceDetails(placeId: String): Response<Place> {
        return suspendCoroutine { continuation ->
            val fetchPlaceRequestBuilder = FetchPlaceRequest.builder(
                    placeId, listOf(ID, ADDRESS, NAME, LAT_LNG, TYPES)
                                                                    )

            // Reuses the token from the preceding suggestion searches so the details fetch belongs
            // to the same session, then cancels the key's schedule in the time estimator.
            fetchPlaceRequestBuilder.setSessionToken(getToken())
            timeEstimator.cancel(AUTOCOMPLETE_TOKEN_KEY)
            val fetchPlaceRequest = fetchPlaceRequestBuilder.build()

            geoDataClient.fetchPlace(fetchPlaceRequest).addOnSuccessListener { response ->
                val place: Place = response.place
                continuation.resume(Response.Success(place))
            }.addOnFailureListener {
                continuation.resume(Response.Failure(NoConnectivityException("GetPlacesDetail")))
            }
        }
    }

    companion object {
        private const val AUTOCOMPLETE_TOKEN_KEY = "AUTOCOMPLETE_TOKEN_KEY"
        private const val AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME: Long = 180_000 //3min
        /**
         * Kept in the companion object, so every PlaceService instance reads and renews the same
         * session token.
         */
        private var token: AutocompleteSessionToken? = null
    }
}
