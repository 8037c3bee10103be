/*
 * Turns coordinates into address strings with the platform Geocoder, and turns a search query into
 * address strings through the Places SDK. A query first yields autocomplete predictions. Each
 * prediction's place id is then fetched one at a time and mapped by PlaceRemoteEntityMapper.
 * Callback-based Places tasks are bridged into coroutines with suspendCoroutine. Query lookups
 * share one session token held in the companion object, renewed through the
 * TimeEstimatorInteractor.
 */
package com.quanelor.datasource.remote.location

import android.location.Geocoder
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.common.address.toCommaSeparatedAddressString
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.location.LatLng
import com.quanelor.interactor.time.TimeEstimatorInteractor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddressProviderImpl(
    private val geoCoder: Geocoder,
    private val placesClient: PlacesClient,
    private val placeRemoteEntityMapper: PlaceRemoteEntityMapper,
    private val timeEstimator: TimeEstimatorInteractor
): AddressProvider {

    override suspend fun getAddress(latLng: LatLng): Response<List<AddressString>> {
        return try {
            // Asks for at most 10 results, and a null list from the geocoder ends up as an empty
            // Success via orEmpty. Entries without a street number (subThoroughfare) become null
            // here and are dropped by filterNotNull, so a coordinate with no street-level match
            // yields an empty list.
            val addresses = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 10)?.map {
                if (it?.subThoroughfare != null) {
                    // Missing fields other than the street number become empty strings before
                    // formatting into the comma-separated form.
                    com.quanelor.data.common.address.Address(
                        streetNumber = it.subThoroughfare ?: "",
                        streetName = it.thoroughfare ?: "",
                        city = it.locality ?: "",
                        area = it.subLocality ?: "",
                        province = it.adminArea ?: "",
                        country = it.countryName ?: "",
                        postalCode = it.postalCode ?: ""
                    )
                } else null
            }?.map {
                if (it != null) {
                    AddressString(it.toCommaSeparatedAddressString())
                } else null
            }?.filterNotNull().orEmpty()
            Response.Success(addresses)
        } catch (throwable: Throwable) {
            // Any exception from the geocoder, such as an I/O failure, is returned as Failure
            // instead of propagating to the caller.
            Response.Failure(throwable)
        }
    }

    override suspend fun getAddresses(query: String): Response<List<AddressString>> {
        val predictions = getAutocompletePredictionsForAddress(query)
        return when (predictions) {
            is Response.Success -> {
                // Still a Success when every place fetch failed, in which case the list is empty.
                Response.Success(handleSuccessfulGetAutoCompletePredictionResponse(predictions.value))
            }
            is Response.Failure -> {
                Response.Failure(predictions.throwable)
            }
        }
    }

    private suspend fun handleSuccessfulGetAutoCompletePredictionResponse(predictions: List<AutocompletePrediction>): List<AddressString> {
        val addressResponses = mutableListOf<AddressString>()
        // Places are fetched sequentially, one suspension per prediction, so latency grows with
        // the number of predictions. A prediction whose fetch fails is skipped without surfacing
        // its error.
        predictions.forEach { prediction ->
            val placeResponse = getPlaceData(prediction.placeId)
            if (placeResponse is Response.Success)
                addressResponses.add(placeRemoteEntityMapper.toAddress(placeResponse.value))
        }
        return addressResponses
    }

    private suspend fun getAutocompletePredictionsForAddress(query: String): Response<List<AutocompletePrediction>> {
        // The success or failure listener of the Places task resumes the continuation once with a
        // Response.
        return suspendCoroutine { continuation ->
            val request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(getToken())
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    continuation.resume(Response.Success(response.autocompletePredictions))
                }.addOnFailureListener {
                    // Every failure, whatever its cause, is reported as NoConnectivityException
                    // tagged GetAddresses, and the original throwable is not kept.
                    continuation.resume(Response.Failure(NoConnectivityException("GetAddresses")))
                }
        }
    }

    // Reuses the autocomplete session token until its lifetime has elapsed
    private fun getToken(): AutocompleteSessionToken? {
        // A new token is issued when none exists yet or when timeEstimator reports the key as
        // delayed. schedule runs only on renewal, so reusing the token within its window does not
        // extend the lifetime.
        if (token == null || timeEstimator.isDelayed(AUTOCOMPLETE_TOKEN_KEY)) {
            token = AutocompleteSessionToken.newInstance()
            timeEstimator.schedule(AUTOCOMPLETE_TOKEN_KEY, AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME)
        }

        return token
    }

    private suspend fun getPlaceData(placeId: String): Response<Place> {
        return suspendCoroutine { continuation ->
            val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            val request = FetchPlaceRequest.newInstance(placeId, placeFields)

            placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    continuation.resume(Response.Success(response.place))
                }
                .addOnFailureListener { throwable ->
                    continuation.resume(Response.Failure(throwable))
                }
        }
    }

    companion object {
        private const val AUTOCOMPLETE_TOKEN_KEY = "AUTOCOMPLETE_TOKEN_KEY"
        /**
         * Held in the companion object, so every AddressProviderImpl instance shares one token and
         * its lifetime.
         */
        private var token: AutocompleteSessionToken? = null
        /**
         * Passed to timeEstimator.schedule each time a token is renewed.
         */
        private const val AUTOCOMPLETE_TOKEN_KEY_LIFE_TIME = 180_000L
    }
}
