/*
 * Wraps the Places client in suspend calls that return Response values for autocomplete
 * suggestions and place details. Both suggestion methods build a request with the session token
 * from getToken, and both get their results through getAutoCompleteData. getPlaceDetails cancels
 * the token's scheduled lifetime. The token lives in the companion object, so every PlaceService
 * instance shares it until the TimeEstimatorInteractor reports its lifetime as over. A failure in
 * any call resumes with a NoConnectivityException, whatever the underlying error was.
 */
package com.quanelor.remotedatasource.search

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.gms.tasks.Task
import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.exception.general.NoConnectivityException
import com.quanelor.interactor.time.TimeEstimatorInteractor
import com.quanelor.remotedatasource.common.mapper.LatLngBoundsMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlaceService(
    private val geoDataClient: PlacesClient,
    private val latLngBoundsMapper: LatLngBoundsMapper,
    private val timeEstimator: TimeEstimatorInteractor
) {

    companion object {
        private const val AUTOCOMPLETE_TOKEN_KEY = "AUTOCOMPLETE_TOKEN_KEY"
        /**
         * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
         */
        private const val AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME = 3 * 60 * 1000L

        // Shared across instances; renewed when its lifetime has elapsed
        private var token: AutocompleteSessionToken? = null
    }

    suspend fun getPlaceSuggestions(
        query: String, bounds: LatLngBounds
    ): Response<List<AutocompletePrediction>> {
        return suspendCoroutine { continuation ->
            val token: AutocompleteSessionToken = getToken()!!
            val request =
                FindAutocompletePredictionsRequest.builder().setLocationBias(
                    latLngBoundsMapper.toAndroidLocationBias(bounds)
                )
                    .setSessionToken(token)
                    .setQuery(query)
                    .build()
            getAutoCompleteData(request, continuation)
        }
    }

    suspend fun getSchoolsPlace(
        query: String, bounds: LatLngBounds
    ): Response<List<AutocompletePrediction>> {
        return suspendCoroutine { continuation ->
            val token: AutocompleteSessionToken = getToken()!!

            // Unlike getPlaceSuggestions, these bounds restrict the results rather than only
            // biasing them.
            val request: FindAutocompletePredictionsRequest =
                FindAutocompletePredictionsRequest.builder()
                    .setLocationRestriction(latLngBoundsMapper.toAndroidLocationBias(bounds))
                    .setSessionToken(token)
                    .setQuery(query)
                    .build()
            getAutoCompleteData(request, continuation)
        }
    }

    private fun getToken(): AutocompleteSessionToken? {
        // A new token is made on first use, or when isDelayed reports the key's lifetime as over.
        // The schedule call then starts a new 180000 ms window for that token.
        if (token == null || timeEstimator.isDelayed(AUTOCOMPLETE_TOKEN_KEY)) {
            token = AutocompleteSessionToken.newInstance()
            timeEstimator.schedule(AUTOCOMPLETE_TOKEN_KEY, AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME)
        }

        return token
    }

    private fun getAutoCompleteData(
        request: FindAutocompletePredictionsRequest?,
        continuation: Continuation<Response<List<AutocompletePrediction>>>
    ): Task<FindAutocompletePredictionsResponse> {
        // Neither caller uses the returned Task. Results reach the caller only through the
        // continuation, which is resumed once on success or once on failure.
        return geoDataClient.findAutocompletePredictions(request!!)
            .addOnSuccessListener { response ->
                continuation.resume(
                    Response.Success(response.autocompletePredictions)
                )
            }
            .addOnFailureListener {
                continuation.resume(Response.Failure(NoConnectivityException("GetPlaces")))
            }
    }

    suspend fun getPlaceDetails(placeId: String): Response<Place> {
        return suspendCoroutine { continuation ->
            timeEstimator.cancel(AUTOCOMPLETE_TOKEN_KEY)
            // Only these fields are requested, so the returned Place leaves its other properties
            // unset.
            val placeFields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.TYPES)
            val request = FetchPlaceRequest.builder(placeId, placeFields).build()

            geoDataClient.fetchPlace(request).addOnSuccessListener { response ->
                continuation.resume(Response.Success(response.place))
            }.addOnFailureListener {
                continuation.resume(Response.Failure(NoConnectivityException("GetPlacesDetail")))
            }
        }
    }
}
