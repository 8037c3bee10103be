// Stand-in for the Google Places SDK (not served by the registry): a PlacesClient that searches
// the shipped place list instead of calling the Places web service.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import java.text.Normalizer
import java.util.Locale

/**
 * Matching: the query is split into words (case and accents ignored). A place matches when every
 * query word is the start of a word of its name or address, or names one of its types
 * ("university" matches Place.Type.UNIVERSITY). A RectangularBounds restriction drops places
 * outside it; places whose name matches come first, then (with a bias) those inside it, then the nearer ones. At most [MAX_RESULTS]
 * predictions. An empty query finds nothing. fetchPlace looks the id up and keeps only the asked
 * fields; an unknown id fails the task.
 */
class LocalPlacesClient(private val places: List<Place>) : PlacesClient {

    override fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> {
        val words = words(request.query.orEmpty())
        if (words.isEmpty()) return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))

        val restriction = request.locationRestriction as? RectangularBounds
        val bias = request.locationBias as? RectangularBounds
        val matches = places
            .filter { matches(it, words) }
            .filter { place -> restriction == null || place.latLng?.let { restriction.contains(it) } == true }
            .sortedWith(compareBy<Place>(
                { place -> if (words(place.name.orEmpty()).let { n -> words.all { q -> n.any { it.startsWith(q) } } }) 0 else 1 },
                { place -> if (bias != null && place.latLng?.let { bias.contains(it) } == true) 0 else 1 },
                { place -> bias?.let { b -> place.latLng?.let { distance(it, b.center) } } ?: 0.0 },
            ))
            .take(MAX_RESULTS)
            .map { place ->
                AutocompletePrediction(
                    placeId = place.id.orEmpty(),
                    primaryText = place.name.orEmpty(),
                    // the formatted address less the name it starts with (a street address's street)
                    secondaryText = place.address.orEmpty().removePrefix(place.name.orEmpty() + ", "),
                    placeTypes = place.types.orEmpty(),
                )
            }
        return Tasks.forResult(FindAutocompletePredictionsResponse(matches))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(PlaceNotFoundException(request.placeId))
        return Tasks.forResult(FetchPlaceResponse(place.withOnly(request.placeFields)))
    }

    private fun matches(place: Place, queryWords: List<String>): Boolean {
        val placeWords = words(place.name.orEmpty() + " " + place.address.orEmpty())
        val typeNames = place.types.orEmpty().map { it.name.lowercase(Locale.ROOT) }
        return queryWords.all { q ->
            placeWords.any { it.startsWith(q) } || typeNames.any { it == q || it.replace('_', ' ') == q }
        }
    }

    class PlaceNotFoundException(placeId: String) : Exception("NOT_FOUND: no place with id $placeId")

    companion object {
        const val MAX_RESULTS = 5

        internal fun words(text: String): List<String> =
            Normalizer.normalize(text, Normalizer.Form.NFD)
                .replace(Regex("\\p{M}+"), "")
                .lowercase(Locale.ROOT)
                .split(Regex("[^\\p{L}\\p{N}]+"))
                .filter { it.isNotEmpty() }

        /** Rough distance in degrees, enough to order places. */
        private fun distance(a: LatLng, b: LatLng): Double {
            val dLat = a.latitude - b.latitude
            val dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2))
            return Math.sqrt(dLat * dLat + dLng * dLng)
        }
    }
}
